/*
 * Shows a nine-slot menu that displays the configured prefix, log file and message format as item
 * names, with an exit item in slot 0. The only click the handler acts on is exit, which closes and
 * destroys the menu. The class also has eCommand, dCommand and tjCommand, which write the same
 * per-UUID "state." and "state.joinmsg." keys as CommandGui and print matching chat confirmations.
 */
package me.wellevo.gui;

import me.wellevo.SignSpy;
import me.wellevo.utl.Config;
import me.wellevo.utl.IconMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ConfigGui {
	Config config;
	SignSpy plugin;
	String currentStatus;
	String ed;

    public ConfigGui(SignSpy plugin)
    {
        this.config = new Config(plugin);
        this.plugin = plugin;
    }
    public void eCommand(Player player){
		//Display enabled to player
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2SignSpy Enabled"));
			config.setConfig("state." + player.getUniqueId(), true);	
	}
	public void dCommand(Player player){
		//Display disabled to player
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSignSpy Disabled"));
			config.setConfig("state." + player.getUniqueId(), false);
	}
	public void tjCommand(Player player){
		//Toggle join messages for the player
		
		if(ed == "&2Enabled"){
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSignSpy Join Mesages Disabled"));
			config.setConfig("state.joinmsg." + player.getUniqueId(), false);
		}else{
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2SignSpy Join Mesages Enabled"));
			config.setConfig("state.joinmsg." + player.getUniqueId(), true);
		}
	}
	public void openCmdGui(Player player){
		// The translated prefix doubles as the item's display name, so it is shown exactly as chat
		// messages would show it.
		final String prefix = ChatColor.translateAlternateColorCodes('&', config.getConfigStr("signspy.prefix"));
		final String exit = ChatColor.translateAlternateColorCodes('&', "&cExit");
		// The color code is prepended before translation, so any & codes inside the config value
		// are translated too. For example, "&6" plus "signs.log" displays gold text.
		final String logfile = ChatColor.translateAlternateColorCodes('&', "&6" + config.getConfigStr("signspy.logfile"));
		final String format = ChatColor.translateAlternateColorCodes('&', "&5" + config.getConfigStr("signspy.format"));
	    
	    IconMenu menu = new IconMenu(ChatColor.translateAlternateColorCodes('&', "&6SignSpy Config Menu"), 9, new IconMenu.OptionClickEventHandler(){
	        @Override
	        public void onOptionClick(IconMenu.OptionClickEvent event)
	        {
	            String name = event.getName();
	            // Matching uses the translated display name, so the three info items in slots 3 to
	            // 5 fall through and the handler takes no action on them.
	            if (name.equals(exit)){ //Close the menu on the exit option
	                event.setWillClose(true);
	                event.setWillDestroy(true);
	            }
	        }
	    }, plugin)
	    
        .setOption(3, new ItemStack(Material.APPLE, 1), prefix, ChatColor.translateAlternateColorCodes('&', "&7SignSpy Prefix"))
        .setOption(0, new ItemStack(Material.SIGN, 1), exit, ChatColor.translateAlternateColorCodes('&', "&7Exit"))
        .setOption(4, new ItemStack(Material.APPLE, 1), logfile, ChatColor.translateAlternateColorCodes('&', "&7SignSpy LogFile"))
        .setOption(5, new ItemStack(Material.APPLE, 1), format, ChatColor.translateAlternateColorCodes('&', "&7SignSpy Format"));
	    menu.open(player);
		}
    
}
