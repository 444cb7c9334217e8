/*
 * Cancels block placing when Game.finished() holds and Game.running is false; while the game runs,
 * each placement raises the place count in Stats.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.util.Stats;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class Place implements Listener {
	
	@EventHandler
	public void onEvent(BlockPlaceEvent e) {
		if(Game.finished() && !Game.running)
			e.setCancelled(true);
		if(Game.running)
			Stats.addPlace();
	}

}
