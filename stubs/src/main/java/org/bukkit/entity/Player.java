/* Stand-in for the Bukkit API (not Bukkit): an online player. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.World;

public interface Player extends HumanEntity {
	UUID getUniqueId();

	World getWorld();
}
