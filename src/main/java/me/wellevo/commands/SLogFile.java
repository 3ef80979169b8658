/*
 * Sets the sign log file name, guarded by "signspy.setlog". It stores the first argument and
 * confirms behind the colored prefix. With no argument it asks for one and still returns true.
 */
package me.wellevo.commands;

import me.wellevo.SignSpy;
import me.wellevo.command.CommandBase;
import me.wellevo.utl.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class SLogFile extends CommandBase {
	Config config;

	public SLogFile(SignSpy pl) {
		super(pl, "setlog", "setlog");
		config = new Config(pl);
	}

	@Override
	public boolean onCommand(CommandSender s, String[] args) {
		if (isAuthorized(s)) {
			if (args.length > 0) {
				// Only args[0] is used, so "/signspy setlog signs.log extra" stores "signs.log".
				config.setConfig("signspy.logfile", args[0]);
				s.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getConfigStr("signspy.prefix")
								+ " &2Logfile has been set to: " + args[0]));
				return true;
			}
			s.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getConfigStr("signspy.prefix")
							+ " &2Please specify logfile!"));
			return true;
		}
		denyAccess(s);

		return false;
	}
}
