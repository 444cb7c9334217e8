// Stand-in of the Bukkit API (stubs/): an objective with its title, slot and scores by entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	public String displayName;
	public DisplaySlot slot;
	public final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

	public void setDisplayName(String name) { displayName = name; }
	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

	public Score getScore(final String entry) {
		return new Score() {
			public void setScore(int score) {
				scores.put(entry, score);
			}
		};
	}

}
