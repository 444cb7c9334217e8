/*
 * Checks, each on its own, the helpers that the jobs rely on: the time-left text, message
 * formatting reached through the plugin's class loader, and how a ConfigManager.Config writes and
 * reads its file.
 */
package me.QuaroLio.Varo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

/**
 * The rules that the jobs rest on, on the plugin as the stand-in server loaded it.
 */
public class RulesTest extends ServerTest {
	
	@Test
	public void timeLeftText(){
		long now = System.currentTimeMillis();
		// 90061500 ms is 1 day, 1 hour, 1 minute, 1 second and 500 ms; the extra 500 ms keeps the
		// seconds at 1 while time passes before the call.
		assertEquals("1 Day(s) 1 Hour(s) 1 Minute(s) 1 Second(s) ", Game.getMSG(now + 90061500));
		// 7200500 ms is 2 hours and 500 ms: zero minutes are left out but zero seconds are shown.
		assertEquals("2 Hour(s) 0 Second(s) ", Game.getMSG(now + 7200500));
		assertEquals("", Game.getMSG(now - 5000));
	}
	
	@Test
	public void messagesFillValuesColoursAndFallBack() throws Exception {
		ClassLoader loader = Bukkit.getPluginManager().getPlugins()[0].getClass().getClassLoader();
		Method get = loader.loadClass("me.QuaroLio.Varo.util.Messages").getMethod("get", String.class, Object[].class);
		assertEquals("\u00a73You can only play \u00a7e15 \u00a73minutes every \u00a7e12\u00a73 hours%n\u00a7cThis ensures equal opportunities.",
				get.invoke(null, "finished4", new Object[]{15, 12, 99}));
		assertEquals("\u00a7eYour time is over! You must wait \u00a76%v \u00a7ehours!", get.invoke(null, "timeover", new Object[0]));
		assertEquals("There is an error with a message", get.invoke(null, "nokey", new Object[0]));
	}
	
	@Test
	public void configKeepsDefaultsCommentsPathsAndTypes() throws Exception {
		JavaPlugin plugin = (JavaPlugin) Bukkit.getPluginManager().getPlugins()[0];
		ConfigManager.Config c = new ConfigManager(plugin).getNewConfig("test.yml");
		c.check("length", 15, "In minutes");
		c.check("length", 20, "In minutes");
		c.set("spawns.2.x", 1.5);
		c.set("spawns.1.x", 3);
		// Keys are written in the order they were set, '2' before '1', quoted, with the comment
		// line above length.
		assertEquals("# In minutes\nlength: 15\nspawns:\n  '2':\n    x: 1.5\n  '1':\n    x: 3\n", file("test.yml"));
		c = new ConfigManager(plugin).getNewConfig("test.yml");
		assertEquals("[2, 1]", c.getConfigurationSection("spawns").getKeys(false).toString());
		// 1.5 read as an int gives 1.
		assertEquals(1, c.getInt("spawns.2.x"));
		assertEquals(3.0, c.getDouble("spawns.1.x"), 0);
		c.set("spawns.2", null);
		assertFalse(new ConfigManager(plugin).getNewConfig("test.yml").contains("spawns.2.x"));
	}
	
}
