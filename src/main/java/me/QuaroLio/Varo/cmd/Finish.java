/*
 * Runs the operator command that ends the setup phase once enough spawns exist. It then plays a
 * timed chain of framed chat messages to the caller, calls Game.finish, announces the end to
 * everyone and kicks all online players. The private finish method is a step machine. Each case
 * shows its message and moves on to the next step id, either at once or through a delayed
 * scheduler task, so the steps run strictly in order across server ticks.
 */
package me.QuaroLio.Varo.cmd;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.Main;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Finish implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		//Check if player is an operator
		if(!sender.isOp()) {
			return false;
		}
		//Check if command sender is a player
		if(!(sender instanceof Player)) {
			return false;
		}
		//Check if there are fewer than 2 spawns
		if(Game.getSpawnAmount() < 2) {
			sender.sendMessage(Main.instance.prefix+Messages.get("alone"));
			return true;
		}
		//Check if there are at least as many spawns as the maximum amount of players
		if(Game.getSpawnAmount() >= Bukkit.getMaxPlayers()) {
			// Step 0 starts the chain. With a player limit of 20, for example, 20 or more spawns
			// qualify, and 19 only gives the needspawns reply.
			finish((Player)sender,0);
		} else {
			sender.sendMessage(Main.instance.prefix+Messages.get("needspawns", Bukkit.getMaxPlayers()));
		}
		return true;
	}
	
	/**
	 * Each id from 0 to 6 is one step, and each step calls the next one. Ids outside that range do
	 * nothing.
	 */
	private void finish(Player p, int id) {
		// Every step checks the player again, so if the caller logs out between delayed steps, the
		// chain stops before Game.finish is reached.
		if(p == null) return;
		if(!p.isOnline()) return;
		final Main plugin = Main.instance;
		switch(id) {
		case 0:
			msg(p,Messages.get("finished1", Bukkit.getMaxPlayers()));
			finish(p,1);
			break;
		case 1:
			// Delays are counted in server ticks; 85 ticks is about 4.25 seconds at the usual 20
			// ticks per second.
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {

				public void run() {
					msg(p,Messages.get("finished2"));
					finish(p,2);
				}
			}, 85);
			break;
		case 2:
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {

				public void run() {
					msg(p,Messages.get("finished3"));
					finish(p,3);
				}
			}, 85);
			break;
		case 3:
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {

				public void run() {
					msg(p,Messages.get("finished4", plugin.cfg.getInt("session-length"),plugin.cfg.getInt("session-cooldown")));
					finish(p,4);
				}
			}, 100);
			break;
		case 4:
			// If the caller is sneaking, a last message is shown and the chain ends here without
			// reaching step 5, so the game is not finished.
			if(p.isSneaking()) {
				Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {

					public void run() {
						msg(p,Messages.get("finished5"));
					}
				}, 85);
				return;
			}
			finish(p,5);
			break;
		case 5:
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {

				public void run() {
					msg(p,Messages.get("finished6"));
					// Game.finish runs before step 6, so the game state is already final when
					// everyone is told and kicked.
					Game.finish();
					finish(p,6);
				}
			}, 85);
			break;
		case 6:
			for(Player t : Bukkit.getOnlinePlayers()) {
				msg(t,Messages.get("finished7", p.getDisplayName(), Main.instance.project));
			}
			// 200 ticks after the announcement, every player online at that moment is kicked with
			// the closing message.
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				
				public void run() {
					for(Player t : Bukkit.getOnlinePlayers()) {
						t.kickPlayer(Messages.get("finished8", Main.instance.project));
					}
				}
			}, 200);
			break;
		}
	}
	
	/**
	 * Wraps a message between two project-name header lines and blank lines, and sends each part
	 * split on %n as its own chat line.
	 */
	private void msg(Player p, String msg) {
		p.sendMessage("\u00a7e\u00a7l+\u00a7e-----{\u00a76"+Main.instance.project+"\u00a7e}-----\u00a7e\u00a7l+");
		p.sendMessage("");
		if(msg.contains("%n")) {
			for(String s : msg.split("%n")) {
				p.sendMessage(s);
			}
		} else {
			p.sendMessage(msg);
		}
		p.sendMessage("");
		p.sendMessage("\u00a7e\u00a7l+\u00a7e-----{\u00a76"+Main.instance.project+"\u00a7e}-----\u00a7e\u00a7l+");
	}

}
