/* Stand-in for the Bukkit API (not Bukkit): a stack of items with its name and lore. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
	}

	/**
	 * This returns the held meta itself; Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
}
