/*
 * Cancels damage to a player when Game.finished() holds while Game.running is false, or when the
 * player is in Game.freeze; other entities are untouched.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class Damage implements Listener {
	
	@EventHandler
	public void onEvent(EntityDamageEvent e) {
		if(e.getEntity() instanceof Player) {
			if(Game.finished() && !Game.running)
				e.setCancelled(true);
			if(Game.freeze.contains((Player) e.getEntity()))
				e.setCancelled(true);
		}
	}

}
