package me.QuaroLio.Varo.util;

import org.bukkit.entity.Player;

public class TabList {

	/**
	 * The body is empty, so this call has no effect on the player.
	 */
	public static void setHeaderAndFooter(Player p, String rawHeader, String rawFooter) {
	}

}
