/*
 * While Game.finished() and Game.running both hold, the server list ping reports the size of
 * Game.getAlive() as the maximum player count.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class Server implements Listener {
	
	@EventHandler
	public void onEvent(ServerListPingEvent e) {
		if(Game.finished() && Game.running) {
			e.setMaxPlayers(Game.getAlive().size());
		}
	}

}
