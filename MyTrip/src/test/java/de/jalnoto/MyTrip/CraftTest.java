/*
 * Creates drug Sleepy through the menus, then crafts it from bread down the middle column. A
 * shift-craft gives nothing, while a normal craft gives one drug with a one-digit quality and uses
 * one bread from each slot. A recipe that is not a drug gets no lore.
 */
package de.jalnoto.MyTrip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CraftTest {

	/**
	 * Puts amounts[0], [1] and [2] of the material into slots 2, 5 and 8, the middle column from
	 * top to bottom; amounts needs at least three values.
	 */
	static void fillGrid(Player player, Material material, int... amounts) {
		for (int i = 0; i < 3; i++) {
			player.setGridItem(2 + 3 * i, new ItemStack(material, amounts[i]));
		}
	}

	@Test
	void craftADrugMadeInTheMenus(@TempDir Path folder) throws Exception {
		TestServer.start(folder, null, null);
		Player player = new Player();
		player.performCommand("mytrip create Sleepy");
		player.place(4, Material.APPLE);
		player.place(4, Material.BREAD);
		// Slot 35 leaves the effects menu with none chosen, and slot 5 answers the bloody question
		// with yes.
		player.click(35);
		player.click(5);

		fillGrid(player, Material.BREAD, 2, 2, 2);
		player.craft(true);
		assertNull(player.getInventory().getItem(0));
		player.craft(false);
		ItemStack drug = player.getInventory().getItem(0);
		assertEquals(Material.APPLE, drug.getType());
		assertEquals(ChatColor.GREEN + "Sleepy", drug.getItemMeta().getDisplayName());
		List<String> lore = drug.getItemMeta().getLore();
		assertEquals(1, lore.size());
		assertTrue(lore.get(0).matches(ChatColor.WHITE + "Quality: [1-9]"));
		// Each slot held 2, so one craft leaves 1.
		assertEquals(1, player.getCraftingInventory().getItem(5).getAmount());

		// crafting something that is no drug is left alone
		ShapedRecipe stone = new ShapedRecipe(new NamespacedKey(JavaPlugin.getPlugin(Main.class), "stone"), new ItemStack(Material.STONE));
		stone.shape("   ", " D ", "   ").setIngredient('D', Material.DIRT);
		Bukkit.addRecipe(stone);
		fillGrid(player, Material.AIR, 1, 1, 1);
		player.setGridItem(5, new ItemStack(Material.DIRT));
		player.craft(false);
		assertEquals(Material.STONE, player.getInventory().getItem(1).getType());
		assertNull(player.getInventory().getItem(1).getItemMeta().getLore());
	}
}
