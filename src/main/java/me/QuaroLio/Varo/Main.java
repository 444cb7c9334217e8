/*
 * Plugin entry point. On enable it stores itself in the static instance, starts metrics, loads the
 * data, settings and message configs with defaults, builds the prefix from the project name, binds
 * command executors and listeners, probes server classes to turn on titles, tab list and chat
 * features, and finally calls Game.start(). The order matters: Game.start reads data and the
 * prefix needs the loaded settings. On disable it hands off to Game.stop(), and log and error
 * report problems to the console and to errors.report.
 */
package me.QuaroLio.Varo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import me.QuaroLio.Varo.cmd.Add;
import me.QuaroLio.Varo.cmd.Delete;
import me.QuaroLio.Varo.cmd.Finish;
import me.QuaroLio.Varo.cmd.Players;
import me.QuaroLio.Varo.cmd.Reset;
import me.QuaroLio.Varo.cmd.Revive;
import me.QuaroLio.Varo.cmd.Start;
import me.QuaroLio.Varo.cmd.Stats;
import me.QuaroLio.Varo.listener.Break;
import me.QuaroLio.Varo.listener.Click;
import me.QuaroLio.Varo.listener.Command;
import me.QuaroLio.Varo.listener.Damage;
import me.QuaroLio.Varo.listener.Dead;
import me.QuaroLio.Varo.listener.Interact;
import me.QuaroLio.Varo.listener.Join;
import me.QuaroLio.Varo.listener.Move;
import me.QuaroLio.Varo.listener.Place;
import me.QuaroLio.Varo.listener.Quit;
import me.QuaroLio.Varo.listener.Respawn;
import me.QuaroLio.Varo.listener.Server;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * %p is replaced once in onEnable by the translated project name, so later changes to project
	 * do not reach the prefix.
	 */
	public String prefix = "\u00a77[\u00a7a%p\u00a77] \u00a73";
	public String project = "VARO";
	
	/**
	 * Feature flags set only by loadClass; each stays false unless every class it probes loads.
	 * Game reads tab and title.
	 */
	public boolean chat = false;
	public boolean tab = false;
	public boolean title = false;
	
	/**
	 * data holds game state read by Game, cfg the settings such as session-length and
	 * session-cooldown, messages the texts.
	 */
	public ConfigManager.Config data;
	public ConfigManager.Config cfg;
	public ConfigManager.Config messages;
	
	/**
	 * Set first in onEnable, because Game and the other classes reach the plugin only through this
	 * field.
	 */
	public static Main instance;
	
	public void onEnable(){
		instance = this;
		
		// A metrics failure is reported through error and does not stop the plugin from enabling.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			error(e);
		}
		
		
		loadConfig();
		// Needs loadConfig first, since cfg is null before it runs.
		this.project = ChatColor.translateAlternateColorCodes('&', cfg.getString("project"));
		prefix = prefix.replace("%p", project);
		
		// Each command name must be declared in the plugin description, otherwise getCommand
		// returns null.
		this.getCommand("finish").setExecutor(new Finish());
		this.getCommand("reset").setExecutor(new Reset());
		this.getCommand("start").setExecutor(new Start());
		this.getCommand("stats").setExecutor(new Stats());
		this.getCommand("players").setExecutor(new Players());
		this.getCommand("delete").setExecutor(new Delete());
		this.getCommand("add").setExecutor(new Add());
		this.getCommand("revive").setExecutor(new Revive());
		
		loadListener();
		loadClass();
		// Runs last, after data is loaded and listeners exist.
		Game.start();
	}
	
	/**
	 * Class.forName throws at the first class that cannot be found; the empty catch keeps the flag
	 * false and enabling continues. The chat flag has no config option and depends only on its
	 * probe.
	 */
	private void loadClass(){
		
		if(cfg.getBoolean("title")){
			try{
				Class.forName("net.minecraft.server.v1_7_R4.ChatSerializer");
				Class.forName("net.minecraft.server.v1_7_R4.IChatBaseComponent");
				Class.forName("org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer");
				Class.forName("org.spigotmc.ProtocolInjector");
				
				title = true;
			}catch (Exception e) {}
		}
		
		if(cfg.getBoolean("tablist")){
			try{
				Class.forName("net.minecraft.server.v1_7_R4.ChatSerializer");
				Class.forName("net.minecraft.server.v1_7_R4.IChatBaseComponent");
				Class.forName("org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer");
				Class.forName("org.spigotmc.ProtocolInjector");
				
				tab = true;
			}catch (Exception e) {}
		}
		
		try{
			Class.forName("net.minecraft.server.v1_7_R4.ChatClickable");
			Class.forName("net.minecraft.server.v1_7_R4.ChatHoverable");
			Class.forName("net.minecraft.server.v1_7_R4.ChatMessage");
			Class.forName("net.minecraft.server.v1_7_R4.ChatModifier");
			Class.forName("net.minecraft.server.v1_7_R4.EnumClickAction");
			Class.forName("net.minecraft.server.v1_7_R4.EnumHoverAction");
			Class.forName("net.minecraft.server.v1_7_R4.IChatBaseComponent");
			Class.forName("net.minecraft.server.v1_7_R4.MinecraftServer");
			Class.forName("net.minecraft.server.v1_7_R4.PlayerList");
			chat = true;
		}catch (Exception e) {}
		
	}
	
	/**
	 * Each check gives a key its default value, and for settings also a comment; session-length is
	 * in minutes and session-cooldown in hours, as startTimer and tempban read them.
	 */
	private void loadConfig(){
		
		ConfigManager manager = new ConfigManager(this);
		data = manager.getNewConfig("data.yml");
		cfg = manager.getNewConfig("config.yml");
		messages = manager.getNewConfig("messages.yml");
		
		cfg.check("project", "VARO", "The title of the project (Color Codes)");
		cfg.check("title", true, "Countdown (You need Spigot 1.8 for this)");
		cfg.check("tablist", true, "Header and footer (You need Spigot 1.8 for this)");
		cfg.check("session-length", 15, "How long can a player play on the server (in minutes)");
		cfg.check("session-cooldown", 12, "When can the player play again (in hours)");
		List<String> allowed = new ArrayList<String>();
		allowed.add("/yourcmd");
		cfg.check("allowed-cmds", allowed, "With / and everything in lowercase");
		
		// Message texts use %v where a value is passed, e.g. setspawns receives the remaining
		// spawn count from Game.join and finished4 takes two values.
		messages.check("stopped", "%h1Server stopped!");
		messages.check("setspawns", "You need to set %h1%v %rspawns!");
		messages.check("finish", "%h2Finish with %h1/finish");
		messages.check("move15", "You can move in %h115 %rseconds!");
		messages.check("movenow", "&aYou can move now.");
		messages.check("statistics", "Statistics");
		messages.check("dead", "Dead");
		messages.check("players", "Players");
		messages.check("timeover", "%h2Your time is over! You must wait &6%v %h2hours!");
		messages.check("kick", "%h2%v %rwill be kicked in 10 seconds");
		messages.check("added", "You added a new spawn (%h2ID=%v%r)");
		messages.check("enough", "You have enough spawns!");
		messages.check("nospawn", "Could not find a spawn with the id %h2%v%r.");
		messages.check("removed", "You removed the spawn with the id %h2%v%r.");
		messages.check("alone", "You can't play this game alone! :(");
		messages.check("needspawns", "You need %h2%v %rspawns.");
		messages.check("finished1", "%rThe setup is finished%n%h2%v %rplayers can play your new awesome game!");
		messages.check("finished2", "%rPlayers can join the server to join the game.%n%rThey must wait until an &4operator %rtypes %h1/start");
		messages.check("finished3", "%rDon't forget to install a WorldBoarder-Plugin if you want to!%n%n%h1If you don't want to finish, just sneak until the end of the instructions");
		messages.check("finished4", "%rYou can only play %h2%v %rminutes every %h2%v%r hours%n%h1This ensures equal opportunities.");
		messages.check("finished5", "%h1Oh, you are sneaking!%n%rOk, just type %h1/finish %rif set everything you want.");
		messages.check("finished6", "&aOk, it seams you are ready.%n%rLet's kick &leverybody %rin 10 seconds, ok?%n%h1Just join again to play");
		messages.check("finished7", "&a%v %rfinished the %h2%v %rsetup%n%h1You will be kicked in &410 %h1seconds");
		messages.check("finished8", "%rJoin again to play %h2%v");
		messages.check("deadplayers", "Dead players");
		messages.check("noplayer", "Can't find the player %h2%v%r.");
		messages.check("nolongerdead", "The player %h1%v%r is no longer dead.");
		messages.check("notdead", "The player %h1%v%r is not dead.");
		messages.check("started", "&aYou started the game!");
		messages.check("starting", "The game is starting in %h2%v %rseconds");
		messages.check("go", "Go!");
		messages.check("goodluck", "Good luck!");
		messages.check("notenough", "%h1Not enough players to start. You need at least &4%v %h1players");
		messages.check("placed", "Blocks placed");
		messages.check("destroyed", "Blocks destroyed");
		messages.check("joins", "Joins");
		messages.check("killed", "%h1%v %rwas killed by %h2%v%r!");
		messages.check("died", "%h1%v died.");
		messages.check("winner", "The winner is %h2%v%r!");
		messages.check("restarting", "%h1The game is restarting!");
		messages.check("seconds", "seconds");
		messages.check("notready", "%h2%v %ris not ready!\n\n%h1Join as an operator");
		messages.check("notplay", "%h1You are not allowed to play!");
		messages.check("youaredead", "%h1You are &ldead%h1!");
		messages.check("wait", "Please wait %v");
		messages.check("joined", "&a%v %rjoined the game");
		messages.check("left", "&a%v %rleft the game");
		messages.check("lost", "%rSorry, you &llost %h2\u00a7n%v");
		
	}
	
	private void loadListener(){
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Break(), this);
		pm.registerEvents(new Click(), this);
		pm.registerEvents(new Command(), this);
		pm.registerEvents(new Damage(), this);
		pm.registerEvents(new Dead(), this);
		pm.registerEvents(new Interact(), this);
		pm.registerEvents(new Join(), this);
		pm.registerEvents(new Move(), this);
		pm.registerEvents(new Place(), this);
		pm.registerEvents(new Quit(), this);
		pm.registerEvents(new Respawn(), this);
		pm.registerEvents(new Server(), this);
		
	}
	
	/**
	 * Game.stop kicks every player and writes back the running flag.
	 */
	public void onDisable(){
		Game.stop();
	}
	
	/**
	 * Writes only to the console, adding the prefix and translating & color codes. A null message
	 * or a missing console is ignored.
	 */
	public void log(String message){
		
		if(message == null){
			return;
		}
		
		if(Bukkit.getConsoleSender() == null){
			return;
		}
		
		try{
			message = ChatColor.translateAlternateColorCodes('&', message);
			Bukkit.getConsoleSender().sendMessage(prefix + message);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Logs a one-line summary with the exception message or a fallback, then appends system data,
	 * the plugin list and the stack trace to errors.report in the data folder.
	 */
	public void error(Exception e){
		
		String message = "There is an error: &4%error%";
		if(e.getMessage() != null){
			message = message.replace("%error%", e.getMessage());
		}else {
			message = message.replace("%error%", "UNKOWN ERROR");
		}
		
		log(message);
		
		try {
			File error = new File(this.getDataFolder(), "errors.report");
			// The true argument appends, so earlier reports stay in the file.
			FileWriter fw = new FileWriter(error, true);
			PrintWriter pw = new PrintWriter(fw);
			// RAM is the JVM's total memory in bytes divided by 1048576, giving whole megabytes.
			pw.write(
					"<-- System-data -->" +
					"\nVersion: " + this.getDescription().getVersion() +
					"\nServerversion: " + Bukkit.getVersion() +
					"\nRAM: " + Runtime.getRuntime().totalMemory() / 1048576 + " MB" +
					"\nInstalled Plugins: " + Bukkit.getPluginManager().getPlugins().length + "\n" +
					"|---|" + "\n");
			for(Plugin p : Bukkit.getPluginManager().getPlugins()){
				pw.write(p.getName() + ", ");
			}pw.write("\n|---");
			pw.write("\n<<<ERROR-MESSAGE>>>\n");
			e.printStackTrace(pw);
			pw.write("\n\n");
			pw.close();
		}catch(IOException ex){}
		
	}
	
}
