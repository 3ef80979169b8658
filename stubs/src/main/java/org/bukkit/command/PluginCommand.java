/* Stand-in for the Bukkit API (not Bukkit): a command that a plug-in's plugin.yml declares. */
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
