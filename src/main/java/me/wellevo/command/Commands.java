package me.wellevo.command;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The /signspy subcommands in the order they were registered; a name registered again replaces
 * the old one.
 */
public class Commands {
	public static Map<String, CommandsEnum> commands = new LinkedHashMap<String, CommandsEnum>();
	public static Map<String, String> descriptions = new LinkedHashMap<String, String>();

	/**
	 * Both maps take the same key, so every name has a description. A name registered again keeps
	 * its first place in the listing.
	 */
	public static void registerCommand(String name, CommandsEnum value, String description) {
		commands.put(name, value);
		descriptions.put(name, description);
	}
}
