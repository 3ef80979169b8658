/*
 * Keeps per-slot icons and option names, shows them in a chest inventory, and turns clicks on it
 * into OptionClickEvents for one handler. setOption stamps the name and lore onto the icon and
 * records both at the slot; open builds a new inventory on each call, and the click listener
 * reacts only to the last one built. After the handler returns, its willClose and willDestroy
 * flags decide whether the view closes and whether the menu stops listening.
 */
package me.wellevo.utl;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * A chest menu of named options; a click on an option is handed to the handler by the option's
 * name, and no item moves.
 */
public class IconMenu implements Listener {
	String name;
	int size;
	OptionClickEventHandler handler;
	String[] optionNames;
	ItemStack[] optionIcons;
	Inventory inventory;

	/**
	 * Registration happens here, so a menu listens from construction on and is removed only when a
	 * handler sets willDestroy.
	 */
	public IconMenu(String name, int size, OptionClickEventHandler handler, Plugin plugin) {
		this.name = name;
		this.size = size;
		this.handler = handler;
		this.optionNames = new String[size];
		this.optionIcons = new ItemStack[size];
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * position must lie in 0 to size-1, else the array store throws
	 * ArrayIndexOutOfBoundsException; returning this lets calls chain.
	 */
	public IconMenu setOption(int position, ItemStack icon, String name, String... info) {
		ItemMeta meta = icon.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(info));
		icon.setItemMeta(meta);
		optionNames[position] = name;
		optionIcons[position] = icon;
		return this;
	}

	public void open(Player player) {
		inventory = Bukkit.createInventory(player, size, name);
		for (int i = 0; i < size; i++) {
			inventory.setItem(i, optionIcons[i]);
		}
		player.openInventory(inventory);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (!event.getInventory().equals(inventory)) {
			return;
		}
		event.setCancelled(true);
		int slot = event.getRawSlot();
		// Raw slots from size up lie in the player's own inventory below the chest; such clicks,
		// and clicks on empty slots, stay cancelled but reach no handler.
		if (slot >= 0 && slot < size && optionNames[slot] != null) {
			Player player = (Player) event.getWhoClicked();
			OptionClickEvent e = new OptionClickEvent(player, optionNames[slot]);
			handler.onOptionClick(e);
			if (e.willClose) {
				player.closeInventory();
			}
			if (e.willDestroy) {
				HandlerList.unregisterAll(this);
			}
		}
	}

	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}

	public static class OptionClickEvent {
		Player player;
		String name;
		boolean willClose;
		boolean willDestroy;

		public OptionClickEvent(Player player, String name) {
			this.player = player;
			this.name = name;
		}

		public Player getPlayer() {
			return player;
		}

		public String getName() {
			return name;
		}

		public void setWillClose(boolean willClose) {
			this.willClose = willClose;
		}

		public void setWillDestroy(boolean willDestroy) {
			this.willDestroy = willDestroy;
		}
	}
}
