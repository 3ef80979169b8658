/* Stand-in for the Bukkit API (not Bukkit): the colours SignSpy names, and the translation of colour codes. */
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	BLUE('9'), GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Only lowercase codes are translated here; Bukkit also translates uppercase ones.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "\u00a7$1");
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
