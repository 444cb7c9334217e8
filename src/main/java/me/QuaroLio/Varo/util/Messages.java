/*
 * Fetches a message by path from the plugin's messages config and expands %h1, %h2 and %r into
 * color codes. It then fills the %v placeholders in order and translates the & codes.
 */
package me.QuaroLio.Varo.util;

import me.QuaroLio.Varo.Main;

import org.bukkit.ChatColor;

public class Messages {
	
	public static String get(String path, Object... values) {
		String msg = Main.instance.messages.getString(path);
		if(msg == null) msg = "There is an error with a message";
		msg = msg.replace("%h1", "&c");
		msg = msg.replace("%h2", "&e");
		msg = msg.replace("%r", "&3");
		int i = 0;
		// Extra values are ignored, and leftover %v markers stay literal. For example, "%v killed
		// %v" with only "A" gives "A killed %v".
		while(msg.contains("%v") && i < values.length) {
			msg = msg.replaceFirst("%v", values[i]+"");
			i++;
		}
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

}
