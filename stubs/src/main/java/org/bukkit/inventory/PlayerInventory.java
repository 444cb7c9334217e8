// Stand-in of the Bukkit API (stubs/): a player's own inventory and armour.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public final ItemStack[] armour = new ItemStack[4];

	public PlayerInventory() {
		super("Inventory");
	}

	public void clear() { items.clear(); }
	public void setHelmet(ItemStack item) { armour[0] = item; }
	public void setChestplate(ItemStack item) { armour[1] = item; }
	public void setLeggings(ItemStack item) { armour[2] = item; }
	public void setBoots(ItemStack item) { armour[3] = item; }

}
