// The stand-in server's console (stubs/): loads the plugin jar named as the argument and runs one
// typed line at a time (see README.md), until "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Console {

	public static void main(String[] args) throws Exception {
		Bukkit.start(new File(args[0]), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			if (!line(line)) {
				return;
			}
		}
		Bukkit.stop();
	}

	/** Runs one typed line; false once the server has stopped. */
	public static boolean line(String line) {
		line = line.trim();
		List<String> w = Arrays.asList(line.split(" +"));
		try {
			if (line.startsWith("/")) {
				Bukkit.dispatch(Bukkit.getConsoleSender(), line);
			} else if (w.get(0).equals("join")) {
				Bukkit.join(w.get(1), w.contains("op"), w.contains("1.7"));
			} else if (w.get(0).equals("wait")) {
				// Runs the ticks at once, twenty for each second asked, with no real time passing,
				// where a real server spaces its ticks about 50 ms apart; for example "wait 1.5"
				// runs 30 ticks.
				for (int i = 0; i < Double.parseDouble(w.get(1)) * 20; i++) {
					Bukkit.getScheduler().tick();
				}
			} else if (w.get(0).equals("ping")) {
				// Fired only when typed here; a real server fires it for each client's server list
				// request.
				ServerListPingEvent e = new ServerListPingEvent(Bukkit.getOnlinePlayers().size(), Bukkit.getMaxPlayers());
				Bukkit.getPluginManager().callEvent(e);
				Bukkit.print("ping: " + e.online + "/" + e.max + " players");
			} else if (w.get(0).equals("look")) {
				look(Bukkit.players.get(w.get(1)));
			} else if (w.get(0).equals("reload")) {
				Bukkit.reload();
			} else if (w.get(0).equals("stop")) {
				Bukkit.stop();
				return false;
			} else if (w.size() > 1 && Bukkit.getOnline(w.get(0)) != null) {
				act(Bukkit.getOnline(w.get(0)), w, line.substring(w.get(0).length()).trim());
			} else if (!line.isEmpty()) {
				Bukkit.print("? " + line + " (not online, or no such action)");
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return true;
	}

	/** A player's action: its event is fired, and a cancelled one is printed. */
	private static void act(Player p, List<String> w, String rest) {
		String action = w.get(1);
		Event e;
		if (action.startsWith("/")) {
			e = new PlayerCommandPreprocessEvent(p, rest);
		} else if (action.equals("move")) {
			e = new PlayerMoveEvent(p, new Location(Bukkit.world, Double.parseDouble(w.get(2)), Double.parseDouble(w.get(3)), Double.parseDouble(w.get(4)), 0, 0));
		} else if (action.equals("place")) {
			e = new BlockPlaceEvent(p);
		} else if (action.equals("break")) {
			e = new BlockBreakEvent(p);
		} else if (action.equals("interact")) {
			e = new PlayerInteractEvent(p);
		} else if (action.equals("hurt")) {
			e = new EntityDamageEvent(p);
		} else if (action.equals("click")) {
			e = new InventoryClickEvent(p);
		} else if (action.equals("sneak")) {
			p.sneaking = !p.sneaking;
			Bukkit.print(p.getName() + (p.sneaking ? " sneaks" : " stands up"));
			return;
		} else if (action.equals("die")) {
			p.killer = w.size() > 2 ? Bukkit.getOnline(w.get(2)) : null;
			e = new PlayerDeathEvent(p, p.getName() + " died");
			Bukkit.getPluginManager().callEvent(e);
			Bukkit.print(e.message);
			return;
		} else if (action.equals("respawn")) {
			e = new PlayerRespawnEvent(p);
		} else if (action.equals("quit")) {
			Bukkit.quit(p);
			return;
		} else {
			Bukkit.print("? " + action);
			return;
		}
		Bukkit.getPluginManager().callEvent(e);
		if (e.isCancelled()) {
			Bukkit.print(p.getName() + " " + action + " cancelled");
		} else if (e instanceof PlayerMoveEvent) {
			// The player moves only once listeners let the move stand; a cancelled move leaves the
			// location as it was, where CraftBukkit teleports the player back.
			p.teleport(((PlayerMoveEvent) e).to);
		} else if (e instanceof PlayerCommandPreprocessEvent) {
			Bukkit.dispatch(p, rest);
		}
	}

	/** The player's place and state, sidebar (title, then lines by score) and open inventory. */
	private static void look(Player p) {
		Bukkit.print(p.getName() + " at " + p.getLocation() + ", health " + p.health + ", food " + p.food + ", level " + p.level + ", " + p.mode + (p.isOnline() ? "" : ", offline"));
		for (Objective o : p.getScoreboard().objectives.values()) {
			if (o.slot == DisplaySlot.SIDEBAR) {
				Bukkit.print("sidebar: " + o.displayName);
				for (int score = o.scores.size() + 1; score > 0; score--) {
					for (Map.Entry<String, Integer> s : o.scores.entrySet()) {
						if (s.getValue() == score) {
							Bukkit.print("  " + score + " " + s.getKey());
						}
					}
				}
			}
		}
		Bukkit.print("open: " + p.openInventory.getName() + " " + p.openInventory.items);
	}

}
