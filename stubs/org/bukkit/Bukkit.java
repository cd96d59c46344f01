// Server stand-in; main is the console.
package org.bukkit;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import velvato.core.InventoryMenuAPI.MenuEvent;

public class Bukkit {
	private static PluginManager plugins;
	private static Map<String, Player> players;

	public static PluginManager getPluginManager() {
		return plugins;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	/**
	 * Looks up only the exact name, unlike Bukkit, which also matches a case-insensitive name
	 * prefix.
	 */
	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static void main(String[] args) throws Exception {
		plugins = new PluginManager();
		players = new LinkedHashMap<>();
		new File("plugins").mkdir();
		for (final String file : args) {
			final Map<String, Object> yml = new Yaml().load(new FileReader(file));
			final JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
			plugin.name = (String) yml.get("name");
			plugins.put(plugin.name, plugin);
			((Map<String, ?>) yml.getOrDefault("commands", Map.of())).keySet().forEach(label -> plugins.commands.put(label, plugin));
		}
		plugins.values().forEach(JavaPlugin::onEnable);
		final Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			final String[] words = in.nextLine().split(" ");
			final Player player = words[0].equals("console") ? null : players.computeIfAbsent(words[0], Player::new);
			switch (words[1]) {
				case "op" -> player.op = true;
				case "hold" -> player.getInventory().hand = new ItemStack(Material.valueOf(words[2]));
				case "inv" -> player.sendMessage("carries " + player.getInventory());
				case "click" -> plugins.callEvent(new MenuEvent(player, player.menu.title, player.menu.page.get(Integer.parseInt(words[2])), words[3].equals("left")));
				default -> {
					final CommandSender sender = player != null ? player : message -> System.out.println("[console] " + message);
					final JavaPlugin plugin = plugins.commands.get(words[1].substring(1));
					if (plugin == null) {
						sender.sendMessage("Unknown command.");
					} else {
						((CommandExecutor) plugin).onCommand(sender, new Command(), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
					}
				}
			}
		}
	}

	public static class PluginManager extends LinkedHashMap<String, JavaPlugin> {
		private final Map<String, JavaPlugin> commands = new LinkedHashMap<>();
		private final ArrayList<Listener> listeners = new ArrayList<>();

		public JavaPlugin getPlugin(String name) {
			return get(name);
		}

		/**
		 * Only drops the plugin's command labels; Bukkit also calls onDisable and unregisters the
		 * plugin's listeners, and neither happens here.
		 */
		public void disablePlugin(JavaPlugin plugin) {
			commands.values().removeIf(plugin::equals);
		}

		public void registerEvents(Listener listener, JavaPlugin plugin) {
			listeners.add(listener);
		}

		public void callEvent(Object event) throws Exception {
			for (final Listener listener : listeners) {
				for (final Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
		}
	}
}
