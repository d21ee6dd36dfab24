// Stand-in for the Bukkit API, which this project does not rebuild: a chest menu, a player's
// inventory or the crafting grid.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    final String title;
    private final ItemStack[] contents;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    /** The stack in the slot itself (changes to it show in the slot), or null when empty. */
    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    /** Stores a copy; null or AIR empties the slot. */
    public void setItem(int slot, ItemStack stack) {
        contents[slot] = stack == null || stack.getType() == Material.AIR ? null : stack.clone();
    }

    /** null for empty slots. */
    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void clear(int slot) {
        contents[slot] = null;
    }

    /** The first empty slot, or -1 when the inventory is full. */
    public int firstEmpty() {
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    /** Puts each stack in the first empty slot. */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            int slot = firstEmpty();
            if (slot != -1) {
                setItem(slot, stack);
            }
        }
    }
}
