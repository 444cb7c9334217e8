/*
 * Runs a session-limited survival game: the alive and dead lists, numbered spawn points, the setup
 * flag and the running flag live in the data config, while frozen players, bans and active timers
 * live in static collections. cfg stays null until start() runs, so start() must come before any
 * config-backed method. join decides admission: during setup only operators enter, while running
 * only alive players enter and get a freeze followed by a per-second countdown that ends in a kick
 * and temporary ban, and before the start each player gets a spawn index. tab and title translate
 * & color codes, and title falls back to chat.
 */
package me.QuaroLio.Varo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.QuaroLio.Varo.util.Messages;
import me.QuaroLio.Varo.util.Stats;
import me.QuaroLio.Varo.util.TabList;
import me.QuaroLio.Varo.util.Title;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Game {
	
	/**
	 * The data config assigned in start(); the alive, dead, spawns, running and finish keys are
	 * all read and written through it.
	 */
	static ConfigManager.Config cfg;
	public static boolean running;
	
	static ScoreboardManager manager;
	static ArrayList<Player> waiting = new ArrayList<>();
	/**
	 * Players held in place after joining a running game; startTimer skips its countdown while the
	 * player is in this list.
	 */
	public static ArrayList<Player> freeze = new ArrayList<>();
	/**
	 * Maps a UUID to the ban's end time in epoch milliseconds, filled by tempban; join refuses the
	 * player only while now is before that time.
	 */
	public static HashMap<UUID, Long> banned = new HashMap<UUID, Long>();
	/**
	 * UUIDs with a live session timer; join starts no second timer for a UUID already here, and
	 * the timer removes it when the session ends.
	 */
	private static ArrayList<UUID> playing = new ArrayList<UUID>();
	/**
	 * Maps a player to a position in getSpawns(), so a player who rejoins before the start returns
	 * to the same spawn.
	 */
	static HashMap<UUID, Integer> spawns = new HashMap<UUID, Integer>();
	
	
	/**
	 * check is given false as the default for running, so a fresh data file starts with the game
	 * not running.
	 */
	public static void start(){
		
		manager = Bukkit.getScoreboardManager();
		
		cfg = Main.instance.data;
		cfg.check("running", false);
		running = cfg.getBoolean("running");
		
	}
	
	/**
	 * Kicks every online player with the stopped message, then writes the current running flag
	 * back so start() restores it on the next enable.
	 */
	public static void stop(){
		
		for(Player p : Bukkit.getOnlinePlayers()){
			p.kickPlayer(Messages.get("stopped"));
		}
		
		cfg.set("running", running);
		
	}
	
	/**
	 * Returns true to admit and false to refuse. The checks run in a fixed order: an active ban,
	 * then setup state, then the running game, and only then pre-game spawn placement.
	 */
	public static boolean join(final Player p){
		
		// A ban whose end time has passed no longer refuses the player.
		if(banned.containsKey(p.getUniqueId()) && banned.get(p.getUniqueId()) > System.currentTimeMillis()){
			return false;
		}
		
		// During setup only operators get in; the title shows the remaining spawns as max players
		// minus spawns set, e.g. 20 - 14 = 6, and is sent one tick after join returns.
		if(!finished()){
			if(p.isOp()){
				Bukkit.getScheduler().runTaskLater(Main.instance, new Runnable() {
					@Override
					public void run() {
						title(p, Messages.get("setspawns", Bukkit.getMaxPlayers() - getSpawns().size()), Messages.get("finish"), 5);
						tab(p, "&m     &r{&e&l " + Main.instance.project + " &r}&m     ", "&aBy &lExampleAuthor");
					}
				}, 1);
				
				return true;
			}
			return false;
		}
		
		
		// While running, only UUIDs in the alive list get in; a reconnect whose timer is still in
		// playing keeps that timer, and the join is counted in the stats either way.
		if(running){
			if(getAlive().contains(p.getUniqueId())){
				if(!playing.contains(p.getUniqueId())){
					
					Bukkit.getScheduler().runTaskLater(Main.instance, new Runnable() {
						
						@Override
						public void run() {
							freeze(p);
							Game.startTimer(p);
						}
					}, 10);
					
				}
				Stats.addJoin();
				return true;
			} else {
				return false;
			}
		}
		
		
		// A new player claims the lowest index no other player holds, e.g. with 0 and 2 taken it
		// gets 1; the index is a position in getSpawns(), not a config key.
		if(!spawns.containsKey(p.getUniqueId())){
			// first spawn index not yet assigned to a player
			int i = 0;
			while(spawns.containsValue(i)){
				i++;
			}
			Location loc = getSpawns().get(i);
			p.teleport(loc);
			clear(p);
			spawns.put(p.getUniqueId(), i);
		} else {
			p.teleport(getSpawns().get(spawns.get(p.getUniqueId())));
		}
		clear(p);
		return true;
	}
	/**
	 * 300 ticks is 15 seconds at 20 ticks per second, matching the move15 message; the same Player
	 * object is removed afterwards.
	 */
	private static void freeze(final Player p){
		freeze.add(p);
		p.sendMessage(Main.instance.prefix + Messages.get("move15"));
		Bukkit.getScheduler().runTaskLater(Main.instance, new Runnable() {
			@Override
			public void run() {
				freeze.remove(p);
				p.sendMessage(Main.instance.prefix + Messages.get("movenow"));
			}
		}, 300);
	}
	
	
	/**
	 * Sidebar lines from top to bottom: startTimer gives index 0 the highest score, 7 for these 7
	 * lines, and the last line the score 1.
	 */
	private static String[] getScoreboard(){
		
		return new String[]{
				"\u00a76\u00a7lServer",
				"\u00a7e" + Messages.get("statistics"),
				"\u00a7c/s",
				"",
				"\u00a76\u00a7l" + Messages.get("dead"),
				"\u00a7e" + Messages.get("players"),
				"\u00a7c/p",
		};
	}
	
	/**
	 * Builds a new list from the stored strings on each call, so changes to the returned list are
	 * kept only when written back as addAlive and removeAlive do.
	 */
	public static ArrayList<UUID> getAlive(){
		
		
		ArrayList<UUID> list = new ArrayList<UUID>();
		if(cfg.contains("alive")){
			
			for(String s : cfg.getStringList("alive")){
				list.add(UUID.fromString(s));
			}
			
		}
		
		return list;
	}
	
	/**
	 * Appends without a duplicate check and sets the key without calling saveConfig.
	 */
	public static void addAlive(UUID id){
		
		ArrayList<UUID> list = getAlive();
		list.add(id);
		
		ArrayList<String> list2 = new ArrayList<String>();
		for(UUID i : list){
			list2.add(i.toString());
		}
		cfg.set("alive", list2);
		
	}
	
	public static void removeAlive(UUID id){
		
		ArrayList<UUID> list = getAlive();
		list.remove(id);
		
		ArrayList<String> list2 = new ArrayList<String>();
		for(UUID i : list){
			list2.add(i.toString());
		}
		cfg.set("alive", list2);
		cfg.saveConfig();
		
	}
	
	public static ArrayList<UUID> getDead(){
		
		
		ArrayList<UUID> list = new ArrayList<UUID>();
		if(cfg.contains("dead")){
			
			for(String s : cfg.getStringList("dead")){
				// Dead entries are stored as uuid:name. Only the part before the first colon is
				// parsed, so bare UUIDs also load.
				list.add(UUID.fromString(s.split(":")[0]));
			}
			
		}
		
		return list;
	}
	
	/**
	 * Moves the player from alive to dead and saves both changes.
	 */
	public static void addDead(UUID id, String name){
		
		removeAlive(id);
		ArrayList<UUID> list = getDead();
		list.add(id);
		
		// getDead keeps the stored order and list has the new UUID appended, so every older index
		// in list lines up with the same index in stored.
		List<String> stored = cfg.getStringList("dead");
		ArrayList<String> list2 = new ArrayList<String>();
		for(UUID i : list){
			// Stored entries keep their own names; only the new entry takes this name.
			list2.add(list2.size() < stored.size() ? stored.get(list2.size()) : i.toString() + ":" + name);
		}
		cfg.set("dead", list2);
		cfg.saveConfig();
		
	}
	
	/**
	 * list.remove drops only the first matching UUID, and the key is set without calling
	 * saveConfig.
	 */
	public static void removeDead(UUID id){
		
		ArrayList<UUID> list = getDead();
		list.remove(id);
		
		ArrayList<String> list2 = new ArrayList<String>();
		for(UUID i : list){
			// Each entry is written back as stored, so its name stays.
			for(String s : cfg.getStringList("dead")){
				if(s.split(":")[0].equals(i.toString())){
					list2.add(s);
					break;
				}
			}
		}
		cfg.set("dead", list2);
		
	}
	
	/**
	 * Formats seconds as m:ss, e.g. 125 gives 2:05; minutes are not capped, so 3600 gives 60:00.
	 */
	private static String getTime(int i){
		
		String mins = i / 60 + "";
		String secs;
		int s = i % 60;
		if(s < 10){
			secs = "0" + s;
		} else {
			secs = s + "";
		}
		return mins + ":" + secs;
	}
	
	/**
	 * Runs every 20 ticks after a 20-tick delay. The count starts at session-length times 60 minus
	 * 58, e.g. 15 minutes gives 842.
	 */
	public static void startTimer(final Player p){
		
		final UUID id = p.getUniqueId();
		playing.add(id);
		final int time = Main.instance.cfg.getInt("session-length") * 60 - 58;
		
		new BukkitRunnable(){
			
			int c = time;
			public void run(){
				// While the player is offline c still drops each second, so time away counts
				// against the session; online, it drops only when the player is not frozen.
				if(Bukkit.getPlayer(id) != null && Bukkit.getPlayer(id).isOnline()){
					// An offline player's count can fall below zero, so the <= test kicks at the
					// first online tick; the task then cancels itself.
					if(c <= 0){
						Bukkit.getPlayer(id).kickPlayer(Messages.get("timeover", Main.instance.cfg.getInt("session-cooldown")));
						tempban(id);
						playing.remove(id);
						cancel();
						return;
					}
					// The warning fires once, when c is exactly 10 before that tick's decrement.
					if(c == 10 && p.isOnline()){
						Bukkit.broadcastMessage(Messages.get("kick", Bukkit.getPlayer(id).getName()));
					}
					if(!freeze.contains(Bukkit.getPlayer(id))){
						
						c --;
						
						
						// The objective is named after the player; if it is missing, a new board
						// is built and filled, and later ticks only update its title.
						if(p.getScoreboard() != null && p.getScoreboard().getObjective(Bukkit.getPlayer(id).getName()) != null){
							Bukkit.getPlayer(id).getScoreboard().getObjective(Bukkit.getPlayer(id).getName()).setDisplayName("\u00a7e" + Main.instance.project + "\u00a7f: \u00a76" + getTime(c));
						} else {
							Scoreboard board = manager.getNewScoreboard();
							Bukkit.getPlayer(id).setScoreboard(board);
							final Objective o = board.registerNewObjective(Bukkit.getPlayer(id).getName(), "dummy");
							o.setDisplaySlot(DisplaySlot.SIDEBAR);
							o.setDisplayName("\u00a7e" + Main.instance.project + "\u00a7f : \u00a76" + getTime(c));
							String[] sb = getScoreboard();
					        for(int i = sb.length -1; i >= 0; i--){
					        	o.getScore(sb[i]).setScore(sb.length - i);
					        }
						}
					}
				} else {
					c --;
				}
			}
			
		}.runTaskTimer(Main.instance, 20, 20);
		
		
	}
	
	private static void clear(Player p){
		
		p.getInventory().clear();
		p.setAllowFlight(false);
		p.setCompassTarget(p.getWorld().getSpawnLocation());
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
		p.setLevel(0);
		p.setExp(0F);
		p.setGameMode(GameMode.SURVIVAL);
		p.setMaxHealth(20.0D);
		p.setHealth(20.0D);
		p.setFoodLevel(20);
		
	}
	
	/**
	 * The end time is printed to the console through getMSG and stored only if it lies in the
	 * future, so a cooldown of 0 hours gives no ban.
	 */
	private static void tempban(UUID id){
		
		// A cooldown of 12 hours gives 12*60*60*1000 = 43,200,000 milliseconds.
		long endOfBan = System.currentTimeMillis() + BanUnit.getMillis("hour", Main.instance.cfg.getInt("session-cooldown"));
		long now = System.currentTimeMillis();
		long diff = endOfBan - now;
		
		System.out.println(getMSG(endOfBan));
		if(diff > 0){
		banned.put(id, endOfBan);
		}
		
	}
	
	/**
	 * multi counts minutes per unit; MONTH is 30 days and YEAR is 12 such months, 360 days.
	 */
	private enum BanUnit {
		SECOND("sec", 0),
		MINUTE("min", 1),
		HOUR("hour", 60),
		DAY("day", 60*24),
		WEEK("week", 60*24*7),
		MONTH("month", 60*24*30),
		YEAR("year", 60*24*30*12);
		
		public String name;
		public int multi;
		
		private BanUnit(String n, int mult){
			name = n;
			multi = mult;
		}
		
		/**
		 * The result is in milliseconds. time is a count of the unit, and multi is the number of
		 * minutes per unit. The first unit whose name is a prefix of un wins, so
		 * "hours" matches HOUR. No match returns 0.
		 */
		public static long getMillis(String un, int time){
			long sec = time * 60;
			for(BanUnit unit : BanUnit.values()){
				if(un.startsWith(unit.name)){
					return (sec * unit.multi) * 1000;
				}
			}
			return 0L;
		}
		
	}
	
	/**
	 * Splits the time left into days, hours, minutes and seconds and leaves out any zero unit
	 * except seconds, e.g. 90061 seconds gives 1 Day(s) 1 Hour(s) 1 Minute(s) 1 Second(s) with a
	 * trailing space; a past end time gives an empty string.
	 */
	public static String getMSG(long endOfBan){
		
		String message = "";
		
		long now = System.currentTimeMillis();
		long diff = endOfBan - now;
		
		int seconds = (int) (diff / 1000);
		
		if(seconds >= 86400){
			int days = seconds / 86400;
			seconds = seconds % 86400;
			message += days + " Day(s) ";
		}
		
		if(seconds >= 3600){
			int hours = seconds / 3600;
			seconds = seconds % 3600;
			message += hours + " Hour(s) ";
		}
		
		if(seconds >= 60){
			int min = seconds / 60;
			seconds = seconds % 60;
			message += min + " Minute(s) ";
		}
		
		if(seconds >= 0){
			message += seconds + " Second(s) ";
		}
		
		return message;
	}
	 
	/**
	 * Rebuilt from config on every call in the order getKeys returns the keys under spawns;
	 * Bukkit.getWorld gives null for a world that is not loaded.
	 */
	private static ArrayList<Location> getSpawns(){
		
		ArrayList<Location> list = new ArrayList<Location>();
		
		if(cfg.contains("spawns")){
			
			for(String k : cfg.getConfigurationSection("spawns").getKeys(false)){
				
				double x = cfg.getDouble("spawns." + k + ".x");
				double y = cfg.getDouble("spawns." + k + ".y");
				double z = cfg.getDouble("spawns." + k + ".z");
				World world = Bukkit.getWorld(cfg.getString("spawns." + k + ".w"));
				float yaw = (float) cfg.getDouble("spawns." + k + ".yaw");
				float pitch = (float) cfg.getDouble("spawns." + k + ".pitch");
				list.add(new Location(world, x, y, z, yaw,pitch));
				
			}
			
		}
		
		return list;
	}
	
	/**
	 * An absent finish key counts as still in setup.
	 */
	public static boolean finished(){
		if(cfg.contains("finish")){
			return cfg.getBoolean("finish");
		}
		return false;
	}
	
	public static void finish(){
		cfg.set("finish", true);
	}
	
	public static int getSpawnAmount(){
		return getSpawns().size();
	}
	/**
	 * Uses the lowest free numeric key from 1 up, so after key 2 of 1 to 3 is deleted the next
	 * spawn reuses 2; that key is returned.
	 */
	public static int addSpawn(Location loc){
		
		int i = 1;
		while(cfg.contains("spawns." + i)){
			i++;
		}
		
		cfg.set("spawns." + i + ".x", loc.getX());
		cfg.set("spawns." + i + ".y", loc.getY());
		cfg.set("spawns." + i + ".z", loc.getZ());
		cfg.set("spawns." + i + ".w", loc.getWorld().getName());
		cfg.set("spawns." + i + ".yaw", loc.getYaw());
		cfg.set("spawns." + i + ".pitch", loc.getPitch());
		
		return i;
	}
	
	/**
	 * Only sends when Main found tab-list support; otherwise the call does nothing.
	 */
	public static void tab(Player p, String header, String footer){
		
		header = ChatColor.translateAlternateColorCodes('&', header);
		footer = ChatColor.translateAlternateColorCodes('&', footer);
		
		if(Main.instance.tab){
			TabList.setHeaderAndFooter(p, header, footer);
		}
		
	}
	
	/**
	 * The title is tried only when titles are enabled; if that is off or showTitle returns false,
	 * title and subtitle go to chat after the prefix.
	 */
	public static void title(Player p, String title, String sub, int time){
		
		title = ChatColor.translateAlternateColorCodes('&', title);
		sub = ChatColor.translateAlternateColorCodes('&', sub);
		
		if(Main.instance.title && Title.showTitle(p, title, sub, time, 0, 0)){
			return;
		}
		p.sendMessage(Main.instance.prefix + title + " " + sub);
		
	}
	
}
