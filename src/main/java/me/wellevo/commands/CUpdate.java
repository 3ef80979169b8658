package me.wellevo.commands;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import me.wellevo.SignSpy;
import me.wellevo.command.CommandBase;
import me.wellevo.utl.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Handles the update-check subcommand. Its permission node follows the name "checkupdate", even
 * though it is registered as "cupdate".
 */
public class CUpdate extends CommandBase {
	Config config;
	SignSpy pl;
	public String version;
	public String cversion;
	private String key = "key=YOUR_API_KEY&resource=";
	/**
	 * Starts true and is overwritten only after a successful reply. Failed checks return false but
	 * leave it unchanged.
	 */
	public boolean isUpdated = true;

	public CUpdate(SignSpy pl) {
		super(pl, "checkupdate", "checkupdate");
		this.pl = pl;
		this.config = new Config(pl);
	}

	// Asks the update API for the latest version and compares it with the running one.
	public boolean versionCheck() {
		try {
			PluginDescriptionFile pdf = pl.getDescription();
			cversion = pdf.getVersion();
			HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("signspy.updateurl",
					"https://api.spigotmc.org/legacy/update.php?resource=56612"))
					.openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			// The resource id is appended to the key fragment, which ends in "resource=", to form
			// the POST body.
			try (OutputStream out = con.getOutputStream()) {
				out.write((key + 56612).getBytes("UTF-8"));
			}
			try (BufferedReader in = new BufferedReader(
					new InputStreamReader(con.getInputStream()))) {
				version = in.readLine();
			}
			// An exact string comparison, so any formatting difference counts as outdated. An
			// empty reply makes readLine return null, which counts as outdated too.
			isUpdated = cversion.equals(version);
			return isUpdated;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Network failures return false, which the caller reports as "not up to date", with
			// version still null.
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean onCommand(CommandSender s, String[] args) {
		if (isAuthorized(s)) {
			// Always true, so the usage message below is never sent.
			if (args.length >= 0) {
				// The check waits on the network, so it runs off the server thread.
				pl.getServer().getScheduler().runTaskAsynchronously(pl, () -> {
				if (!versionCheck()) {
					s.sendMessage(ChatColor.translateAlternateColorCodes(
							'&',
							config.getConfigStr("signspy.prefix")
									+ " &cThis version of signspy is not up to date! Latest Version: "
									+ this.version + " Current Version: "
									+ this.cversion));

				} else {
					s.sendMessage(ChatColor
							.translateAlternateColorCodes('&',
									config
											.getConfigStr("signspy.prefix")
											+ " &2This version of signspy is up to date!"));

				}
				});
				return true;
			}
			s.sendMessage(getUsageMessage());
		} else {

			// Used if the player lacks permission to use this command.
			denyAccess(s);
		}
		return false;
	}
}
