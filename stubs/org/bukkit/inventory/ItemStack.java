// Server stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private int amount = 1;
	private final ItemMeta meta = new ItemMeta(new ArrayList<>());

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return meta.hasLore();
	}

	/**
	 * Returns the stack's own meta, so lore edits apply at once, unlike Bukkit, which hands out a
	 * copy.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public ItemStack clone() {
		final ItemStack copy = new ItemStack(type);
		copy.amount = amount;
		copy.meta.getLore.addAll(meta.getLore);
		return copy;
	}

	public String toString() {
		return amount + " " + type + " " + meta.getLore;
	}

	public record ItemMeta(List<String> getLore) {
		public boolean hasLore() {
			return !getLore.isEmpty();
		}
	}
}
