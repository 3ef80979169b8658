/*
 * Handles player joins. For players who hold signspy.joinmsg and whose "state.joinmsg.<uuid>" flag
 * is true, it schedules an asynchronous task that asks a remote update endpoint for the latest
 * version. It then tells the player whether that matches the version in the plugin description.
 * versionCheck stores its results in the public fields version, cversion and isUpdated, which the
 * task reads afterwards to build the message.
 */
package me.wellevo.listeners;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import me.wellevo.SignSpy;
import me.wellevo.utl.Config;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;

public class JoinListener implements Listener {
	SignSpy pl;
	Config config;
	public String version;
	public String cversion;
    /**
     * This is the start of the POST body, and the resource id is appended to it when the request
     * is written.
     */
    private String key = "key=YOUR_API_KEY&resource=";
    public boolean isUpdated = true;
	public JoinListener(SignSpy pl){
		this.pl = pl;
		this.config = new Config(pl);
		
	}
	public boolean versionCheck(){
	    try {
	          PluginDescriptionFile pdf = pl.getDescription();
	          this.cversion = pdf.getVersion();

	          // The system property signspy.updateurl, when set, replaces the default endpoint.
	          HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("signspy.updateurl",
	                  "https://api.spigotmc.org/legacy/update.php?resource=56612")).openConnection();
	          // setDoOutput must be true before getOutputStream can be used to send the POST body.
	          con.setDoOutput(true);
	          con.setRequestMethod("POST");
	          try (OutputStream out = con.getOutputStream()) {
	              out.write((key + 56612).getBytes("UTF-8"));
	          }
	          try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
	              // Only the first response line is taken as the latest version.
	              this.version = in.readLine();
	          }
	          // If the response is empty, version is null and this counts as outdated.
	          this.isUpdated = cversion.equals(version);
	          return isUpdated;
	      } catch (MalformedURLException e) {
	          e.printStackTrace();
	          return false;
	      } catch (IOException e) {
	          e.printStackTrace();
	          return false;
	      }
	}
	
	@EventHandler
	public void joinEvent(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if(player.hasPermission("signspy.joinmsg") && config.getConfigBool("state.joinmsg." + player.getUniqueId())){
			// versionCheck waits on the network, so it runs off the server thread.
			pl.getServer().getScheduler().runTaskAsynchronously(pl, () -> {
			if(!versionCheck()){
			player.sendMessage(ChatColor.translateAlternateColorCodes('&',config.getConfigStr("signspy.prefix") + " &cThis version of signspy is not up to date! Lastest Version: " + version + " Current Version: " + cversion));
			}else{
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',config.getConfigStr("signspy.prefix") + " &2This version of signspy is up to date! Version: " + version));
			}
			});
			
		}
	}
}
