/* Stand-in for the Bukkit API (not Bukkit): a command. */
package org.bukkit.command;

public class Command {
}
