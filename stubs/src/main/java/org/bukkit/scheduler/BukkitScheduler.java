/* Stand-in for the Bukkit API (not Bukkit): runs a plug-in's tasks; standin.StandInServer is one. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/**
	 * Returns void here, while Bukkit's returns a BukkitTask.
	 */
	void runTaskAsynchronously(Plugin plugin, Runnable task);
}
