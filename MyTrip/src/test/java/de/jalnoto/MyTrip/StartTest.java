/*
 * Enables the plugin over two saved drugs and checks that it writes config.yml, language.yml and
 * playerdata.yml. It also checks that drug 1's recipe is registered again with state true, and
 * that error 002 is logged for Broken, whose ingredient NOTHING is no material, leaving its state
 * false.
 */
package de.jalnoto.MyTrip;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@Test
	void enablingRecreatesTheSavedDrugs(@TempDir Path folder) throws Exception {
		TestServer.start(folder, TestServer.drug(1, "Sleepy", "APPLE", "BREAD") + TestServer.drug(2, "Broken", "SUGAR", "NOTHING"), null);
		Main plugin = JavaPlugin.getPlugin(Main.class);

		Path data = folder.resolve("plugins/MyTrip");
		assertTrue(Files.exists(data.resolve("config.yml")) && Files.exists(data.resolve("language.yml")) && Files.exists(data.resolve("playerdata.yml")));
		assertNotNull(Bukkit.getRecipe(new NamespacedKey(plugin, "mytrip_1")));
		assertTrue(plugin.fc.getDrugs().getBoolean("1.state"));
		assertFalse(plugin.fc.getDrugs().getBoolean("2.state"));
		// With no player at enable, the success message goes to the log, coloured with
		// plugin.fine.
		assertTrue(TestServer.LOG.contains(plugin.fine + "[IC] Created Sleepy."));
		assertTrue(TestServer.LOG.stream().anyMatch(line -> line.startsWith("[IC] Error 002") && line.contains("Broken")));
	}
}
