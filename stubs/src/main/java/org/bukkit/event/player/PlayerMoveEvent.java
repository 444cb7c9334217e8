// Stand-in of the Bukkit API (stubs/).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {

	public final Location to;

	public PlayerMoveEvent(Player player, Location to) {
		super(player, null);
		this.to = to;
	}

}
