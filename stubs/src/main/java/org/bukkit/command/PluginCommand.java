// Stand-in of the Bukkit API (stubs/): a command of plugin.yml with its aliases and usage line.
package org.bukkit.command;

import java.util.List;
import java.util.Map;

public class PluginCommand extends Command {

	public final String name;
	public final List<?> aliases;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, Map<?, ?> info) {
		this.name = name;
		Object aliases = info.get("aliases");
		this.aliases = aliases instanceof List ? (List<?>) aliases : java.util.Collections.singletonList(aliases);
		usage = String.valueOf(info.get("usage"));
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** A false from the executor sends the usage line to the sender. */
	public void execute(CommandSender sender, String label, String[] args) {
		// With no executor set this throws, while Bukkit falls back to the plugin.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}

}
