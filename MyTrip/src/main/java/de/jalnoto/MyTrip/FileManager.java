/*
 * Keeps three YAML files in the plugin's data folder (drugs, language and player data), each held
 * as a File and its loaded FileConfiguration. setup() must run first: it creates the folder and
 * any missing file, then loads all three, and until then the getters return null. Callers change
 * the in-memory configuration from a getter and call the matching save method to write it back.
 */
package de.jalnoto.MyTrip;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	/**
	 * Resolved once, when the FileManager is constructed; all paths and log messages go through
	 * this plugin instance.
	 */
	private Main plugin = Main.getPlugin(Main.class);
	
	// Drugs file
	public FileConfiguration drugscfg;
	public File drugsfile;
	
	// Language file
	public FileConfiguration languagecfg;
	public File languagefile;
	
	public FileConfiguration playerdata;
	public File playerfile;
	
	public void setup() {
		// Create plugin folder if it does not exists
		if (!plugin.getDataFolder().exists()) {
			// mkdir creates only the last folder level; if it fails, the createNewFile calls below
			// fail and are logged.
			plugin.getDataFolder().mkdir();
		}
		
		// Initialize files
		drugsfile = new File(plugin.getDataFolder(), "drugs.yml");
		languagefile = new File(plugin.getDataFolder(), "language.yml");
		playerfile = new File(plugin.getDataFolder(), "playerdata.yml");
		
		if (!drugsfile.exists()) {    // Drugs file
			try {
				// A newly created file is empty, so its loaded configuration starts with no keys.
				drugsfile.createNewFile();
				plugin.getLogger().info(ChatColor.GREEN + "Created drugs.yml file.");
			} catch (IOException e) {
				plugin.getLogger().info(ChatColor.RED + "Could not create drugs.yml file");
			}
		}
		if (!languagefile.exists()) { // Language file
			try {
				languagefile.createNewFile();
				plugin.getLogger().info(ChatColor.GREEN + "Created lanuage.yml file.");
			} catch (IOException e) {
				plugin.getLogger().info(ChatColor.RED + "Could not create language.yml file");
			}
		}
		if (!playerfile.exists()) {   // Player data file
			try {
				playerfile.createNewFile();
				plugin.getLogger().info(ChatColor.GREEN + "Created playerdata.yml file.");
			} catch (IOException e) {
				plugin.getLogger().info(ChatColor.RED + "Could not create playerdata.yml file");
			}
		}
		
		// Load files
		drugscfg = YamlConfiguration.loadConfiguration(drugsfile);
		languagecfg = YamlConfiguration.loadConfiguration(languagefile);
		playerdata = YamlConfiguration.loadConfiguration(playerfile);
	}
	
	public FileConfiguration getDrugs() {
		return drugscfg;
	}
	public FileConfiguration getLanguage() {
		return languagecfg;
	}
	public FileConfiguration getPlayerData() {
		return playerdata;
	}
	
	public void saveDrugs() {
		try {
			// Writes the whole in-memory configuration over the file; a failure is only logged, so
			// callers get no signal.
			drugscfg.save(drugsfile);
		} catch (IOException e) {
			plugin.getLogger().info(ChatColor.RED + "Could not save drugs.yml file");
		}
	}
	public void saveLanguage() {
		try {
			languagecfg.save(languagefile);
		} catch (IOException e) {
			plugin.getLogger().info(ChatColor.RED + "Could not save language.yml file");
		}
	}
	public void savePlayerData() {
		try {
			playerdata.save(playerfile);
		} catch (IOException e) {
			plugin.getLogger().info(ChatColor.RED + "Could not save playerdata.yml file");
		}
	}
	
	public void reloadDrugs() {
		// Builds a new object, so unsaved changes are dropped and references taken earlier keep
		// the old contents.
		drugscfg = YamlConfiguration.loadConfiguration(drugsfile);
	}
	public void reloadLanguage() {
		languagecfg = YamlConfiguration.loadConfiguration(languagefile);
	}
	public void reloadPlayerData() {
		playerdata = YamlConfiguration.loadConfiguration(playerfile);
	}
}
