/* Stand-in for the Bukkit API (not Bukkit): a plug-in. */
package org.bukkit.plugin;

public interface Plugin {
}
