// Stand-in for the Bukkit API, which this project does not rebuild: the inventory a player has open
// (the top) above the player's own inventory (the bottom).
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top;
    private final Inventory bottom;

    public InventoryView(Inventory top, Inventory bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public Inventory getTopInventory() {
        return top;
    }

    /**
     * The inventory that holds a slot of the view: the top's slots first, then the bottom's; null
     * outside the window.
     */
    public Inventory getInventory(int rawSlot) {
        return rawSlot < 0 ? null : rawSlot < top.getSize() ? top : bottom;
    }

    /** The slot in the inventory that holds a slot of the view. */
    public int convertSlot(int rawSlot) {
        return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
    }

    public String getTitle() {
        return top.title;
    }
}
