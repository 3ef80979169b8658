/*
 * Routes each /signspy call: a first word found in Commands.commands builds a new handler through
 * its CommandsEnum entry, while no words or an unknown word fall to the help listing. The pl.hlp
 * permission guards only that listing; a matched subcommand runs before any check here.
 */
package me.wellevo;

import java.util.Arrays;

import me.wellevo.command.Commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * The executor of /signspy: runs the subcommand named by the first word with the words after it,
 * or lists the subcommands.
 */
public class CommandManager implements CommandExecutor {
	SignSpy pl;

	public CommandManager(SignSpy pl) {
		this.pl = pl;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length > 0 && Commands.commands.containsKey(args[0])) {
			// copyOfRange drops the subcommand name, so "setprefix &5[Spy]" passes ["&5[Spy]"].
			return Commands.commands.get(args[0]).getCommand(pl)
					.onCommand(sender, Arrays.copyOfRange(args, 1, args.length));
		}
		if (!sender.hasPermission(pl.hlp)) {
			sender.sendMessage(ChatColor.RED + "You do not have access to this command!");
			pl.getLogger().info("Player " + sender.getName() + " was denied access to a SignSpy command.");
			return false;
		}
		for (String name : Commands.commands.keySet()) {
			sender.sendMessage("/signspy " + name + " - " + Commands.descriptions.get(name));
		}
		return true;
	}
}
