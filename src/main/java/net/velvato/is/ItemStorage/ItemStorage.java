/*
 * Keeps named single items in the plugin config under the "items" section and lets players save,
 * list, give and delete them. Commands are routed by argument count: one argument for list, two
 * for save, four for give, and anything else shows help. The list command opens a paged menu
 * titled "ItemStorage" whose entries carry their config key as the last lore line. The MenuEvent
 * handler reads that line back to find which key to delete, so the lore layout built by list and
 * the parsing in the handler must stay in step.
 */
package net.velvato.is.ItemStorage;

import velvato.core.InventoryMenuAPI.InvGUI;
import velvato.core.InventoryMenuAPI.MenuEvent;
import velvato.core.itemstack.ItemBuilder;
import velvato.core.util.F;
import velvato.core.util.UtilInv;
import velvato.core.util.UtilMath;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemStorage extends JavaPlugin implements CommandExecutor, Listener {

	@Override
	public void onEnable() {
		// Without the core plugin the menu, formatting and inventory helpers are unavailable, so
		// the plugin disables itself and returns before registering the listener.
		if (Bukkit.getPluginManager().getPlugin("CT-Core") == null) {
			Bukkit.getLogger().severe("==========================================");
			Bukkit.getLogger().severe("CT-Core not found! Cannot start plugin!");
			Bukkit.getLogger().severe("Please download CT-Core in order to use this plugin!");
			Bukkit.getLogger().severe("==========================================");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}

		if (!this.getDataFolder().exists()) {
			this.getDataFolder().mkdir();
		}
		// Registration is what lets the remove handler receive MenuEvent at all.
		Bukkit.getPluginManager().registerEvents(this, this);

	}

	@EventHandler
	public void remove(MenuEvent e) {
		// The title must match the one passed to InvGUI in the list command, or no menu clicks are
		// handled.
		if (!e.getTitle().equals("ItemStorage")) {
			return;
		}
		// Any non-left click deletes, matching the right-click hint added by the list command.
		if (e.isLeftClick()) {
			return;
		}
		if (!e.getItem().hasItemMeta()) {
			return;
		}
		if (!e.getItem().getItemMeta().hasLore()) {
			return;
		}

		// The ID lines are added for every viewer, so the permission is checked here as well and
		// not only through the lore hint.
		if (!e.getPlayer().hasPermission("ist.delete")) {
			return;
		}
		// The last lore line holds the item's ID (added by the list command)
		final String id = ChatColor.stripColor(e.getItem().getItemMeta().getLore().get(e.getItem().getItemMeta().getLore().size() - 1));
		e.getPlayer().sendMessage(id);
		// Guards against a last lore line that names no stored key, so nothing is removed by
		// mistake.
		if (!getConfig().isSet("items." + id)) {
			e.getPlayer().sendMessage(F.error("There is no item saved with this ID!"));
			return;
		}
		// Setting null removes the key; saveConfig persists it, and closing the menu drops the now
		// stale entry from view.
		getConfig().set("items." + id, null);
		saveConfig();
		e.getPlayer().closeInventory();
		e.getPlayer().sendMessage(F.main("ItemStorage", "Item with ID " + F.name(id) + " has been removed!"));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player) ) {
			sender.sendMessage("You must be a player to use this command!");
			return true;
		}

		final Player p = (Player) sender;

		if (args.length == 0) {
			sendHelp(p);
			return true;
		}
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("list")) {
				final ConfigurationSection sec = getConfig().getConfigurationSection("items");

				// The section is null until the first item has been saved.
				if (sec == null) {
					p.sendMessage(F.error("There are currently no saved items!"));
					return true;
				}

				final ArrayList<ItemStack> is = new ArrayList<>();

				for (final String s : sec.getKeys(false)) {
					// Cloning keeps the lore added below off the stack held in the config.
					ItemStack tmp = getConfig().getItemStack("items." + s).clone();
					if (p.hasPermission("ist.delete")) {
						tmp = new ItemBuilder(tmp).lore("").lore("§eRight click to delete this item!").build();
					}
					// These lines are added last so the key ends the lore; for key "sword" the
					// lore ends "§bID:", "§bsword", and stripping colour yields "sword".
					tmp = new ItemBuilder(tmp).lore("§bID:").lore("§b" + s).build();

					is.add(tmp);
				}

				final InvGUI gui = new InvGUI(p, "ItemStorage", InvGUI.ROWS.ROW_5);
				gui.setPagedInv(is, 5, 0);
				gui.openInventory();
				is.clear();

				return true;
			}
			sendHelp(p);
			return true;
		}

		if (args.length == 2) {
			if (args[0].equalsIgnoreCase("save")) {
				if (!p.hasPermission("ist.save")) {
					p.sendMessage(F.error("You lack the proper permission to use this command!"));
					return true;
				}

				final String name = args[1];
				// Config paths use dots as separators, so "a.b" would create a nested section
				// instead of one item.
				if (name.contains(".")) {
					p.sendMessage(F.error("A name cannot contain a dot."));
					return true;
				}

				if (p.getInventory().getItemInMainHand() == null || p.getInventory().getItemInMainHand().getType() == Material.AIR) {
					p.sendMessage(F.error("You need to hold an item in your main hand to save it."));
					return true;
				}
				if (getConfig().isSet("items." + name)) {
					p.sendMessage(F.error("There is already an item with this name. " + F.elem(name)));
					return true;
				}
				final ItemStack is = p.getInventory().getItemInMainHand().clone();
				// Stored items always have amount one; give sets the real amount on a clone.
				is.setAmount(1);
				getConfig().set("items." + name, is);
				p.sendMessage(F.main("ItemStorage", "The item in your hand has been saved with the name " + F.name(name)));
				saveConfig();
				return true;
			}
			sendHelp(p);
			return true;
		}
		// Three arguments or more than four fall through to the help text.
		if (args.length == 4) {
			if (!args[0].equalsIgnoreCase("give")) {
				sendHelp(p);
				return true;
			}
			if (!p.hasPermission("ist.give")) {
				p.sendMessage(F.error("You lack the proper permission to use this command!"));
				return true;
			}
			final Player target = Bukkit.getPlayer(args[1]);
			final String id = args[2];
			if (target == null) {
				p.sendMessage(F.error(F.name(args[1]) + " is not online!"));
				return true;
			}
			if (!getConfig().isSet("items." + id)) {
				p.sendMessage(F.error(F.name(args[2]) + " is not a valid ID!"));
				return true;
			}
			// isInt is checked first so parseInt cannot throw, and values below one, such as "0"
			// or "-3", are rejected.
			if (!UtilMath.isInt(args[3]) || Integer.parseInt(args[3]) < 1) {
				p.sendMessage(F.error(F.name(args[3]) + " is not a valid number!"));
				return true;
			}

			final ItemStack item = getConfig().getItemStack("items." + id).clone();
			item.setAmount(Integer.parseInt(args[3]));
			UtilInv.insert(target, item, false);
			p.sendMessage(F.main("ItemStorage", "Item ID " + F.name(id)) + " has been given to player " + F.name(target.getName()));
			return true;
		}
		sendHelp(p);
		return true;
	}

	/**
	 * Sent for every argument pattern the command does not recognise.
	 */
	private void sendHelp(Player player) {
		player.sendMessage("§2===== §7ItemStorage Help §2=====");
		player.sendMessage(F.desc("/ist list", "Shows you a list with all saved Items."));
		player.sendMessage(F.desc("/ist save <name>", "Saves the item in your hand with the given name."));
		player.sendMessage(F.desc("/ist give <player> <name> <amount>", "Gives the player the item with the given name and amount."));
	}
}
