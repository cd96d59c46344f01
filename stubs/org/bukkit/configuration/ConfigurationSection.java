// Server stand-in.
package org.bukkit.configuration;

import java.util.LinkedHashMap;

import org.bukkit.inventory.ItemStack;

public class ConfigurationSection extends LinkedHashMap<String, Object> {
	/**
	 * deep is ignored and only top-level keys come back, unlike Bukkit, where true also lists
	 * nested paths.
	 */
	public Iterable<String> getKeys(boolean deep) {
		return keySet();
	}

	public boolean isSet(String path) {
		return find(path) != null;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return (ConfigurationSection) find(path);
	}

	public ItemStack getItemStack(String path) {
		return (ItemStack) find(path);
	}

	public void set(String path, Object value) {
		final String[] keys = path.split("\\.", 2);
		if (keys.length > 1) {
			((ConfigurationSection) computeIfAbsent(keys[0], key -> new ConfigurationSection())).set(keys[1], value);
		} else {
			compute(path, (key, old) -> value);
		}
	}

	private Object find(String path) {
		final String[] keys = path.split("\\.", 2);
		return keys.length < 2 ? get(path) : get(keys[0]) instanceof ConfigurationSection section ? section.find(keys[1]) : null;
	}
}
