/*
 * Wraps the plugin's FileConfiguration: setConfig saves config.yml after every change, and
 * addDefaults writes a value only where the path holds nothing, so values already on disk survive
 * restarts.
 */
package me.wellevo.utl;

import me.wellevo.SignSpy;

/**
 * Reads and writes config.yml; every instance works on the plugin's one configuration.
 */
public class Config {
	SignSpy pl;

	public Config(SignSpy pl) {
		this.pl = pl;
	}

	public void setConfig(String path, Object value) {
		pl.getConfig().set(path, value);
		pl.saveConfig();
	}

	public String getConfigStr(String path) {
		return pl.getConfig().getString(path);
	}

	public boolean getConfigBool(String path) {
		return pl.getConfig().getBoolean(path);
	}

	public void addDefaults(String path, Object value) {
		if (pl.getConfig().get(path) == null) {
			setConfig(path, value);
		}
	}

	public void reload() {
		pl.reloadConfig();
	}
}
