/*
 * Controls who may log in and sets up each joining player's display. A login that Game.join
 * accepts passes unchanged. Otherwise, if the game is running or the player is an operator, checks
 * for alive status and a timed ban decide the refusal text. Anyone else is refused as not ready.
 * On join, a running game replaces the join message, and when Main.instance.tab is set, the tab
 * header and footer are colored.
 */
package me.QuaroLio.Varo.listener;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.Main;
import me.QuaroLio.Varo.util.Messages;
import me.QuaroLio.Varo.util.TabList;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;

public class Join implements Listener {
	
	@EventHandler
	public void onEvent(PlayerLoginEvent e) {
		if(!Game.join(e.getPlayer())) {
		if(Game.running || e.getPlayer().isOp()) {
			// Default refusal; each later disallow call overwrites both the result and the
			// message.
			e.disallow(Result.KICK_OTHER, Messages.get("notplay"));
			if(Game.getAlive().contains(e.getPlayer().getUniqueId())) {
				if(Game.banned.containsKey(e.getPlayer().getUniqueId())) {
					long endOfBan = Game.banned.get(e.getPlayer().getUniqueId());
					long now = System.currentTimeMillis();
					// diff is the milliseconds left on the ban. For example, a ban ending 5000 ms
					// from now gives 5000, so the player is refused with the wait text.
					long diff = endOfBan - now;
					if(diff <= 0) {
						// An expired ban is only removed here, and the notplay refusal set earlier
						// still holds for this attempt.
						Game.banned.remove(e.getPlayer().getUniqueId());
					} else e.disallow(Result.KICK_BANNED, "\u00a7e"+Main.instance.project+" \u00a7c"+Messages.get("wait", Game.getMSG(endOfBan)));
				} else e.disallow(Result.KICK_OTHER, Messages.get("notplay"));
			} else e.disallow(Result.KICK_WHITELIST, Messages.get("youaredead"));
		} else e.disallow(Result.KICK_WHITELIST, Messages.get("notready", Main.instance.project));	
		}
	}
	
	@EventHandler
	public void onEvent2(PlayerJoinEvent e) {
		if(Game.running)e.setJoinMessage(Messages.get("joined", e.getPlayer().getName()));
		// Built with & color codes, which the next two lines convert to the server's section-sign
		// codes.
		String header = "&m &r{&e&l "+Main.instance.project+" &r}&m ", footer = "&aBy &lExampleAuthor";
		header = ChatColor.translateAlternateColorCodes('&', header);
		footer = ChatColor.translateAlternateColorCodes('&', footer);
		if(Main.instance.tab)TabList.setHeaderAndFooter(e.getPlayer(), header, footer);
	}

}
