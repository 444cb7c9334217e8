// Stand-in of the Bukkit API (stubs/): a chest view with its title and items.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {

	private final String name;
	public final List<ItemStack> items = new ArrayList<ItemStack>();

	public Inventory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Stores a copy, so the caller's stack may be changed and added again. */
	public void addItem(ItemStack item) {
		// Never merges stacks, unlike Bukkit.
		items.add(new ItemStack(item));
	}

}
