// Stand-in of the Bukkit API (stubs/).
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

	UUID getUniqueId();

	String getName();

}
