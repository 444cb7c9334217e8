/*
 * Cancels any click inside an inventory whose title equals the "deadplayers" message, so nothing
 * in that view can be moved or taken.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.util.Messages;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Click implements Listener {
	
	@EventHandler
	public void onEvent(InventoryClickEvent e) {
		if(e.getInventory().getName().equals(Messages.get("deadplayers"))) e.setCancelled(true);
	}

}
