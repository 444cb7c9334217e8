// Stand-in of the Bukkit API (stubs/): the scheduler, run by the console 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private long now;
	private final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();

	public void runTaskLater(Plugin plugin, final Runnable task, long delay) {
		schedule(new BukkitRunnable() {
			public void run() {
				task.run();
			}
		}, delay, 0);
	}

	void schedule(BukkitRunnable task, long delay, long period) {
		task.next = now + delay;
		task.period = period;
		tasks.add(task);
	}

	/** Runs one tick: each task that is due, a timer again after its period. */
	public void tick() {
		now++;
		for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
			if (task.cancelled || task.next > now) {
				continue;
			}
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
			if (task.period > 0) {
				task.next += task.period;
			} else {
				task.cancelled = true;
			}
		}
		for (int i = tasks.size() - 1; i >= 0; i--) {
			if (tasks.get(i).cancelled) {
				tasks.remove(i);
			}
		}
	}

	/** A disabled plugin's tasks never run again. */
	public void cancelAll() {
		for (BukkitRunnable task : tasks) {
			task.cancelled = true;
		}
	}

}
