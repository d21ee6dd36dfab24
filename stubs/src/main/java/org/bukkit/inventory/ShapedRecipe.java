// Stand-in for the Bukkit API, which this project does not rebuild: a crafting recipe of up to
// three rows.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows = {};
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ItemStack getResult() {
        return result.clone();
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    /** A null material or a key that the shape lacks throws IllegalArgumentException; AIR is an empty slot. */
    public ShapedRecipe setIngredient(char key, Material ingredient) {
        if (ingredient == null || String.join("", rows).indexOf(key) < 0) {
            throw new IllegalArgumentException("Illegal ingredient " + ingredient + " for '" + key + "'");
        }
        ingredients.put(key, ingredient);
        return this;
    }

    /** Whether grid slots 1 to 9 of a crafting inventory hold this recipe, row by row. */
    public boolean matches(Inventory crafting) {
        for (int slot = 0; slot < 9; slot++) {
            String row = slot / 3 < rows.length ? rows[slot / 3] : "";
            Material needed = slot % 3 < row.length() ? ingredients.getOrDefault(row.charAt(slot % 3), Material.AIR) : Material.AIR;
            ItemStack stack = crafting.getItem(slot + 1);
            if ((stack == null ? Material.AIR : stack.getType()) != needed) {
                return false;
            }
        }
        return true;
    }
}
