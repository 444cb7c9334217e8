/*
 * Provides an operator command and a static helper that act only when Game.finished() reports
 * true. They then clear every top-level data key, mark the game as not running and reload the
 * server.
 */
package me.QuaroLio.Varo.cmd;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Reset implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		if(sender.isOp()) {
			reset();
		}
		return true;
	}

	//Reset all data
	public static void reset() {
		if(Game.finished()) {
			for(String s : Main.instance.data.getKeys()) {
				Main.instance.data.set(s,null);
			}
			Game.running = false;
			Bukkit.reload();
		}
	}
}
