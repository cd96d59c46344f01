// Server stand-in.
package org.bukkit.entity;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

import velvato.core.InventoryMenuAPI.InvGUI;

public class Player implements CommandSender {
	private final String name;
	private final Inventory inventory = new Inventory();
	public boolean op;
	public InvGUI menu;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Grants every permission exactly when op is set, unlike Bukkit, where non-op players can hold
	 * permissions too.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void closeInventory() {
		menu = null;
		sendMessage("closes the menu");
	}

	public static class Inventory extends ArrayList<ItemStack> {
		public ItemStack hand;

		public ItemStack getItemInMainHand() {
			return hand;
		}
	}
}
