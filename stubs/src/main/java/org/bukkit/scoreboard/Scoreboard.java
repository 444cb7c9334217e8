// Stand-in of the Bukkit API (stubs/): a scoreboard with its objectives by name.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {

	public final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective registerNewObjective(String name, String criteria) {
		Objective o = new Objective();
		// Replaces a same-named objective, where Bukkit throws.
		objectives.put(name, o);
		return o;
	}

}
