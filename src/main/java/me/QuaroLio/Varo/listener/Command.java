/*
 * When Game.finished() returns true, every player command is cancelled unless it starts with one
 * of a fixed set of prefixes or exactly matches an entry in the config's allowed-cmds list. When
 * it returns false, nothing is blocked, because block stays false.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Command implements Listener {
	
	@EventHandler
	public void onEvent(PlayerCommandPreprocessEvent e) {
		// The message is lower-cased first, so the prefix checks and the config lookup ignore
		// case.
		String msg = e.getMessage().toLowerCase();
		boolean block = false;
		if(Game.finished()) {
			block = true;
		if(!Game.running && msg.startsWith("/start")) block = false;
		if(msg.startsWith("/reset")) block = false;
		if(msg.startsWith("/stats")) block = false;
		if(msg.startsWith("/s")) block = false;
		if(msg.startsWith("/players")) block = false;
		if(msg.startsWith("/p")) block = false;
		if(msg.startsWith("/revive")) block = false;
		// The whole lower-cased message, arguments included, must equal a listed entry exactly.
		if(Main.instance.getConfig().getStringList("allowed-cmds").contains(msg)) block = false;
		}
		e.setCancelled(block);
	}

}
