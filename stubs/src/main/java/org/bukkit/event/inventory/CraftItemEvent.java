// Stand-in for the Bukkit API, which this project does not rebuild: a click on the crafting
// result, slot 0 of the crafting inventory (the grid is slots 1 to 9).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends InventoryClickEvent {

    public CraftItemEvent(InventoryView view, Player player, ItemStack cursor, boolean shift) {
        super(view, player, 0, shift ? InventoryAction.MOVE_TO_OTHER_INVENTORY : InventoryAction.PICKUP_ALL, cursor, shift);
    }
}
