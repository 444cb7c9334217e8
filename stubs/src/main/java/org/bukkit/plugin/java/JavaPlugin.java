// Stand-in of the Bukkit API (stubs/): the plugin's main class, given its folder, description and
// commands by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private PluginDescriptionFile description;
	private File dataFolder;
	private final List<PluginCommand> commands = new ArrayList<PluginCommand>();

	public void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
		Map<?, ?> cmds = (Map<?, ?>) description.yml.get("commands");
		for (Map.Entry<?, ?> c : cmds.entrySet()) {
			commands.add(new PluginCommand((String) c.getKey(), (Map<?, ?>) c.getValue()));
		}
	}

	public void onEnable() {}

	public void onDisable() {}

	/** The command of that name or alias, or null. */
	public PluginCommand getCommand(String name) {
		for (PluginCommand c : commands) {
			if (c.name.equals(name) || c.aliases.contains(name)) {
				return c;
			}
		}
		return null;
	}

	public String getName() {
		return description.getName();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** config.yml of the data folder, as it is on disk now. */
	public YamlConfiguration getConfig() {
		// Read anew on each call, so unsaved changes are lost, unlike Bukkit, which keeps it
		// loaded.
		return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

}
