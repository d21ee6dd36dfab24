/*
 * Turns on the experimental permission and drugging station checks, then crafts drug 1 from bread
 * down the middle column. A craft here needs a crafting table named Drugging station in hand and
 * the permission mytrip.craft.1. A refusal sends a message and leaves the grid alone, while an
 * allowed craft adds an enchantment and a Right Click line to the drug.
 */
package de.jalnoto.MyTrip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Crafting with experimental.permissions and experimental.druggingstation on. */
class StationTest {
	/**
	 * Static, so both tests share the folder and the server, which is started once.
	 */
	@TempDir
	static Path folder;

	@BeforeAll
	static void start() throws Exception {
		// Written before start, so saveDefaultConfig leaves this config in place.
		TestServer.start(folder, TestServer.drug(1, "Sleepy", "APPLE", "BREAD"), "experimental:\n  permissions: true\n  druggingstation: true\n");
	}

	static ItemStack named(Material material, String name) {
		ItemStack stack = new ItemStack(material);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		stack.setItemMeta(meta);
		return stack;
	}

	@Test
	void refusals() {
		Player player = new Player();
		CraftTest.fillGrid(player, Material.BREAD, 1, 1, 1);
		String notable = "message: [MyTrip] " + ChatColor.RED + "You need to hold a Drugging station";
		// Three crafts are tried: holding nothing, holding paper named Note, then holding the
		// station without the permission.
		player.craft(false);
		player.setItemInHand(named(Material.PAPER, "Note"));
		player.craft(false);
		player.setItemInHand(named(Material.CRAFTING_TABLE, "Drugging station"));
		player.craft(false);
		String noPermission = "message: [MyTrip] " + ChatColor.RED + "You are not allowed to do this.";
		assertEquals(List.of(notable, notable, noPermission), player.takeReceived());
		assertNull(player.getInventory().getItem(0));
		// The refused crafts used none of the bread.
		assertEquals(1, player.getCraftingInventory().getItem(5).getAmount());
	}

	@Test
	void craftAtTheStation() {
		Player player = new Player();
		player.setItemInHand(named(Material.CRAFTING_TABLE, "Drugging station"));
		player.addPermission("mytrip.craft.1");
		CraftTest.fillGrid(player, Material.BREAD, 4, 5, 7);
		player.craft(false);
		ItemMeta drug = player.getInventory().getItem(0).getItemMeta();
		assertTrue(drug.getEnchants().containsKey(Enchantment.DAMAGE_ALL));
		assertEquals(ChatColor.GRAY + "Right Click", drug.getLore().get(0));
		assertTrue(drug.getLore().get(1).matches(ChatColor.WHITE + "Quality: [1-9]"));

		// shift with a full inventory: nothing is crafted and the grid is kept
		for (int slot = 1; slot < 36; slot++) {
			player.getInventory().setItem(slot, new ItemStack(Material.DIRT));
		}
		player.craft(true);
		// Slot 2 keeps the 3 left after the first craft took one of its 4.
		assertEquals(3, player.getCraftingInventory().getItem(2).getAmount());
		for (int slot = 1; slot < 36; slot++) {
			player.getInventory().clear(slot);
		}

		// shift: the mean of the middle column (3, 4, 6), and the column is used up
		player.craft(true);
		assertEquals(4, player.getInventory().getItem(1).getAmount());
		assertEquals(ChatColor.GREEN + "Sleepy", player.getInventory().getItem(1).getItemMeta().getDisplayName());
		assertNull(player.getCraftingInventory().getItem(2));
		assertNull(player.getCraftingInventory().getItem(8));
	}
}
