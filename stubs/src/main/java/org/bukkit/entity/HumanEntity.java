/* Stand-in for the Bukkit API (not Bukkit): a player as one who holds and opens inventories. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends CommandSender, InventoryHolder {
	void openInventory(Inventory inventory);

	void closeInventory();
}
