/*
 * Shares one server whose drugs.yml holds a valid drug, one with an unknown material and one with
 * an unknown ingredient. It checks the drug list, a drug's details view and the back button, and
 * that the command refuses a non-player sender and a missing subcommand.
 */
package de.jalnoto.MyTrip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DrugListTest {
	@TempDir
	static Path folder;

	@BeforeAll
	static void start() throws Exception {
		TestServer.start(folder, TestServer.drug(1, "Sleepy", "APPLE", "BREAD", "BLINDNESS", "POISON")
				+ TestServer.drug(2, "Lost", "NO_SUCH_ITEM", "BREAD")
				+ TestServer.drug(3, "Broken", "SUGAR", "NOTHING"), null);
	}

	@Test
	void listDetailsAndBack() {
		Player player = new Player();
		player.performCommand("mytrip drugs");
		Inventory list = player.getOpenInventory().getTopInventory();
		assertEquals("Drug list", player.getOpenInventory().getTitle());
		ItemMeta sleepy = list.getItem(0).getItemMeta();
		assertEquals(Material.APPLE, list.getItem(0).getType());
		assertEquals(ChatColor.GREEN + "Sleepy", sleepy.getDisplayName());
		// The state lore shows a green true for a drug whose recipe was made.
		assertEquals(List.of(ChatColor.GRAY + "State: " + ChatColor.GREEN + "true"), sleepy.getLore());
		// QUICK_CHARGE marks the icon on this server version; Server113Test expects
		// ARROW_KNOCKBACK on 1.13.
		assertTrue(sleepy.getEnchants().containsKey(Enchantment.QUICK_CHARGE));
		// the drug with an unknown material is skipped, the next one takes its slot
		assertEquals(Material.SUGAR, list.getItem(1).getType());
		// Broken's ingredient NOTHING made its recipe fail at enable, so its state shows a red
		// false.
		assertEquals(List.of(ChatColor.GRAY + "State: " + ChatColor.RED + "false"), list.getItem(1).getItemMeta().getLore());
		assertNull(list.getItem(2));
		// An item placed into the list is refused, and the slot stays empty.
		player.place(2, Material.DIRT);
		assertNull(list.getItem(2));

		player.click(0);
		Inventory details = player.getOpenInventory().getTopInventory();
		assertEquals("Sleepy", player.getOpenInventory().getTitle());
		// Slots 11, 20 and 29 lie nine apart, forming one column over three rows.
		for (int slot : new int[] {11, 20, 29}) {
			assertEquals(Material.BREAD, details.getItem(slot).getType());
		}
		assertEquals(Material.GRAY_STAINED_GLASS_PANE, details.getItem(0).getType());
		// Slot 46 lists the effects in number order, 47 shows the bloody flag and 50 the duration.
		assertEquals("BLINDNESS", details.getItem(46).getItemMeta().getLore().get(0));
		assertEquals("POISON", details.getItem(46).getItemMeta().getLore().get(1));
		assertEquals(List.of("false"), details.getItem(47).getItemMeta().getLore());
		assertEquals(List.of("100"), details.getItem(50).getItemMeta().getLore());
		// Slot 24 shows the result, with an unknown quality, x.
		assertEquals(ChatColor.WHITE + "Quality: x", details.getItem(24).getItemMeta().getLore().get(1));
		// Clicking the result changes nothing: the view stays open and the item stays in place.
		player.click(24);
		assertEquals("Sleepy", player.getOpenInventory().getTitle());
		assertEquals(Material.APPLE, details.getItem(24).getType());

		// Slot 49 goes back to the list, whose items can then be clicked again.
		player.click(49);
		assertEquals("Drug list", player.getOpenInventory().getTitle());
		player.click(0);
		assertEquals("Sleepy", player.getOpenInventory().getTitle());
	}

	@Test
	void commandNeedsAPlayerAndASubcommand() {
		List<String> messages = new ArrayList<>();
		// The method reference serves as the sender here, and it is no Player.
		org.bukkit.Bukkit.getServer().dispatchCommand(messages::add, "mytrip drugs");
		assertTrue(messages.get(0).endsWith("Only a player can open the menus."));
		Player player = new Player();
		player.performCommand("mytrip");
		// A bare /mytrip returns false, so the usage text is sent and no menu opens.
		assertEquals(List.of("message: /mytrip drugs | create <name> | delete <name>"), player.takeReceived());
		assertNull(player.getOpenInventory());
	}
}
