/*
 * On respawn, a player whose UUID is in Game.getDead() is kicked with the "lost" message, which
 * names the project.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.Main;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Respawn implements Listener {
	
	@EventHandler
	public void onEvent(PlayerRespawnEvent e) {
		if(Game.getDead().contains(e.getPlayer().getUniqueId())) {
			e.getPlayer().kickPlayer(Messages.get("lost", Main.instance.project));
		}
	}

}
