/*
 * Handles an operator command that removes one stored spawn entry from the plugin data, found by
 * the key given as the only argument, and tells the sender whether that entry existed.
 */
package me.QuaroLio.Varo.cmd;

import me.QuaroLio.Varo.Main;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Delete implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		//Check if player is an operator
		if(!sender.isOp()) {
			return false;
		}
		//Check arguments
		if(args.length != 1) {
			// Returning false here, as for non-operators, makes Bukkit show the command's usage
			// text.
			return false;
		}
		//Check if inserted data exists
		if(!Main.instance.data.contains("spawns."+args[0])) {
			// The key is used exactly as typed, so "3" and "03" name different entries.
			sender.sendMessage(Main.instance.prefix+Messages.get("nospawn", args[0]));
		} else {
			//Reset data
			Main.instance.data.set("spawns."+args[0], null);
			sender.sendMessage(Main.instance.prefix+Messages.get("removed", args[0]));
		}
		return true;
	}

}
