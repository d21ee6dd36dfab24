// Stand-in for the Bukkit server, which this project does not rebuild: one plugin, its listeners,
// its recipes and its commands. The server version is the setting bukkit.version.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class Server {
    private final String version = System.getProperty("bukkit.version", "1.16.5-R0.1-SNAPSHOT");
    private final PluginManager pluginManager = new PluginManager();
    private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    private JavaPlugin plugin;

    /** Loads the plugin that plugin.yml names, with its data folder under folder/plugins, and enables it. */
    public static Server start(File folder) throws IOException, ReflectiveOperationException {
        Server server = new Server();
        Bukkit.setServer(server);
        server.plugin = JavaPluginLoader.loadPlugin(new File(folder, "plugins"));
        server.plugin.onEnable();
        return server;
    }

    public void stop() {
        plugin.onDisable();
    }

    public String getBukkitVersion() {
        return version;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** A key that is already registered throws IllegalStateException. */
    public boolean addRecipe(ShapedRecipe recipe) {
        if (recipes.containsKey(recipe.getKey())) {
            throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.getKey());
        }
        recipes.put(recipe.getKey(), recipe);
        return true;
    }

    public ShapedRecipe getRecipe(NamespacedKey key) {
        return recipes.get(key);
    }

    /** The result of the first recipe that the grid (slots 1 to 9) holds, or null. */
    public ItemStack getCraftingResult(Inventory crafting) {
        for (ShapedRecipe recipe : recipes.values()) {
            if (recipe.matches(crafting)) {
                return recipe.getResult();
            }
        }
        return null;
    }

    /** Runs a command line without its slash. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        return command.execute(sender, words[0], args);
    }
}
