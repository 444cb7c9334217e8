// Stand-in of the Bukkit API (stubs/).
package org.bukkit;

/**
 * Only SKULL_ITEM is here, of Bukkit's materials.
 */
public enum Material { SKULL_ITEM }
