// Stand-in of the Bukkit API (stubs/): an online or offline player of the stand-in server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender, OfflinePlayer {

	private final String name;
	private final UUID id;
	public boolean op, sneaking;
	public Player killer;
	public Location location = Bukkit.world.getSpawnLocation();
	private Scoreboard scoreboard = new Scoreboard();
	private final PlayerInventory inventory = new PlayerInventory();
	public Inventory openInventory = inventory;
	public int level, food;
	public double health;
	public GameMode mode;

	public Player(String name, UUID id) {
		this.name = name;
		this.id = id;
	}

	public UUID getUniqueId() { return id; }
	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public boolean isOp() { return op; }
	public boolean isOnline() { return Bukkit.getOnline(name) == this; }
	public boolean isSneaking() { return sneaking; }

	public void sendMessage(String message) {
		Bukkit.print("[" + name + "] " + message);
	}

	public void kickPlayer(String message) {
		Bukkit.print(name + " kicked: " + message);
		Bukkit.quit(this);
	}

	public void teleport(Location to) { location = to; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public Player getKiller() { return killer; }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard board) { scoreboard = board; }
	public PlayerInventory getInventory() { return inventory; }
	public void openInventory(Inventory inv) { openInventory = inv; }
	/**
	 * Empty here, as are the flight, compass, experience and max health setters below; Bukkit
	 * applies each of these to the player.
	 */
	public void updateInventory() {}
	public void setAllowFlight(boolean flight) {}
	public void setCompassTarget(Location target) {}
	public void setLevel(int level) { this.level = level; }
	public void setExp(float exp) {}
	public void setGameMode(GameMode mode) { this.mode = mode; }
	public void setMaxHealth(double max) {}
	/**
	 * No range check here; CraftBukkit throws for health below zero or above the maximum.
	 */
	public void setHealth(double health) { this.health = health; }
	public void setFoodLevel(int food) { this.food = food; }

}
