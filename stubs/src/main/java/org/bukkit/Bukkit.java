// Stand-in for the Bukkit API, which this project does not rebuild: static access to the server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    static void setServer(Server running) {
        server = running;
    }

    /**
     * The owner is ignored here, unlike Bukkit, whose inventories keep it as their holder.
     */
    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static boolean addRecipe(ShapedRecipe recipe) {
        return server.addRecipe(recipe);
    }

    public static ShapedRecipe getRecipe(NamespacedKey key) {
        return server.getRecipe(key);
    }

    public static String getBukkitVersion() {
        return server.getBukkitVersion();
    }
}
