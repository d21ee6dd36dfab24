// Stand-in for the server's console, which this project does not rebuild: starts the server with
// the plugin in the working directory, then reads one player's actions from standard input and
// prints what the player got after each line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        Server server = Server.start(new File("."));
        Player player = new Player();
        System.out.println("Lines: /<command> [args], place <slot> <MATERIAL>, click <slot>, hold <MATERIAL> [name],"
                + " perm <node>, grid <1-9> <MATERIAL> [amount], craft [shift], stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            ItemStack[] before = player.getInventory().getContents();
            String[] words = line.trim().split(" +");
            try {
                act(player, line.trim(), words);
            } catch (RuntimeException e) {
                System.out.println("? " + e);
            }
            player.takeReceived().forEach(received -> System.out.println("  " + received));
            InventoryView open = player.getOpenInventory();
            if (open != null) {
                System.out.println("  open: " + open.getTitle());
                print(open.getTopInventory(), "    ");
            }
            if (words[0].equals("grid") || words[0].equals("craft")) {
                System.out.println("  crafting result: " + player.getCraftingInventory().getItem(0));
            }
            ItemStack[] after = player.getInventory().getContents();
            for (int slot = 0; slot < after.length; slot++) {
                if (after[slot] != null && !after[slot].toString().equals(String.valueOf(before[slot]))) {
                    System.out.println("  inventory " + slot + ": " + after[slot]);
                }
            }
        }
        server.stop();
    }

    private static void act(Player player, String line, String[] words) {
        if (line.startsWith("/")) {
            player.performCommand(line.substring(1));
        } else if (words[0].equals("place")) {
            player.place(Integer.parseInt(words[1]), material(words[2]));
        } else if (words[0].equals("click")) {
            player.click(Integer.parseInt(words[1]));
        } else if (words[0].equals("hold")) {
            ItemStack stack = new ItemStack(material(words[1]));
            if (words.length > 2) {
                ItemMeta meta = stack.getItemMeta();
                meta.setDisplayName(String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                stack.setItemMeta(meta);
            }
            player.setItemInHand(stack);
        } else if (words[0].equals("perm")) {
            player.addPermission(words[1]);
        } else if (words[0].equals("grid")) {
            player.setGridItem(Integer.parseInt(words[1]), new ItemStack(material(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
        } else if (words[0].equals("craft")) {
            player.craft(words.length > 1 && words[1].equals("shift"));
        } else if (!line.isEmpty()) {
            System.out.println("? unknown line");
        }
    }

    private static Material material(String name) {
        Material material = Material.getMaterial(name);
        if (material == null) {
            throw new IllegalArgumentException("no material " + name);
        }
        return material;
    }

    private static void print(Inventory inventory, String indent) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println(indent + slot + ": " + inventory.getItem(slot));
            }
        }
    }
}
