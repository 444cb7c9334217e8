package me.QuaroLio.Varo.cmd;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.Main;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Operator-only command that records the sender's own location as a new spawn, so console senders
 * are refused.
 */
public class Add implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		//Check if player is an operator
		if(!sender.isOp()) {
			return false;
		}
		//Check if command sender is a player
		if(!(sender instanceof Player)) {
			return false;
		}
		//Cast player
		Player p = (Player)sender;
		//Add spawn
		int id = Game.addSpawn(p.getLocation());
		p.sendMessage(Main.instance.prefix + Messages.get("added", id));
		// The "enough" notice appears once the spawn count reaches the server's player limit, the
		// same threshold Finish requires.
		if(Game.getSpawnAmount() >= Bukkit.getMaxPlayers()) {
			p.sendMessage(Main.instance.prefix+Messages.get("enough"));
		}
		return true;
	}

}
