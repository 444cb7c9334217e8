// Stand-in of the Minecraft server's player connection (stubs/): a packet sent is printed as what
// the player's screen shows.
package net.minecraft.server.v1_7_R4;

import org.bukkit.Bukkit;

public class PlayerConnection {

	public final NetworkManager networkManager = new NetworkManager();
	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(Object packet) {
		Bukkit.print("[" + name + "] " + packet);
	}

}
