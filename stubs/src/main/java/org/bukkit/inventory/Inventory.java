/* Stand-in for the Bukkit API (not Bukkit): a chest inventory. */
package org.bukkit.inventory;

public interface Inventory {
	void setItem(int index, ItemStack item);
}
