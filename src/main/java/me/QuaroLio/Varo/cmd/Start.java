package me.QuaroLio.Varo.cmd;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.Main;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Starts a 30-second countdown once at least two players and half the spawn count are online, e.g.
 * 10 spawns need 5 players.
 */
public class Start implements CommandExecutor {

	//Set once the countdown runs, so a second /start starts no second one
	private static boolean started = false;

	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		//Check if command sender is an operator and no round or countdown runs yet
		if(sender.isOp() && !Game.running && !started) {
			//Check if there are enough players online
			if(Bukkit.getOnlinePlayers().size() >= Game.getSpawnAmount()/2 && Bukkit.getOnlinePlayers().size() > 1) {
				sender.sendMessage(Main.instance.prefix + Messages.get("started"));
				started = true;
				//Create timer
				new BukkitRunnable() {

					int time = 30;
					
					public void run() {
						//Send time-left
						if(time % 10 == 0 || (time <= 5 && time > 0)) {
							Bukkit.broadcastMessage(Main.instance.prefix+Messages.get("starting", time));
						}
						// At zero every online player is marked alive, their timer started and the
						// title shown, then the game runs and the task stops.
						if(time == 0) {

							for(Player p : Bukkit.getOnlinePlayers()) {
								//add player to alive-list
								Game.addAlive(p.getUniqueId());
								Game.startTimer(p);
								Game.title(p, "\u00a7a\u00a7l"+Messages.get("go"), "\u00a7e"+Messages.get("goodluck"), 1);
							}
							Game.running = true;
							cancel();
						}
						time--;
					}
				}.runTaskTimer(Main.instance, 20, 20);
			} else {
				sender.sendMessage(Main.instance.prefix+"\u00a7cNot enough players to start. You need at least \u00a74"+Game.getSpawnAmount()/2+" \u00a7cplayers");
			}
		}
		return true;
	}

}
