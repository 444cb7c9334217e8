/*
 * Opens an inventory for the calling player that shows one player head for each UUID on Game's
 * dead list. Each head is named after that UUID's offline player name, or after the UUID string
 * when no offline player is returned.
 */
package me.QuaroLio.Varo.cmd;

import java.util.ArrayList;
import java.util.UUID;

import me.QuaroLio.Varo.Game;
import me.QuaroLio.Varo.util.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Players implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		//Check if command sender is player
		if(!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player)sender;
		//Get list of dead players
		ArrayList<UUID> l = Game.getDead();
		
		//Create inventory
		int size = l.size();
		// The count is rounded down to a multiple of 9 and one row is added, so 0 dead gives 9
		// slots, 9 gives 18 and 10 gives 18.
		size /= 9;
		size *= 9;
		size += 9;
		if(size == 0) size = 9;
		Inventory inv = Bukkit.createInventory(p, size, Messages.get("deadplayers"));
		p.openInventory(inv);
		//Create base
		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		// Damage value 3 on the skull item selects the player-head variant.
		skull.setDurability((short)3);
		//Loop through all dead players
		for(int i = 0;i<l.size();i++) {
			UUID id = l.get(i);
			String name = id.toString();
			if(Bukkit.getOfflinePlayer(id) != null) {
				name = Bukkit.getOfflinePlayer(id).getName();
			}
			//Add dead player to inventory
			SkullMeta meta = (SkullMeta)skull.getItemMeta();
			meta.setDisplayName(ChatColor.stripColor(name));
			// The owner is set by name so that the head shows that player's skin.
			meta.setOwner(name);
			skull.setItemMeta(meta);
			inv.addItem(skull);
			p.updateInventory();
		}
		return true;
	}

}
