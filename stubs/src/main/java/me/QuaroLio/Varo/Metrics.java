// Stand-in of MCStats' Metrics (stubs/), an outside statistics service that can't be had here:
// it sends nothing.
package me.QuaroLio.Varo;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

	public Metrics(Plugin plugin) throws IOException {}

	public boolean start() {
		// This always gives false. The real class returns true unless the server opted out.
		return false;
	}

}
