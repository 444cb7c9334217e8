/*
 * Cancels block breaks when Game.finished() holds and Game.running is false; while the game runs,
 * each break raises the break count in Stats.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.util.Stats;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Break implements Listener {
	
	@EventHandler
	public void onEvent(BlockBreakEvent e) {
		if(Game.finished() && !Game.running)
			e.setCancelled(true);
		if(Game.running)
			Stats.addBreak();
	}

}
