// Stand-in for the Bukkit API, which this project does not rebuild: the one online player, who
// runs commands, clicks the open inventory and crafts on a 3x3 grid.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final List<String> received = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();
    private final Inventory inventory = new Inventory(36, "Inventory");
    private final Inventory crafting = new Inventory(10, "Crafting");
    private InventoryView open;
    private ItemStack hand = new ItemStack(Material.AIR);
    private ItemStack cursor = new ItemStack(Material.AIR);

    @Override
    public void sendMessage(String message) {
        received.add("message: " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        received.add("sound: " + sound);
    }

    /** The messages and sounds since the last call. */
    public List<String> takeReceived() {
        List<String> taken = new ArrayList<>(received);
        received.clear();
        return taken;
    }

    public Location getLocation() {
        return new Location();
    }

    /** Compares the node literally with the granted ones. */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    /** An AIR stack when the hand is empty. */
    public ItemStack getItemInHand() {
        return hand;
    }

    public void setItemInHand(ItemStack stack) {
        hand = stack;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getCraftingInventory() {
        return crafting;
    }

    public boolean performCommand(String line) {
        return Bukkit.getServer().dispatchCommand(this, line);
    }

    /** null when no inventory is open. */
    public InventoryView getOpenInventory() {
        return open;
    }

    /** The listeners fill the inventory as it opens. */
    public InventoryView openInventory(Inventory inv) {
        InventoryView view = new InventoryView(inv, inventory);
        cursor = new ItemStack(Material.AIR);
        Bukkit.getServer().getPluginManager().callEvent(new InventoryOpenEvent(this, view));
        open = view;
        return view;
    }

    public void closeInventory() {
        open = null;
        cursor = new ItemStack(Material.AIR);
    }

    /** Takes a stack of the material on the cursor and clicks the slot with it. */
    public void place(int slot, Material material) {
        cursor = new ItemStack(material);
        click(slot);
    }

    /**
     * Clicks a slot of the open view: the top inventory's slots first, then the player's own
     * inventory; a negative slot is outside the window. Unless cancelled, the cursor and the slot swap.
     */
    public void click(int slot) {
        Inventory clicked = open.getInventory(slot);
        int index = open.convertSlot(slot);
        ItemStack current = clicked == null ? null : clicked.getItem(index);
        boolean empty = cursor.getType() == Material.AIR;
        InventoryAction action = current == null ? (empty || clicked == null ? InventoryAction.NOTHING : InventoryAction.PLACE_ALL)
                : (empty ? InventoryAction.PICKUP_ALL : InventoryAction.SWAP_WITH_CURSOR);
        InventoryClickEvent event = new InventoryClickEvent(open, this, slot, action, cursor, false);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled() && clicked != null) {
            clicked.setItem(index, cursor);
            cursor = current == null ? new ItemStack(Material.AIR) : current;
        }
    }

    /** Sets grid slot 1 to 9; the result slot 0 follows the registered recipes. */
    public void setGridItem(int slot, ItemStack stack) {
        crafting.setItem(slot, stack);
        crafting.setItem(0, Bukkit.getServer().getCraftingResult(crafting));
    }

    /** Clicks the result; unless cancelled, the player gets it and each grid stack loses one. */
    public void craft(boolean shift) {
        ItemStack result = crafting.getItem(0);
        if (result == null) {
            received.add("nothing to craft");
            return;
        }
        CraftItemEvent event = new CraftItemEvent(new InventoryView(crafting, inventory), this, cursor, shift);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            inventory.addItem(result);
            for (int slot = 1; slot <= 9; slot++) {
                ItemStack stack = crafting.getItem(slot);
                if (stack != null) {
                    stack.setAmount(stack.getAmount() - 1);
                    if (stack.getAmount() == 0) {
                        crafting.clear(slot);
                    }
                }
            }
        }
        crafting.setItem(0, Bukkit.getServer().getCraftingResult(crafting));
    }
}
