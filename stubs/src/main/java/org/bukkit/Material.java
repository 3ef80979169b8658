/* Stand-in for the Bukkit API (not Bukkit): the materials SignSpy's menus show. */
package org.bukkit;

public enum Material {
	APPLE, GREEN_SHULKER_BOX, ORANGE_SHULKER_BOX, RED_SHULKER_BOX, SIGN
}
