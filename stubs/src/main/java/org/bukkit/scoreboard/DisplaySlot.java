// Stand-in of the Bukkit API (stubs/).
package org.bukkit.scoreboard;

public enum DisplaySlot { SIDEBAR }
