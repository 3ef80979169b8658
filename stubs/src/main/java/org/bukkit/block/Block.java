/* Stand-in for the Bukkit API (not Bukkit): a block, known by its position. */
package org.bukkit.block;

import org.bukkit.Location;

public interface Block {
	Location getLocation();
}
