package me.QuaroLio.Varo.util;

import org.bukkit.entity.Player;

public class Title {

	/**
	 * Always returns false and sends nothing to the player.
	 */
	public static boolean showTitle(Player p, String title, String sub, int time, int fadein, int fadeout) {
		return false;
	}
	
}
