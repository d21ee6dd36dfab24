/*
 * Keeps two YAML files in the plugin's data folder, drugs.yml and language.yml, each paired with
 * an in-memory configuration. setup must run first: it creates the folder and any missing file,
 * then loads both, so until then the getters return null. Save methods write memory to disk;
 * reload methods replace memory from disk, dropping unsaved edits.
 */
package de.jalnoto.MyTrip;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
    /**
     * Resolved when the manager is constructed, so the Main plugin instance must already be loaded
     * by then.
     */
    private Main plugin = Main.getPlugin(Main.class);

    public FileConfiguration drugscfg;
    public File drugsfile;
    public FileConfiguration languagecfg;
    public File languagefile;

    public void setup()
    {
        if (!plugin.getDataFolder().exists())
        {
            // mkdir creates only the last folder level and its result is not checked, so a failure
            // surfaces later when the files cannot be created.
            plugin.getDataFolder().mkdir();
        }

        drugsfile = new File(plugin.getDataFolder(), "drugs.yml");
        languagefile = new File(plugin.getDataFolder(), "language.yml");

        if (!drugsfile.exists())
        {
            try{
                drugsfile.createNewFile();
                plugin.getLogger().info(ChatColor.GREEN + "Created drugs.yml file.");
            } catch (IOException e) {
                plugin.getLogger().info(ChatColor.RED + "Could not create drugs.yml file");
            }
        }

        if (!languagefile.exists())
        {
            try{
                languagefile.createNewFile();
                plugin.getLogger().info(ChatColor.GREEN + "Created lanuage.yml file.");
            } catch (IOException e) {
                plugin.getLogger().info(ChatColor.RED + "Could not create language.yml file");
            }
        }

        // Loading runs even if creation failed above; a freshly created file is empty and gives an
        // empty configuration.
        drugscfg = YamlConfiguration.loadConfiguration(drugsfile);
        languagecfg = YamlConfiguration.loadConfiguration(languagefile);
    }

    public FileConfiguration getDrugs() {
        return drugscfg;
    }

    public FileConfiguration getLanguage() {
        return languagecfg;
    }

    public void saveDrugs() {
        try{
            drugscfg.save(drugsfile);
        } catch (IOException e) {
            plugin.getLogger().info(ChatColor.RED + "Could not save drugs.yml file");
        }
    }

    public void saveLanguage() {
        try{
            languagecfg.save(languagefile);
        } catch (IOException e) {
            plugin.getLogger().info(ChatColor.RED + "Could not save language.yml file");
        }
    }

    public void reloadDrugs() {
        // Assigns a new object, so references kept from an earlier getDrugs call still hold the
        // old contents.
        drugscfg = YamlConfiguration.loadConfiguration(drugsfile);
    }

    public void reloadLanguage() {
        languagecfg = YamlConfiguration.loadConfiguration(languagefile);
    }
}
