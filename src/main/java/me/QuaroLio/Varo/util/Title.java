package me.QuaroLio.Varo.util;

import net.minecraft.server.v1_7_R4.ChatSerializer;
import net.minecraft.server.v1_7_R4.IChatBaseComponent;
import net.minecraft.server.v1_7_R4.PlayerConnection;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.spigotmc.ProtocolInjector.PacketTitle;

public class Title {

	/**
	 * Sends the title, shown for time seconds, through Spigot's 1.8 protocol patch. Returns false
	 * and sends nothing for a client older than 1.8 (protocol version 47).
	 */
	public static boolean showTitle(Player p, String title, String sub, int time, int fadein, int fadeout) {
		PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
		if(connection.networkManager.getVersion() < 47) {
			return false;
		}
		connection.sendPacket(new PacketTitle(PacketTitle.Action.TIMES, fadein, time * 20, fadeout));
		connection.sendPacket(new PacketTitle(PacketTitle.Action.TITLE, component(title)));
		connection.sendPacket(new PacketTitle(PacketTitle.Action.SUBTITLE, component(sub)));
		return true;
	}
	
	/**
	 * A chat component of the text, made from its JSON form.
	 */
	static IChatBaseComponent component(String text) {
		return ChatSerializer.a("{\"text\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
	}
	
}
