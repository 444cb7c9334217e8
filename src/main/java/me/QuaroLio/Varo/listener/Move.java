/*
 * Cancels the move event of any player in Game.freeze, so the player stays where they stand.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move implements Listener {
	
	@EventHandler
	public void onEvent(PlayerMoveEvent e) {
		// Frozen players cannot move.
		if(Game.freeze.contains(e.getPlayer()))
			e.setCancelled(true);
	}

}
