// CT-Core stand-in.
package velvato.core.util;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UtilInv {
	public static void insert(Player player, ItemStack item, boolean update) {
		player.getInventory().add(item);
	}
}
