// Server stand-in.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.configuration.ConfigurationSection;

public class JavaPlugin {
	public String name;
	private final ConfigurationSection config = new ConfigurationSection();

	public void onEnable() {
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public ConfigurationSection getConfig() {
		return config;
	}

	/**
	 * Writes nothing, unlike Bukkit, which saves config.yml into the data folder.
	 */
	public void saveConfig() {
	}
}
