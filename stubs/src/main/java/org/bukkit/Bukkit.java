// Stand-in of the Bukkit server (stubs/): holds the players, the plugin, its listeners and the tick
// clock, and prints to the console what the players see.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	public static final World world = new World("world");
	static PrintStream out;
	static File jar;
	static JavaPlugin plugin;
	static PluginManager pluginManager;
	static BukkitScheduler scheduler;
	/** Every player who has been on the server since the start, by name. */
	public static Map<String, Player> players;
	static Map<String, Player> online;

	private static final CommandSender console = new CommandSender() {
		public boolean isOp() { return true; }
		public void sendMessage(String message) { print("[console] " + message); }
	};

	/** Starts the server with the plugin jar (or class folder), printing to out. */
	public static void start(File pluginJar, PrintStream console) throws Exception {
		out = console;
		jar = pluginJar;
		scheduler = new BukkitScheduler();
		players = new LinkedHashMap<String, Player>();
		online = new LinkedHashMap<String, Player>();
		enable();
	}

	/** Loads the jar in a class loader of its own, so each load gets fresh classes and statics. */
	static void enable() throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, Bukkit.class.getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					try {
						return c != null ? c : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> yml = new Yaml().load(((URLClassLoader) loader).findResource("plugin.yml").openStream());
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		pluginManager = new PluginManager(plugin);
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		plugin.init(description, new File("plugins", description.getName()));
		plugin.onEnable();
	}

	static void disable() {
		plugin.onDisable();
		scheduler.cancelAll();
	}

	public static void stop() {
		disable();
		print("Server stopped");
	}

	public static void reload() {
		disable();
		try {
			enable();
		} catch (Exception e) {
			e.printStackTrace(out);
		}
	}

	/** Prints a console line without its colour codes. */
	public static void print(String line) {
		out.println(ChatColor.stripColor(line));
	}

	public static void join(String name, boolean op, boolean oldClient) {
		Player p = players.get(name);
		if (p == null) {
			players.put(name, p = new CraftPlayer(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8))));
		}
		p.op = op;
		((CraftPlayer) p).getHandle().playerConnection.networkManager.version = oldClient ? 5 : 47;
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		pluginManager.callEvent(login);
		if (login.result != PlayerLoginEvent.Result.ALLOWED) {
			print(name + " refused (" + login.result + "): " + login.message);
			return;
		}
		online.put(name, p);
		PlayerJoinEvent e = new PlayerJoinEvent(p, name + " joined the game");
		pluginManager.callEvent(e);
		if (e.message != null && !e.message.isEmpty()) {
			print(e.message);
		}
	}

	public static void quit(Player p) {
		online.remove(p.getName());
		PlayerQuitEvent e = new PlayerQuitEvent(p, p.getName() + " left the game");
		pluginManager.callEvent(e);
		if (e.message != null && !e.message.isEmpty()) {
			print(e.message);
		}
	}

	/** Runs a typed command line such as "/delete 3" for the sender; false gives the usage line. */
	public static void dispatch(CommandSender sender, String line) {
		// Only the plugin's own commands exist here; Bukkit would also run its built-in server
		// commands.
		String[] words = line.substring(1).split(" +");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		command.execute(sender, words[0], args);
	}

	public static Player getOnline(String name) {
		return online.get(name);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static ScoreboardManager getScoreboardManager() {
		// A new manager comes back on each call, unlike Bukkit, which returns the server's single
		// manager.
		return new ScoreboardManager();
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(online.values());
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static int getMaxPlayers() {
		// Reads the max-players system property, 20 if unset, unlike Bukkit, which uses the
		// server's configured limit.
		return Integer.getInteger("max-players", 20);
	}

	public static Player getPlayer(UUID id) {
		for (Player p : online.values()) {
			if (p.getUniqueId().equals(id)) {
				return p;
			}
		}
		return null;
	}

	public static void broadcastMessage(String message) {
		print("[all] " + message);
	}

	public static World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	/** A player never seen has no name, as on a server that has not met him. */
	public static OfflinePlayer getOfflinePlayer(UUID id) {
		for (Player p : players.values()) {
			if (p.getUniqueId().equals(id)) {
				return p;
			}
		}
		return new CraftPlayer(null, id);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		// A name never seen gives null, unlike Bukkit, which returns an OfflinePlayer for any
		// name.
		return players.get(name);
	}

	/**
	 * The holder and size are ignored, unlike Bukkit, which uses both.
	 */
	public static Inventory createInventory(Player holder, int size, String title) {
		return new Inventory(title);
	}

	public static String getVersion() {
		return "Varo stand-in server (Bukkit 1.7.10 API)";
	}

}
