// Stand-in of the Minecraft server's player entity (stubs/): only its connection.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(String name) {
		playerConnection = new PlayerConnection(name);
	}

}
