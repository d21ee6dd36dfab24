// Stand-in for the Bukkit API, which this project does not rebuild: a player clicks a slot of the
// open view. When no handler cancels it, the server swaps the cursor with the slot.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final InventoryView view;
    private final Player player;
    private final int slot;
    private final InventoryAction action;
    private final ItemStack cursor;
    private final boolean shift;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Player player, int slot, InventoryAction action, ItemStack cursor, boolean shift) {
        this.view = view;
        this.player = player;
        this.slot = slot;
        this.action = action;
        this.cursor = cursor;
        this.shift = shift;
    }

    public Player getWhoClicked() {
        return player;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    /** null outside the window. */
    public Inventory getClickedInventory() {
        return view.getInventory(slot);
    }

    /** The stack in the clicked slot, AIR when it is empty, or null outside the window. */
    public ItemStack getCurrentItem() {
        if (getClickedInventory() == null) {
            return null;
        }
        ItemStack current = getClickedInventory().getItem(getSlot());
        return current == null ? new ItemStack(Material.AIR) : current;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    /** The slot in the clicked inventory. */
    public int getSlot() {
        return view.convertSlot(slot);
    }

    /** The slot in the view: the top inventory's slots first, then the bottom's. */
    public int getRawSlot() {
        return slot;
    }

    public InventoryAction getAction() {
        return action;
    }

    public boolean isShiftClick() {
        return shift;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
