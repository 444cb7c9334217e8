// Stand-in of the Bukkit API (stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {

	public InventoryClickEvent(Player player) {
		super(player, null);
	}

	public Inventory getInventory() {
		return player.openInventory;
	}

}
