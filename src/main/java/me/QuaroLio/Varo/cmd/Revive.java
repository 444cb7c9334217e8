/*
 * Handles an operator command that takes a player name. If that player's UUID is on Game's dead
 * list, it moves them to the alive list, and it sends one of three replies that quote the name as
 * typed.
 */
package me.QuaroLio.Varo.cmd;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.Main;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Revive implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Check if command sender is an operator
		if(!sender.isOp()) {
			return false;
		}
		//Check if argument length is 1
		if(args.length != 1) {
			return false;
		}
		String pname = args[0];
		//Get player
		OfflinePlayer t = Bukkit.getOfflinePlayer(pname);
		if(t != null) {
			// A player who is not on the dead list only gets the notdead reply, and neither list
			// changes.
			if(Game.getDead().contains(t.getUniqueId())) {
				//Remove player from dead list
				Game.removeDead(t.getUniqueId());
				Game.addAlive(t.getUniqueId());
				sender.sendMessage(Main.instance.prefix + Messages.get("nolongerdead",pname));
			} else {
				sender.sendMessage(Main.instance.prefix + Messages.get("notdead",pname));
			}
		} else {
			sender.sendMessage(Main.instance.prefix + Messages.get("noplayer",pname));
		}
		return true;
	}

}
