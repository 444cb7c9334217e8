package me.QuaroLio.Varo.util;

import net.minecraft.server.v1_7_R4.PlayerConnection;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.spigotmc.ProtocolInjector.PacketTabHeader;

public class TabList {

	/**
	 * Sends the tab list's header and footer to a 1.8 client (protocol version 47); older clients
	 * get nothing.
	 */
	public static void setHeaderAndFooter(Player p, String rawHeader, String rawFooter) {
		PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
		if(connection.networkManager.getVersion() >= 47) {
			connection.sendPacket(new PacketTabHeader(Title.component(rawHeader), Title.component(rawFooter)));
		}
	}

}
