// Stand-in of the Bukkit API (stubs/): an item with its durability and its meta (name and owner).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	public final Material type;
	public short durability;
	private SkullMeta meta = new SkullMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	ItemStack(ItemStack item) {
		type = item.type;
		durability = item.durability;
		setItemMeta(item.meta);
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** A copy: changes show only once it is set again. */
	public SkullMeta getItemMeta() {
		SkullMeta copy = new SkullMeta();
		copy.setDisplayName(meta.getDisplayName());
		copy.setOwner(meta.getOwner());
		return copy;
	}

	public void setItemMeta(SkullMeta meta) {
		this.meta = meta;
		this.meta = getItemMeta();
	}

	public String toString() {
		return meta.getDisplayName() == null ? type.name() : meta.getDisplayName();
	}

}
