/*
 * Reacts to each sign edit by relaying the sign's text and location to online players who hold
 * signspy.spy and whose "state.<uuid>" config flag is true. It can also echo the text back to the
 * writer and log it through the plugin's logger. The constructor registers the listener itself, so
 * building an instance is all that is needed to start receiving events.
 */
package me.wellevo.listeners;

import java.util.logging.Logger;

import me.wellevo.SignSpy;
import me.wellevo.utl.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class CSignListener implements Listener {
	
	Logger logger = Logger.getLogger("log");
	SignSpy plugin;
	Config config;

	
	public CSignListener(SignSpy plugin){
		// Registration happens here, so each extra instance would add another handler and repeat
		// every report.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
		this.config = new Config(plugin);
	}
	@EventHandler
	public void signListener(SignChangeEvent e) {
		// The prefix is read from config on every event.
		String withoutColor = config.getConfigStr("signspy.prefix"); //Grab the configured prefix.
		String prefix = ChatColor.translateAlternateColorCodes('&', withoutColor); //Translate the color codes
		Player player = e.getPlayer();
		Location loc = e.getBlock().getLocation();
		String signline1 = e.getLine(0);
		String signline2 = e.getLine(1);
		String signline3 = e.getLine(2);
		String signline4 = e.getLine(3);
		String pName = player.getName();
		String world = player.getWorld().getName();
		int blockX = loc.getBlockX();
		int blockY = loc.getBlockY();
		int blockZ = loc.getBlockZ();
		
		for(Player sendTo : Bukkit.getServer().getOnlinePlayers()) //For every player online.
		{
			if(sendTo.hasPermission("signspy.spy") && config.getConfigBool("state." + sendTo.getUniqueId())) //If they have the permission "signspy.spy" and if their state is true.
		{
			// Placeholders are replaced before colors are translated. For example, the format
			// "%player% at %blockX%,%blockY%,%blockZ%" for Steve at 10, 64, -3 yields "Steve at
			// 10,64,-3". %world% comes from the player's world.
			sendTo.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&',config.getConfigStr("signspy.format").replace("%player%", pName).replace("%world%", world).replace("%blockX%", Integer.toString(blockX)).replace("%blockY%", Integer.toString(blockY)).replace("%blockZ%", Integer.toString(blockZ))));
            // Sign lines are sent as written, with no color translation.
            sendTo.sendMessage(prefix + " " + "Line 1: " + signline1);
            sendTo.sendMessage(prefix + " " + "Line 2: " + signline2);
            sendTo.sendMessage(prefix + " " + "Line 3: " + signline3);
            sendTo.sendMessage(prefix + " " + "Line 4: " + signline4);	
		}
		}
		// Writers who hold signspy.spy never get this echo. They see their sign in the loop above
		// only while their own state flag is true.
		if(player.hasPermission("signspy.recieve") && !player.hasPermission("signspy.spy")){//IF we want to send a message to the player that placed the sign.
			
			player.sendMessage(prefix + " " + "You placed a sign: ");
            player.sendMessage(prefix + " " + "Line 1: " + signline1);
            player.sendMessage(prefix + " " + "Line 2: " + signline2);
            player.sendMessage(prefix + " " + "Line 3: " + signline3);
            player.sendMessage(prefix + " " + "Line 4: " + signline4);
		}
		// Logging runs for every sign, whether or not anyone was sent a message.
		plugin.logger.getLogger().info("A sign was placed by \""  + player.getName() + "\" In world \"" + player.getWorld().getName()+ "\" - X:" + loc.getBlockX() + " Y:" + loc.getBlockY() + " Z:" + loc.getBlockZ());
		plugin.logger.getLogger().info("Line 1: \"" + signline1 + "\" Line 2: \"" + signline2 + "\" Line 3: \"" + signline3 + "\" Line 4: \"" + signline4 + "\"");
	}

}
