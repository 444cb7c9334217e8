package me.QuaroLio.Varo.cmd;

import me.QuaroLio.Varo.Main;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Shows server-wide counts of placed blocks, destroyed blocks and joins to any sender, with no
 * operator check.
 */
public class Stats implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		sender.sendMessage("");
		sender.sendMessage("\ufffde"+Main.instance.project+"\ufffd6-\ufffde"+Messages.get("statistics"));
		sender.sendMessage("\ufffd3"+Messages.get("placed")+": \ufffde"+me.QuaroLio.Varo.util.Stats.getPlace());
		sender.sendMessage("\ufffd3"+Messages.get("destroyed")+": \ufffde"+me.QuaroLio.Varo.util.Stats.getBreak());
		sender.sendMessage("\ufffd3"+Messages.get("joins")+": \ufffde"+me.QuaroLio.Varo.util.Stats.getJoin());
		sender.sendMessage("");
		return true;
	}

}
