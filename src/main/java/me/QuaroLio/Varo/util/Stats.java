/*
 * Keeps three counters (place, break, join) under stats.* keys in the plugin's data config; each
 * add reads the current value, taking 0 when the key is absent, and sets it back plus one.
 */
package me.QuaroLio.Varo.util;

import me.QuaroLio.Varo.ConfigManager;
import me.QuaroLio.Varo.Main;

public class Stats {

	/**
	 * Read once, when the class is first initialised, so Main.instance must already be set by
	 * then.
	 */
	private static ConfigManager.Config cfg = Main.instance.data;
	
	public static void addPlace() {
		cfg.set("stats.place", getPlace() + 1);
	}
	
	public static int getPlace() {
		if(cfg.contains("stats.place")) {
			return cfg.getInt("stats.place");
		} else {
			return 0;
		}
	}
	
	public static void addBreak() {
		cfg.set("stats.break", getBreak() + 1);
	}
	
	public static int getBreak() {
		if(cfg.contains("stats.break")) {
			return cfg.getInt("stats.break");
		} else {
			return 0;
		}
	}
	
	public static void addJoin() {
		cfg.set("stats.join", getJoin() + 1);
	}
	
	public static int getJoin() {
		if(cfg.contains("stats.join")) {
			return cfg.getInt("stats.join");
		} else {
			return 0;
		}
	}
	
}
