// Stand-in of the Bukkit API (stubs/): the registered listeners, called for each event they take.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Plugin plugin;

	public PluginManager(Plugin plugin) {
		this.plugin = plugin;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
				handlers.add(new Object[]{listener, m});
			}
		}
	}

	/** An exception in a listener is printed, and the other listeners still run. */
	public void callEvent(Event event) {
		// Runs in registration order, with no priorities, unlike Bukkit.
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h[0], event);
				} catch (Exception e) {
					e.printStackTrace(System.out);
				}
			}
		}
	}

	public Plugin[] getPlugins() {
		return new Plugin[]{plugin};
	}

}
