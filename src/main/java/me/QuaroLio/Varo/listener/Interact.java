/*
 * Cancels any interaction by a player who is in Game.freeze; every other interaction passes
 * through unchanged.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class Interact implements Listener {
	
	@EventHandler
	public void onEvent(PlayerInteractEvent e) {
		if(Game.freeze.contains(e.getPlayer()))
			e.setCancelled(true);
	}

}
