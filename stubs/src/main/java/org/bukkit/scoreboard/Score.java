// Stand-in of the Bukkit API (stubs/).
package org.bukkit.scoreboard;

public interface Score {

	void setScore(int score);

}
