/*
 * While the game runs, alive players leaving get a "left" quit message. Everyone else's quit
 * message is set to empty. Outside a running game, the default message stays.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener {
	
	@EventHandler
	public void onEvent(PlayerQuitEvent e) {
		if(Game.running) {
			if(Game.getAlive().contains(e.getPlayer().getUniqueId())) {
				e.setQuitMessage(Messages.get("left", e.getPlayer().getName()));
			} else e.setQuitMessage("");
		}
	}

}
