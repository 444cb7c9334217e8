// Stand-in of the Bukkit API (stubs/): the server list's online and max player counts.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServerListPingEvent extends Event {

	public final int online;
	public int max;

	public ServerListPingEvent(int online, int max) {
		super(null, null);
		this.online = online;
		this.max = max;
	}

	public void setMaxPlayers(int max) {
		this.max = max;
	}

}
