/*
 * Base for every SignSpy subcommand. It holds the plugin, the command name and the usage text.
 * Subclasses implement onCommand and use the helpers here to check permission, print usage, deny
 * access and join arguments.
 */
package me.wellevo.command;

import me.wellevo.SignSpy;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public abstract class CommandBase {
    SignSpy pl;
    String cmd;
    String usage;

    public CommandBase(SignSpy pl, String cmd, String usage) {
        this.pl = pl;
        this.cmd = cmd;
        this.usage = usage;
    }

    public abstract boolean onCommand(CommandSender sender, String[] args);

    protected String getCommand() {
        return this.cmd;
    }

    protected String getUsage() {
        return this.usage;
    }

    protected SignSpy getPlugin() {
        return this.pl;
    }

    /**
     * Adds a separator after every element but the last, so ["a","b","c"] from index 1 with commas
     * gives "b, c", and a start index at or past the end gives "".
     */
    protected String arrayToString(String[] array, int startingIndex, boolean useCommas) {
        String string = "";

        for (int i = startingIndex; i < array.length; i++) {
            string = i == array.length - 1 ? string + array[i] : string + array[i] + (useCommas ? ", " : " ");
        }

        return string;
    }

    protected boolean isAuthorized(CommandSender s) {
        // The node is "signspy." plus the trimmed command name, for example "signspy.on", and
        // operators pass regardless.
        if (s.hasPermission("signspy." + getCommand().trim()) || s.isOp()) {
            return true;
        }

        return false;
    }

    protected String getUsageMessage() {
        return ChatColor.RED + "Usage: " + ChatColor.GRAY + "/signspy " + getUsage();
    }

    protected void denyAccess(CommandSender s) {
        s.sendMessage(ChatColor.RED + "You do not have access to this command!");
        // Also writes the sender's name to the plugin log.
        getPlugin().getLogger().info("Player " + s.getName() + " was denied access to a SignSpy command.");
    }
}
