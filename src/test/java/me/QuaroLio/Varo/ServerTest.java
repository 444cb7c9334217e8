package me.QuaroLio.Varo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;

import standin.Console;

/**
 * Runs the plugin in the stand-in server, as its console does, with 3 player slots and a new
 * plugins/ folder for each test.
 */
public abstract class ServerTest {
	
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	@Before
	public void start() throws Exception {
		// This is read by Bukkit.getMaxPlayers, so every test has 3 slots.
		System.setProperty("max-players", "3");
		// No file of an earlier test is left.
		delete(new File("plugins"));
		restart();
	}
	
	@After
	public void stop(){
		Console.line("stop");
	}
	
	void restart() throws Exception {
		// Each restart loads the plugin classes anew, with fresh statics.
		Bukkit.start(new File("target/classes"), new PrintStream(out, true, "UTF-8"));
	}
	
	/**
	 * Types the lines and returns what the server printed meanwhile.
	 */
	String run(String... lines){
		// Only what these lines print is returned.
		out.reset();
		for(String line : lines){
			Console.line(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
	
	/**
	 * Three spawns, /finish, and the kick of the operator that ends the setup.
	 */
	String setup(){
		return run("join Op op", "Op /add", "Op move 10 64 0", "Op /add", "Op move 20 64 0", "Op /add", "Op /finish", "wait 28");
	}
	
	/**
	 * A, B and C join after the setup and the round starts.
	 */
	String round(){
		setup();
		return run("join A", "join B", "join C", "/start", "wait 31");
	}
	
	static void has(String output, String... parts){
		for(String part : parts){
			Assert.assertTrue("no \"" + part + "\" in:\n" + output, output.contains(part));
		}
	}
	
	static void lacks(String output, String... parts){
		for(String part : parts){
			Assert.assertFalse("\"" + part + "\" in:\n" + output, output.contains(part));
		}
	}
	
	static String file(String name) throws IOException {
		return new String(Files.readAllBytes(new File("plugins/Varo", name).toPath()), StandardCharsets.UTF_8);
	}
	
	/**
	 * This works only for a player who has joined. Any other name throws a NullPointerException.
	 */
	static String id(String name){
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}
	
	static void delete(File f){
		// Children go first, since a folder that is not empty cannot be deleted. Null means a
		// plain file or nothing.
		File[] files = f.listFiles();
		if(files != null){
			for(File c : files){
				delete(c);
			}
		}
		f.delete();
	}
	
}
