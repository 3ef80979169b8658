/*
 * Sets the sign message format from the command arguments, guarded by "signspy.setformat". It
 * saves the text and echoes it back behind the colored prefix. With no arguments it asks for a
 * format and still returns true.
 */
package me.wellevo.commands;

import me.wellevo.SignSpy;
import me.wellevo.command.CommandBase;
import me.wellevo.utl.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class SFormat extends CommandBase {
	Config config;

	public SFormat(SignSpy pl) {
		super(pl, "setformat", "setformat");
		config = new Config(pl);
	}

	@Override
	public boolean onCommand(CommandSender s, String[] args) {
		if (isAuthorized(s)) {
			if (args.length > 0) {
				// All arguments are joined with single spaces from index 0, so
				// ["&2Sign","by","%player%"] becomes "&2Sign by %player%".
				String format = arrayToString(args, 0, false);
				config.setConfig("signspy.format", format);
				s.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getConfigStr("signspy.prefix")
								+ " &2Format has been set to: " + format));
				return true;
			}
			s.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getConfigStr("signspy.prefix")
							+ " &2Please specify format!"));
			return true;
		}
		denyAccess(s);

		return false;
	}
}
