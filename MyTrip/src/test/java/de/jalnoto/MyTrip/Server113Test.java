/*
 * Runs on a 1.13.2 server version, which Main reads as "1.13". It checks the older items the menus
 * use there: ARROW_KNOCKBACK on a list icon and a DAYLIGHT_DETECTOR in slot 6 of the effects menu.
 */
package de.jalnoto.MyTrip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Server113Test {

	@Test
	void menusUseTheOlderItemsOn113(@TempDir Path folder) throws Exception {
		// Must be set before start, because onEnable reads the version only once.
		System.setProperty("bukkit.version", "1.13.2-R0.1-SNAPSHOT");
		TestServer.start(folder, TestServer.drug(1, "Sleepy", "APPLE", "BREAD"), null);
		Player player = new Player();
		player.performCommand("mytrip drugs");
		assertTrue(player.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getEnchants().containsKey(Enchantment.ARROW_KNOCKBACK));

		player.performCommand("mytrip create Glow");
		player.place(4, Material.SUGAR);
		player.place(4, Material.PAPER);
		assertEquals(Material.DAYLIGHT_DETECTOR, player.getOpenInventory().getTopInventory().getItem(6).getType());
	}
}
