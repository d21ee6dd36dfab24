/*
 * Plugin entry point: onEnable writes the default config and language.yml, sets up the
 * FileManager, reads the server version, registers the two listeners and registers each saved
 * drug's recipe again, while onCommand routes the delete, drugs and create subcommands. getDrug,
 * setDrug and getWord all go through fc, so they may only be called after onEnable has run setup.
 */
package de.jalnoto.MyTrip;

import de.jalnoto.MyTrip.API.ItemAPI;
import de.jalnoto.MyTrip.API.StackAPI;
import de.jalnoto.MyTrip.Events.InventoryEvents;
import de.jalnoto.MyTrip.Events.MenuEvents;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Null until onEnable sets it up, which must happen before anything reads drugs or words.
	 */
	public FileManager fc;
	
	// The success colour of messages and drug names
	public String fine = ChatColor.GREEN.toString();
	
	// Purchase check: nothing here sells or sets it
	public final boolean premium = false;
	
	// Major and minor server version, e.g. "1.16"
	public String server;
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		if (!new File(getDataFolder(), "language.yml").exists()) {
			saveResource("language.yml", false);
		}
		fc = new FileManager();
		fc.setup();
		// "1.13.2-R0.1-SNAPSHOT" splits on dots and dashes into 1, 13, 2, R0, 1, SNAPSHOT, so
		// server becomes "1.13".
		String[] version = Bukkit.getBukkitVersion().split("[.-]");
		server = version[0] + "." + version[1];
		
		// InventoryEvents first: both answer a drug's details view, and MenuEvents' result must stay open
		getServer().getPluginManager().registerEvents(new InventoryEvents(), this);
		getServer().getPluginManager().registerEvents(new MenuEvents(), this);
		
		// Register the saved drugs' recipes again
		for (int i = 1; getDrug(i + ".drugnumber") != null; i++) {
			// Drug numbers are read from 1 up to the first one without a drugnumber; the single
			// ingredient string is given as all three rows, which puts it down the middle column
			// of the grid.
			String ingredients = getDrug(i + ".information.ingredients");
			new ItemAPI().createItem(String.valueOf(i), ingredients, ingredients, ingredients, getDrug(i + ".information.Displayname"), null, getDrug(i + ".information.material"), false, null);
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// "mytrip create" has just one argument and returns false here, so Bukkit shows the
		// command's usage.
		if (args.length == 0 || (!args[0].equals("drugs") && args.length < 2)) {
			return false;
		}
		if (args[0].equals("delete")) {
			int id = StackAPI.getDrugID(args[1]);
			if (id == 0) {
				sender.sendMessage(InventoryEvents.prefix2 + ChatColor.RED + "There is no drug called " + args[1] + ".");
				return true;
			}
			StackAPI.deleteDrug(id, sender instanceof Player ? (Player) sender : null);
			sender.sendMessage(InventoryEvents.prefix2 + fine + "Deleted " + args[1] + ".");
			return true;
		}
		if (!(sender instanceof Player)) {
			sender.sendMessage(InventoryEvents.prefix2 + ChatColor.RED + "Only a player can open the menus.");
			return true;
		}
		Player p = (Player) sender;
		if (args[0].equals("drugs")) {
			p.openInventory(Bukkit.createInventory(p, 9*6, getWord("drugs")));
			return true;
		}
		if (args[0].equals("create")) {
			// The menus write the new drug under the first free number
			setDrug(StackAPI.getEmptyDrugID() + ".information.Displayname", args[1]);
			p.openInventory(Bukkit.createInventory(p, 9*1, getWord("InvCreation 1")));
			return true;
		}
		return false;
	}
	
	public String getDrug(String path) {
		return fc.getDrugs().getString(path);
	}
	
	/**
	 * Changes only the copy in memory; fc.saveDrugs writes it to disk.
	 */
	public void setDrug(String path, Object value) {
		fc.getDrugs().set(path, value);
	}
	
	public String getWord(String word) {
		return fc.getLanguage().getString(word);
	}
}
