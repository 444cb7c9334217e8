// Stand-in of the Bukkit API (stubs/): a login, which a listener may refuse with a reason.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerLoginEvent extends Event {

	public enum Result { ALLOWED, KICK_OTHER, KICK_BANNED, KICK_WHITELIST }

	public Result result = Result.ALLOWED;

	public PlayerLoginEvent(Player player) {
		super(player, null);
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}

}
