// Stand-in of Spigot's 1.8 protocol patch (stubs/): the title and tab list packets, shown as text.
package org.spigotmc;

import net.minecraft.server.v1_7_R4.IChatBaseComponent;

public class ProtocolInjector {

	public static class PacketTitle {

		public enum Action { TITLE, SUBTITLE, TIMES }

		private final String shown;

		public PacketTitle(Action action, IChatBaseComponent text) {
			shown = action.name().toLowerCase() + ": " + text;
		}

		public PacketTitle(Action action, int fadeIn, int stay, int fadeOut) {
			shown = "title times (ticks): fade in " + fadeIn + ", stay " + stay + ", fade out " + fadeOut;
		}

		public String toString() {
			return shown;
		}

	}

	public static class PacketTabHeader {

		private final String shown;

		public PacketTabHeader(IChatBaseComponent header, IChatBaseComponent footer) {
			shown = "tab: header " + header + " footer " + footer;
		}

		public String toString() {
			return shown;
		}

	}

}
