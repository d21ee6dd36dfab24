/*
 * Runs ItemAPI, StackAPI, FileManager and ErrorAPI against one server, started once for the class
 * with drug 1, Sleepy, which holds effects HEAL and LUCK. Because that data is shared between the
 * test methods, a test that renames drug 1 puts the name back before it ends.
 */
package de.jalnoto.MyTrip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalnoto.MyTrip.API.ErrorAPI;
import de.jalnoto.MyTrip.API.ItemAPI;
import de.jalnoto.MyTrip.API.StackAPI;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApiTest {
	@TempDir
	static Path folder;
	static Main plugin;

	@BeforeAll
	static void start() throws Exception {
		TestServer.start(folder, TestServer.drug(1, "Sleepy", "APPLE", "BREAD", "HEAL", "LUCK"), null);
		plugin = JavaPlugin.getPlugin(Main.class);
	}

	@Test
	void itemApiHeadsAndErrors() {
		Player player = new Player();
		// With the head flag on, "Steve" is taken as the skull's owner rather than as a material
		// name.
		assertTrue(new ItemAPI().createItem("head", "STONE", "AIR, DIRT, STONE", "STONE", "Skull", null, "Steve", true, player));
		ItemStack head = Bukkit.getRecipe(new NamespacedKey(plugin, "mytrip_head")).getResult();
		assertEquals(Material.PLAYER_HEAD, head.getType());
		assertEquals("Steve", ((SkullMeta) head.getItemMeta()).getOwner());
		assertTrue(plugin.fc.getDrugs().getBoolean("head.state"));
		Inventory grid = player.getCraftingInventory();
		// The one-item rows sit in the middle column (slots 2 and 8), while the middle row AIR,
		// DIRT, STONE spans slots 4 to 6 with AIR as the empty slot, so this grid matches the
		// recipe.
		player.setGridItem(2, new ItemStack(Material.STONE));
		player.setGridItem(5, new ItemStack(Material.DIRT));
		player.setGridItem(6, new ItemStack(Material.STONE));
		player.setGridItem(8, new ItemStack(Material.STONE));
		// Slot 0 of the crafting inventory holds the result.
		assertEquals(Material.PLAYER_HEAD, grid.getItem(0).getType());

		assertTrue(new ItemAPI().createItem("pill", "SUGAR", "SUGAR", "SUGAR", "Pill", "A pill", "PAPER", false, null));
		assertEquals(List.of("A pill"), Bukkit.getRecipe(new NamespacedKey(plugin, "mytrip_pill")).getResult().getItemMeta().getLore());

		// Clears earlier messages so the list read below holds only this call's; index 1 is read
		// because another message comes first.
		player.takeReceived();
		assertFalse(new ItemAPI().createItem("row", "STONE", "STONE, NOPE, STONE", "STONE", "Row", null, "APPLE", false, player));
		assertTrue(player.takeReceived().get(1).endsWith(ChatColor.RED + "[IC] Error 002: Tryied to run itemCreator, but failed at Row. Is row2 (STONE, NOPE, STONE) legal?"));
		// A failed item still gets a state key, set to false, rather than none at all.
		assertFalse(plugin.fc.getDrugs().getBoolean("row.state"));
		assertNotNull(plugin.fc.getDrugs().getString("row.state"));
		// With no player given, the error text goes to the log instead of to chat.
		assertFalse(new ItemAPI().createItem("mat", "STONE", "STONE", "STONE", "Mat", null, "NOPE", false, null));
		assertTrue(TestServer.LOG.contains("[IC] Error 005: Tryied to run itemCreator, but failed at Mat. Is material (NOPE) legal?"));
		assertNull(Bukkit.getRecipe(new NamespacedKey(plugin, "mytrip_mat")));
	}

	@Test
	void stackApiBuilders() {
		ItemStack named = StackAPI.setItem(Material.PAPER, "Note");
		assertEquals("Note", named.getItemMeta().getDisplayName());
		assertEquals(Material.AIR, StackAPI.setSimpleItem(null).getType());
		assertEquals(Material.SUGAR, StackAPI.setSimpleItem(Material.SUGAR).getType());
		assertEquals(List.of("a", "b"), StackAPI.setLoreItem(Material.PAPER, "Note", List.of("a", "b")).getItemMeta().getLore());
		ItemMeta complex = StackAPI.setComplexItem(Material.PAPER, "Note", List.of("a")).getItemMeta();
		assertTrue(complex.getEnchants().containsKey(Enchantment.DURABILITY));
		assertTrue(complex.getItemFlags().contains(ItemFlag.HIDE_ENCHANTS));
		// Drug 1 has effects 1 and 2, so its next free effect number is 3; drug 2 does not exist,
		// so its first free one is 1.
		assertEquals(3, StackAPI.getEmptyEffectID(1));
		assertEquals(1, StackAPI.getEmptyEffectID(2));
	}

	@Test
	void fileManagerSavesAndReloads() throws Exception {
		Path drugs = plugin.getDataFolder().toPath().resolve("drugs.yml");
		plugin.fc.setup();
		assertEquals("Sleepy", plugin.getDrug("1.information.Displayname"));

		plugin.setDrug("1.information.Displayname", "Renamed");
		// Reloading drops the unsaved rename, so the name reads Sleepy again.
		plugin.fc.reloadDrugs();
		assertEquals("Sleepy", plugin.getDrug("1.information.Displayname"));
		plugin.setDrug("1.information.Displayname", "Renamed");
		plugin.fc.saveDrugs();
		assertTrue(Files.readString(drugs).contains("Displayname: Renamed"));

		plugin.fc.getPlayerData().set("Steve.addiction", 3);
		plugin.fc.savePlayerData();
		plugin.fc.getPlayerData().set("Steve.addiction", 4);
		// The reload brings back the saved 3, not the unsaved 4.
		plugin.fc.reloadPlayerData();
		assertEquals(3, plugin.fc.getPlayerData().getInt("Steve.addiction"));
		// Set only in memory, to restore the name for the other tests sharing this server.
		plugin.setDrug("1.information.Displayname", "Sleepy");
	}

	@Test
	void errorApiLogsTheCodeAndTrace() {
		ErrorAPI.printError(7, new Throwable().getStackTrace());
		// The log line starts with the code and a bracketed trace that includes this test method's
		// name.
		assertTrue(TestServer.LOG.stream().anyMatch(line -> line.startsWith("Error 7: [") && line.contains("errorApiLogsTheCodeAndTrace")));
	}
}
