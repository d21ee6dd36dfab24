/*
 * Walks the creation menus twice through /mytrip create, checking each menu title, the effect
 * choices, the messages and what is saved to drugs.yml. It then crafts the first drug and checks
 * that the second drug gets number 2 and a recipe of its own.
 */
package de.jalnoto.MyTrip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalnoto.MyTrip.Events.InventoryEvents;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreateDrugTest {

	@Test
	void createTwoDrugsInTheMenus(@TempDir Path folder) throws Exception {
		TestServer.start(folder, null, null);
		Main plugin = JavaPlugin.getPlugin(Main.class);
		Player player = new Player();
		player.performCommand("mytrip create Sleepy");
		assertEquals("Creation: material", player.getOpenInventory().getTitle());
		// Placing an item into slot 4 sets the material, then the ingredient, and each time moves
		// on to the next menu.
		player.place(4, Material.APPLE);
		assertEquals("Creation: ingredient", player.getOpenInventory().getTitle());
		player.place(4, Material.BREAD);
		assertEquals("Creation: effects", player.getOpenInventory().getTitle());
		// BELL in slot 6 is what this server version shows; Server113Test expects a
		// DAYLIGHT_DETECTOR there on 1.13.
		assertEquals(Material.BELL, player.getOpenInventory().getTopInventory().getItem(6).getType());
		// Four clicks are made, but only three effects, BLINDNESS, POISON and SPEED, end up saved
		// as effects 1 to 3.
		player.click(1);
		player.click(28);
		player.click(17);
		player.click(23);
		// A chosen effect's item leaves the menu.
		assertNull(player.getOpenInventory().getTopInventory().getItem(1));
		// the player's own inventory below the menu holds no effects
		player.getInventory().addItem(new ItemStack(Material.PAPER));
		// Slot 36 lies past the menu's last slot, 35, in the player's own inventory, so clicking
		// it twice chooses nothing and the paper stays where it is.
		player.click(36);
		player.click(36);
		assertEquals(Material.PAPER, player.getInventory().getItem(0).getType());
		// Slot 0 still shows ABSORPTION, an effect that was not chosen.
		assertEquals("ABSORPTION", player.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getDisplayName());
		player.click(35);
		assertEquals("Creation: bloody", player.getOpenInventory().getTitle());
		// Clears the messages so far, so that received below holds only the creation's messages.
		player.takeReceived();
		player.click(5);

		List<String> received = player.takeReceived();
		assertTrue(received.contains("message: " + InventoryEvents.prefix2 + ChatColor.YELLOW + "[IC] Trying to create Sleepy."));
		assertTrue(received.contains("message: " + InventoryEvents.prefix2 + ChatColor.GREEN + "[IC] Created Sleepy."));
		// Read back from disk, so this also checks that the drug was saved.
		FileConfiguration saved = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "drugs.yml"));
		assertEquals("APPLE", saved.getString("1.information.material"));
		assertEquals("BREAD", saved.getString("1.information.ingredients"));
		assertEquals("BLINDNESS", saved.getString("1.effects.1"));
		assertEquals("POISON", saved.getString("1.effects.2"));
		assertEquals("SPEED", saved.getString("1.effects.3"));
		assertNull(saved.getString("1.effects.4"));
		// Answering with slot 5 saved bloody as true.
		assertTrue(saved.getBoolean("1.effects.bloody") && saved.getBoolean("1.state"));
		assertEquals(100, saved.getInt("1.consume.duration"));
		assertEquals(1, saved.getInt("1.drugnumber"));

		// the recipe: the ingredient down the middle column
		player.setGridItem(2, new ItemStack(Material.BREAD));
		player.setGridItem(5, new ItemStack(Material.BREAD));
		// Two breads are not enough; the third one completes the column.
		assertNull(player.getCraftingInventory().getItem(0));
		player.setGridItem(8, new ItemStack(Material.BREAD));
		assertEquals(ChatColor.GREEN + "Sleepy", player.getCraftingInventory().getItem(0).getItemMeta().getDisplayName());

		player.performCommand("mytrip create Grim");
		player.place(4, Material.SUGAR);
		player.place(4, Material.PAPER);
		player.click(35);
		// Slot 6 in the bloody menu answers no, so bloody is saved as false.
		player.click(6);
		assertEquals(2, plugin.fc.getDrugs().getInt("2.drugnumber"));
		assertEquals("Grim", plugin.getDrug("2.information.Displayname"));
		assertTrue(!plugin.fc.getDrugs().getBoolean("2.effects.bloody") && plugin.fc.getDrugs().getBoolean("2.state"));
		assertNotNull(Bukkit.getRecipe(new NamespacedKey(plugin, "mytrip_2")));
	}
}
