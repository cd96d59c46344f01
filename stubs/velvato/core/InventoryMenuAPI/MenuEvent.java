// CT-Core stand-in.
package velvato.core.InventoryMenuAPI;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public record MenuEvent(Player getPlayer, String getTitle, ItemStack getItem, boolean isLeftClick) {
}
