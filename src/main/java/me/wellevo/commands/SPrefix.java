/*
 * Sets the chat prefix used in SignSpy messages, guarded by "signspy.setprefix". It saves the
 * first argument as the new prefix. With no argument it prompts for one and still returns true.
 */
package me.wellevo.commands;

import me.wellevo.SignSpy;
import me.wellevo.command.CommandBase;
import me.wellevo.utl.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class SPrefix extends CommandBase {
	Config config;

	public SPrefix(SignSpy pl) {
		super(pl, "setprefix", "setprefix");
		config = new Config(pl);
	}

	@Override
	public boolean onCommand(CommandSender s, String[] args) {
		if (isAuthorized(s)) {
			if (args.length > 0) {
				config.setConfig("signspy.prefix", args[0]);
				// The prefix is read back after setConfig, so the confirmation is shown behind the
				// new prefix.
				s.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getConfigStr("signspy.prefix")
								+ " &2Prefix has been set to... well... You already saw it."));
				return true;
			}
			s.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getConfigStr("signspy.prefix")
							+ " &2Please specify prefix!"));
			return true;
		}
		denyAccess(s);

		return false;
	}
}
