// Stand-in of the Bukkit API (stubs/): an event of a player, which a listener may cancel, with the
// message the server shows for it.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {

	protected final Player player;
	public String message;
	private boolean cancelled;

	public Event(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() { return player; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }

}
