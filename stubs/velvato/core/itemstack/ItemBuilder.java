// CT-Core stand-in.
package velvato.core.itemstack;

import org.bukkit.inventory.ItemStack;

public record ItemBuilder(ItemStack build) {
	public ItemBuilder lore(String line) {
		build.getItemMeta().getLore().add(line);
		return this;
	}
}
