// Stand-in of the Bukkit API (stubs/): the meta of an item, with a skull's owner.
package org.bukkit.inventory.meta;

public class SkullMeta {

	private String displayName, owner;

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public String getOwner() { return owner; }
	public void setOwner(String owner) { this.owner = owner; }

}
