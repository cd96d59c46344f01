// CT-Core stand-in.
package velvato.core.InventoryMenuAPI;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InvGUI {
	public enum ROWS { ROW_5 }

	private final Player player;
	public final String title;
	public List<ItemStack> page;

	public InvGUI(Player player, String title, ROWS rows) {
		this.player = player;
		this.title = title;
	}

	public void setPagedInv(List<ItemStack> items, int rows, int page) {
		this.page = items.stream().skip(page * rows * 9L).limit(rows * 9L).toList();
	}

	public void openInventory() {
		player.menu = this;
		player.sendMessage("opens menu " + title + ": " + page);
	}
}
