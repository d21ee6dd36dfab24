// Stand-in for the Bukkit API, which this project does not rebuild: the base of a plugin's main
// class. One instance per class, as on a server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Registers each instance under its class at construction so getPlugin can find it, and reads name
 * and commands from the description map that JavaPluginLoader sets.
 */
public abstract class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();

    Map<String, Object> description;
    File dataFolder;
    private FileConfiguration config;

    protected JavaPlugin() {
        PLUGINS.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        JavaPlugin plugin = PLUGINS.get(clazz);
        if (plugin == null) {
            throw new IllegalStateException(clazz.getName() + " is not loaded");
        }
        return clazz.cast(plugin);
    }

    public String getName() {
        return (String) description.get("name");
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** config.yml in the data folder, read at the first call. */
    public FileConfiguration getConfig() {
        if (config == null) {
            // Unlike Bukkit, which also takes defaults from the config.yml inside the jar, this
            // stub loads only the file in the data folder.
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    /** Copies a file of the plugin's jar into the data folder. */
    public void saveResource(String path, boolean replace) {
        File out = new File(dataFolder, path);
        if (out.exists() && !replace) {
            getLogger().warning("Could not save " + path + ": it already exists");
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            getLogger().severe("Could not save " + path + ": " + e);
        }
    }

    /** The command of that name in plugin.yml, or null. */
    @SuppressWarnings("unchecked")
    public PluginCommand getCommand(String name) {
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
        if (commands == null || !commands.containsKey(name)) {
            return null;
        }
        Map<String, Object> command = commands.get(name);
        return new PluginCommand(name, command == null ? null : (String) command.get("usage"), this);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
