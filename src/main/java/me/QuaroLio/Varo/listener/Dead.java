/*
 * During a running game, each death is recorded through Game.addDead, and the death message
 * becomes the "killed" or "died" text. When Game.getAlive() then has exactly one entry, that
 * player is announced as the winner. Everyone online is shown a restart title, and Reset.reset()
 * is scheduled on the server thread.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.Main;
import me.QuaroLio.Varo.cmd.Reset;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Dead implements Listener {
	
	@EventHandler
	public void onEvent(PlayerDeathEvent e) {
		Player p = e.getEntity();
		if(Game.running) {
			Game.addDead(p.getUniqueId(), p.getName());
			// A non-null killer means another player got the kill, so both names go into the
			// "killed" message.
			if(p.getKiller() != null) {
				e.setDeathMessage(Messages.get("killed", e.getEntity().getName(), p.getKiller().getName()));
			} else e.setDeathMessage(Messages.get("died", e.getEntity().getName()));
			if(Game.getAlive().size() == 1) {
				Bukkit.broadcastMessage("");
				// the last survivor may be offline, so look the name up as an offline player
				Bukkit.broadcastMessage(Main.instance.prefix+Messages.get("winner", Bukkit.getOfflinePlayer(Game.getAlive().get(0)).getName()));
				Bukkit.broadcastMessage("");
				for(Player t : Bukkit.getOnlinePlayers()) Game.title(t, Messages.get("restarting"), "\u00a7410 "+Messages.get("seconds")+"!", 5);
				// 200 ticks is 10 seconds at the standard 20 ticks per second, matching the "10
				// seconds" shown in the title.
				Bukkit.getScheduler().runTaskLater(Main.instance, new Runnable() {

					@Override
					public void run() {
						Reset.reset();
					}
					
				}, 200L);
			}
		}
	}

}
