/*
 * Prints a block of global statistics to any sender, with no permission check. It shows a
 * project-name header and the counts of placed blocks, destroyed blocks and joins, all read from
 * the utility Stats class.
 */
package me.QuaroLio.Varo.cmd;

import me.QuaroLio.Varo.Main;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Stats implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		sender.sendMessage("");
		sender.sendMessage("\u00a7e"+Main.instance.project+"\u00a76-\u00a7e"+Messages.get("statistics"));
		// The utility class is written out in full because this command class has the same simple
		// name.
		sender.sendMessage("\u00a73"+Messages.get("placed")+": \u00a7e"+me.QuaroLio.Varo.util.Stats.getPlace());
		sender.sendMessage("\u00a73"+Messages.get("destroyed")+": \u00a7e"+me.QuaroLio.Varo.util.Stats.getBreak());
		sender.sendMessage("\u00a73"+Messages.get("joins")+": \u00a7e"+me.QuaroLio.Varo.util.Stats.getJoin());
		sender.sendMessage("");
		return true;
	}

}
