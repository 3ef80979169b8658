/* Stand-in for the Bukkit API (not Bukkit): who an inventory belongs to. */
package org.bukkit.inventory;

public interface InventoryHolder {
}
