// Stand-in of the Minecraft server's network manager (stubs/): the client's protocol version, 47 for
// 1.8 and 5 for 1.7.
package net.minecraft.server.v1_7_R4;

public class NetworkManager {

	public int version = 47;

	public int getVersion() {
		return version;
	}

}
