// Stand-in of the Minecraft chat component (stubs/): the text it shows.
package net.minecraft.server.v1_7_R4;

public class IChatBaseComponent {

	private final String text;

	public IChatBaseComponent(String text) {
		this.text = text;
	}

	public String toString() {
		return text;
	}

}
