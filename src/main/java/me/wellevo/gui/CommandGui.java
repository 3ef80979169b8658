/*
 * Builds a nine-slot menu through which a player switches their own sign-spying flag and
 * join-message flag, both kept in Config under keys made from the player's UUID. openCmdGui reads
 * both flags into the fields currentStatus and ed, turns them into colored labels, and registers a
 * click handler. The handler picks eCommand, dCommand or tjCommand by the clicked item's display
 * name. tjCommand bases its choice on ed as left by the most recent openCmdGui call on this
 * instance, so the menu must be opened before the toggle can act.
 */
package me.wellevo.gui;

import me.wellevo.SignSpy;
import me.wellevo.utl.Config;
import me.wellevo.utl.IconMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandGui {
	Config config;
	SignSpy plugin;
	/**
	 * Both hold colored labels once openCmdGui runs: currentStatus is "&2On" or "&cOff", and ed is
	 * "&2Enabled" or "&cDisabled".
	 */
	String currentStatus;
	String ed;

    public CommandGui(SignSpy plugin)
    {
        this.config = new Config(plugin);
        this.plugin = plugin;
    }
    public void eCommand(Player player){
		//Display enabled to player
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2SignSpy Enabled"));
			// "state." plus the UUID is the same key CSignListener reads to decide who receives
			// sign reports.
			config.setConfig("state." + player.getUniqueId(), true);	
	}
	public void dCommand(Player player){
		//Display disabled to player
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSignSpy Disabled"));
			config.setConfig("state." + player.getUniqueId(), false);
	}
	/**
	 * Picks the new value from the label in ed rather than from the config. When the menu showed
	 * "&2Enabled" it writes false, and in any other case it writes true.
	 */
	public void tjCommand(Player player){
		//Toggle join messages for the player
		
		if(ed == "&2Enabled"){
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSignSpy Join Mesages Disabled"));
			// JoinListener reads this "state.joinmsg." key before it sends the update notice.
			config.setConfig("state.joinmsg." + player.getUniqueId(), false);
		}else{
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2SignSpy Join Mesages Enabled"));
			config.setConfig("state.joinmsg." + player.getUniqueId(), true);
		}
	}
	public void openCmdGui(Player player){
		
        currentStatus = config.getConfigStr("state." + player.getUniqueId());
        ed = config.getConfigStr("state.joinmsg." + player.getUniqueId());
		// These strings are final so the anonymous handler can capture them. Clicks are matched by
		// comparing the item display name with these exact translated strings, so a label must
		// stay the same in setOption and in the handler.
		final String enable = ChatColor.translateAlternateColorCodes('&', "&2Enable");
		final String disable = ChatColor.translateAlternateColorCodes('&', "&cDisable");
		final String cstat = ChatColor.translateAlternateColorCodes('&', "&6Current Status");
		final String jmessages = ChatColor.translateAlternateColorCodes('&', "&eJoin Messages");
		final String exit = ChatColor.translateAlternateColorCodes('&', "&4Close");
	    // For example, a stored "true" becomes "&2On", and anything else becomes "&cOff". The
	    // color codes are translated later, in setOption.
	    currentStatus = (currentStatus == "true") ? "&2On":"&cOff";
	    ed = (ed == "true") ? "&2Enabled":"&cDisabled";
	    // The layout is slot 0 close, 3 enable, 4 status, 5 disable and 8 join-message toggle.
	    IconMenu menu = new IconMenu(ChatColor.translateAlternateColorCodes('&', "&6SignSpy Menu"), 9, new IconMenu.OptionClickEventHandler(){
	        @Override
	        public void onOptionClick(IconMenu.OptionClickEvent event)
	        {
	            String name = event.getName();
	            Player player = event.getPlayer();
	            if (name.equals(enable))
	            {eCommand(player);
	                // Options that change state close and destroy the menu, so the next openCmdGui
	                // rebuilds it with fresh labels.
	                event.setWillDestroy(true); //Destroy this inventory instance
	                event.setWillClose(true);
	            } else if (name.equals(disable))
	            {dCommand(player);
	                event.setWillDestroy(true); //Destroy this inventory instance
	                event.setWillClose(true);
	            }else if (name.equals(cstat))
	            {
	                // The status item only displays information, so clicking it leaves the menu in
	                // place.
	                event.setWillDestroy(false); //Keep the menu open
	                event.setWillClose(false);
	            }else if (name.equals(exit))
	            {
	                event.setWillDestroy(true); //Destroy this inventory instance
	                event.setWillClose(true);
	            }else if (name.equals(jmessages))
	            {
	                tjCommand(player);
	                event.setWillDestroy(true); //Destroy this inventory instance
	                event.setWillClose(true);
	            }
	        }
	    }, plugin)
	    
        .setOption(3, new ItemStack(Material.GREEN_SHULKER_BOX, 1), enable, ChatColor.translateAlternateColorCodes('&', "&7Enable SignSpy for you"))
	    	    .setOption(4, new ItemStack(Material.APPLE, 1), cstat, ChatColor.translateAlternateColorCodes('&', currentStatus))
	        	.setOption(5, new ItemStack(Material.RED_SHULKER_BOX, 1), disable, ChatColor.translateAlternateColorCodes('&', "&7Disable SignSpy for you"))
	        	.setOption(0, new ItemStack(Material.SIGN, 1), exit, ChatColor.translateAlternateColorCodes('&', "&4Close Menu"))
	        	.setOption(8, new ItemStack(Material.ORANGE_SHULKER_BOX, 1), jmessages, ChatColor.translateAlternateColorCodes('&', "&7Toggle join messages. Currently " + ed));
	    menu.open(player);
		}
    
}
