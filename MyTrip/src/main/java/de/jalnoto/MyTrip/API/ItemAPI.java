/*
 * Builds a custom item and a shaped crafting recipe for it, registers the recipe with the server,
 * and records the result as a boolean under "<identifier>.state" in the drugs config before saving
 * that config. The item is either a named material or a player head for a given player name, and
 * both get a hidden enchantment and hidden tooltip flags. Three comma-separated ingredient strings
 * are turned into the three rows of the 3x3 grid. Progress and errors go to the given command
 * sender, or to the plugin logger when there is none, and players also hear a sound.
 */
package de.jalnoto.MyTrip.API;

import de.jalnoto.MyTrip.Main;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemAPI {
    
    /**
     * Plugin instance resolved once when the class loads and shared by every ItemAPI object; it is
     * used for the recipe namespace, the logger and the drugs config.
     */
    private static Main plugin = Main.getPlugin(Main.class);
    /**
     * Prepended only to messages sent to a sender, never to logger lines.
     */
    private static String prefix = ChatColor.WHITE+"["+ChatColor.DARK_RED+"MyTrip"+ChatColor.WHITE+"] "+ChatColor.RESET;
    
    /**
     * Returns true only after the recipe is added; every failure path stores false under the state
     * key, saves, and returns false. The material argument is a Material name for normal items but
     * a player name when head is true.
     */
    public boolean createItem(String identifier, String ingredients1, String ingredients2, String ingredients3, String name, String lore, String material, boolean head, CommandSender s){
        
        if(s != null){
            s.sendMessage(prefix+ChatColor.YELLOW+"[IC] Trying to create "+name+".");
        }
        String state;
        // For example, identifier "3" gives the config key "3.state".
        state = identifier+".state";
        
        // Converting ingredients(String) into row(array)
        if(!ingredients1.contains(",")){
            // A row with no comma is treated as a single centre ingredient, so "SUGAR" becomes
            // "AIR, SUGAR, AIR".
            ingredients1 = "AIR, "+ingredients1+", AIR";
        } if(!ingredients2.contains(",")){
            ingredients2 = "AIR, "+ingredients2+", AIR";
        } if(!ingredients3.contains(",")){
            ingredients3 = "AIR, "+ingredients3+", AIR";
        }
        String[] row1;
        String[] row2;
        String[] row3;
        // Entries must be separated by a comma and a space; "SUGAR,SUGAR,SUGAR" contains a comma
        // but splits into one element, so indexing row1[1] fails and Error 002 is reported.
        row1 = ingredients1.split(", ");
        row2 = ingredients2.split(", ");
        row3 = ingredients3.split(", ");
        
        // Creating the item
        ItemStack i;
        // Anything inside that throws IllegalArgumentException and is not caught by a row handler
        // ends in the Error 005 branch, which blames the material.
        try{
        if(head == false){
            i = new ItemStack(Material.getMaterial(material));
            ItemMeta meta = i.getItemMeta();
            meta.setDisplayName(ChatColor.GREEN + name);
            // The enchantment is added with the level check ignored, and the HIDE_ENCHANTS flag
            // keeps its text out of the tooltip.
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
            meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
            meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
            meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
            if(lore != null){
            // The whole lore string becomes a single tooltip line.
            meta.setLore(Arrays.asList(lore));
            }
            i.setItemMeta(meta);
        }else{
        // Lore is not applied in the head branch, and the material argument is used as the skull
        // owner's name.
        i = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
            SkullMeta meta = (SkullMeta) i.getItemMeta();
            meta.setOwner(material);
            meta.setDisplayName(ChatColor.GREEN + name);
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
            meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
            meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
            meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
            i.setItemMeta(meta);
        }
        
        // Creating the recipe
        NamespacedKey key;
        // The key is "mytrip_" plus the identifier in the plugin's namespace, so each identifier
        // names one recipe.
        key = new NamespacedKey(plugin, "mytrip_"+identifier);
        ShapedRecipe recipe = new ShapedRecipe(key, i);
        // Each letter is one grid cell: X Y Z is the top row from row1, A B C the middle row from
        // row2, and L M N the bottom row from row3.
        recipe.shape("XYZ", "ABC", "LMN");
        
        // Checks for legal items in row
        
        try{
        // Only indices 0 to 2 are read, so any entries after the third in a row are ignored.
        recipe.setIngredient('X', Material.getMaterial(row1[0]));
        recipe.setIngredient('Y', Material.getMaterial(row1[1]));
        recipe.setIngredient('Z', Material.getMaterial(row1[2]));
        }catch(IllegalArgumentException | ArrayIndexOutOfBoundsException e){
            if(s == null){
            plugin.getLogger().severe("[IC] Error 002: Tryied to run itemCreator, but failed at "+name+". Is row1 ("+ingredients1+") legal?");
        }else{
            s.sendMessage(prefix+ChatColor.RED+"[IC] Error 002: Tryied to run itemCreator, but failed at "+name+". Is row1 ("+ingredients1+") legal?");
            if(s instanceof Player){
            Player p = (Player) s;
            p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 10, 29);
            }
        }
            plugin.fc.getDrugs().set(state, false);
            plugin.fc.saveDrugs();
            return false;
        }
        
         try{
             recipe.setIngredient('A', Material.getMaterial(row2[0]));
        recipe.setIngredient('B', Material.getMaterial(row2[1]));
        recipe.setIngredient('C', Material.getMaterial(row2[2]));
         }catch(IllegalArgumentException | ArrayIndexOutOfBoundsException e){
             if(s == null){
            plugin.getLogger().severe("[IC] Error 002: Tryied to run itemCreator, but failed at "+name+". Is row2 ("+ingredients2+") legal?");
        }else{
            s.sendMessage(prefix+ChatColor.RED+"[IC] Error 002: Tryied to run itemCreator, but failed at "+name+". Is row2 ("+ingredients2+") legal?");
            if(s instanceof Player){
            Player p = (Player) s;
            p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 10, 29);
            }
        }
            plugin.fc.getDrugs().set(state, false);
            plugin.fc.saveDrugs();
            return false;
         }
         
         try{
        recipe.setIngredient('L', Material.getMaterial(row3[0]));
        recipe.setIngredient('M', Material.getMaterial(row3[1]));
        recipe.setIngredient('N', Material.getMaterial(row3[2]));
         }catch(IllegalArgumentException | ArrayIndexOutOfBoundsException e){
             if(s == null){
                 plugin.getLogger().severe("[IC] Error 002: Tryied to run itemCreator, but failed at "+name+". Is row3 ("+ingredients3+") legal?");
            }else{
                 s.sendMessage(prefix+ChatColor.RED+"[IC] Error 002: Tryied to run itemCreator, but failed at "+name+". Is row3 ("+ingredients3+") legal?");
                if(s instanceof Player){
                    Player p = (Player) s;
                    p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 10, 29);
                }
        }
            plugin.fc.getDrugs().set(state, false);
            plugin.fc.saveDrugs();
            return false;
         }
        // The recipe is added only after all nine cells have been set without error.
        Bukkit.addRecipe(recipe);
        if(s == null){
        plugin.getLogger().info(plugin.fine+"[IC] Created "+name+".");
        }else{
        s.sendMessage(prefix+plugin.fine+"[IC] Created "+name+".");
        if((s instanceof Player)){
            Player p = (Player) s;
            p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 29);
        }
        }
        // A successful run overwrites any earlier false state for this identifier.
        plugin.fc.getDrugs().set(state, true);
        plugin.fc.saveDrugs();
        return true;
        
        }catch(IllegalArgumentException e){
        if(s == null){
            plugin.getLogger().severe("[IC] Error 005: Tryied to run itemCreator, but failed at "+name+". Is material ("+material+") legal?");
        }else{
            s.sendMessage(prefix+ChatColor.RED+"[IC] Error 005: Tryied to run itemCreator, but failed at "+name+". Is material ("+material+") legal?");
            if(s instanceof Player){
            Player p = (Player) s;
            p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 10, 29);
            }
        }
            plugin.fc.getDrugs().set(state, false);
            plugin.fc.saveDrugs();
            return false;
    }
    }
    
}
