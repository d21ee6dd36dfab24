/*
 * Starts with three drugs and deletes the middle one. Drug 3's name, material, ingredient and
 * effects move down to number 2, number 3 is emptied and drug 1 is left untouched, while deleting
 * the last drug only clears it.
 */
package de.jalnoto.MyTrip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalnoto.MyTrip.API.StackAPI;

import java.io.File;
import java.nio.file.Path;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeleteTest {

	@Test
	void deleteTheMiddleDrug(@TempDir Path folder) throws Exception {
		TestServer.start(folder, TestServer.drug(1, "One", "APPLE", "BREAD") + TestServer.drug(2, "Two", "SUGAR", "PAPER", "HEAL", "LUCK", "JUMP")
				+ TestServer.drug(3, "Three", "STONE", "DIRT", "POISON"), null);
		Main plugin = JavaPlugin.getPlugin(Main.class);
		Player player = new Player();
		// An unknown name changes nothing.
		player.performCommand("mytrip delete Nobody");
		assertTrue(player.takeReceived().get(0).endsWith("There is no drug called Nobody."));
		assertEquals("Three", plugin.getDrug("3.information.Displayname"));

		player.performCommand("mytrip delete Two");
		assertTrue(player.takeReceived().get(0).endsWith("Deleted Two."));
		FileConfiguration saved = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "drugs.yml"));
		// Read from disk, so the move was also saved.
		assertEquals("Three", saved.getString("2.information.Displayname"));
		assertEquals("DIRT", saved.getString("2.information.ingredients"));
		assertEquals("STONE", saved.getString("2.information.material"));
		assertEquals("POISON", saved.getString("2.effects.1"));
		// Drug 2's old effects 2 and 3 are gone; only the moved drug's single effect remains.
		assertNull(saved.getString("2.effects.2"));
		assertEquals(2, saved.getInt("2.drugnumber"));
		// The moved drug's state reads false.
		assertFalse(saved.getBoolean("2.state"));
		// Number 3 no longer has a drugnumber, so the loop in Main.onEnable would stop after 2.
		assertNull(saved.getString("3.drugnumber"));
		assertNull(saved.getString("3.information.ingredients"));
		assertNull(saved.getString("3.effects.1"));
		assertEquals("One", saved.getString("1.information.Displayname"));

		// the last drug is only cleared
		player.performCommand("mytrip delete Three");
		assertNull(plugin.getDrug("2.information.ingredients"));
		// With only drug 1 left, the first free number is 2.
		assertEquals(2, StackAPI.getEmptyDrugID());
	}
}
