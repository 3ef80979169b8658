/* Stand-in for the Bukkit API (not Bukkit): where listeners are registered; standin.StandInServer is one. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
}
