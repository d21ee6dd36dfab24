/*
 * Static helpers for building ItemStacks and managing numbered drug entries in the drugs config.
 * Drugs live under keys "1", "2", … and each one counts as present while "<id>.drugnumber" exists.
 * Every lookup scans upward from 1 and stops at the first missing ID. Effects are stored the same
 * way, as "<id>.effects.<n>". Deleting a drug keeps the IDs contiguous by moving the last drug
 * into the freed slot.
 */
package de.jalnoto.MyTrip.API;

import de.jalnoto.MyTrip.Main;

import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StackAPI {
    
    private static Main plugin = Main.getPlugin(Main.class);
    /**
     * Unlike ItemAPI's prefix, every part of this one is white, and it is public.
     */
    public static String prefix = ChatColor.WHITE+"["+ChatColor.WHITE+"MyTrip"+ChatColor.WHITE+"] "+ChatColor.RESET;
    
    public static ItemStack setItem(Material m, String name){
        ItemStack i = new ItemStack(m);
        ItemMeta meta = i.getItemMeta();
        meta.setDisplayName(name);
        i.setItemMeta(meta);
        return i;
    }
    
    /**
     * A null material yields an AIR stack instead of failing.
     */
    public static ItemStack setSimpleItem(Material m){
        ItemStack i;
        if(m != null)
        i = new ItemStack(m);
        else
        i = new ItemStack(Material.AIR);
        return i;
    }
    
    public static ItemStack setLoreItem(Material material, String name, List lore){
        ItemStack i = new ItemStack(material);
        ItemMeta meta = i.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        i.setItemMeta(meta);
        return i;
    }
    
    /**
     * Gives the same hidden enchantment and hidden flags that ItemAPI puts on crafted items.
     */
    public static ItemStack setComplexItem(Material material, String name, List lore){
        ItemStack i = new ItemStack(material);
        ItemMeta meta = i.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        meta.addEnchant(Enchantment.DURABILITY, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
        meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
        meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
        meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        i.setItemMeta(meta);
        return i;
    }
    
    /**
     * Returns the first ID with no drugnumber key. For drugs 1, 2 and 3 it returns 4; if 2 were
     * missing it would return 2 even though 3 exists.
     */
    public static int getEmptyDrugID(){
        int i;
        i = 1;
        while(plugin.getDrug(i+".drugnumber") != null){
            i++;
        }
        return i;
    }
    
    /**
     * Matches the stored display name either as it is or with plugin.fine in front. Returns 0 when
     * nothing matches, since real IDs start at 1. Each checked entry is also printed to standard
     * output.
     */
    public static int getDrugID(String name){
        int i;
        i = 1;
        while(plugin.getDrug(i+".drugnumber") != null){
            System.out.println(plugin.getDrug(i+".information.Displayname"));
        System.out.println(plugin.fine+plugin.getDrug(i+".information.Displayname"));
        System.out.println(name);
            if(Objects.equals(plugin.getDrug(i+".information.Displayname"), name) || Objects.equals(plugin.fine+plugin.getDrug(i+".information.Displayname"), name)){
                return i;
            }
            i++;
        }
        return 0;
    }
    
    /**
     * For example, with drugs 1 to 4, deleting 2 copies drug 4's fields and effects into slot 2
     * and then calls deleteDrug(4), which takes the clearing branch. Any exception is reported as
     * Error 019 to the player, or to the log when p is null.
     */
    public static void deleteDrug(int drugID, Player p){
        try{
       int lastDrug;
       lastDrug = getEmptyDrugID();
       lastDrug--;
       // Uses <= so that deleting the last ID, or an ID above it, only clears keys and does not
       // move anything.
       if(lastDrug <= drugID){
       plugin.fc.getDrugs().set(drugID+".crafting.row1", null);
       plugin.fc.getDrugs().set(drugID+".crafting.row2", null);
       plugin.fc.getDrugs().set(drugID+".crafting.row3", null);
       plugin.fc.getDrugs().set(drugID+".information.material", null);
       plugin.fc.getDrugs().set(drugID+".information.ingredients", null);
       plugin.fc.getDrugs().set(drugID+".information.Displayname", null);
       plugin.fc.getDrugs().set(drugID+".effects.bloody", null);
       plugin.fc.getDrugs().set(drugID+".effects.particles", null);
       plugin.fc.getDrugs().set(drugID+".consume.effectdelay", null);
       plugin.fc.getDrugs().set(drugID+".consume.duration", null);
       plugin.fc.getDrugs().set(drugID+".consume.overdose", null);
       plugin.fc.getDrugs().set(drugID+".consume.addictionpercentage", null);
       plugin.fc.getDrugs().set(drugID+".drugnumber", null);
       plugin.fc.getDrugs().set(drugID+".state", null);
       deleteEffects(drugID);
       plugin.fc.saveDrugs();
       }else{
       plugin.fc.getDrugs().set(drugID+".crafting.row1", plugin.getDrug(lastDrug+".crafting.row1"));
       plugin.fc.getDrugs().set(drugID+".crafting.row2", plugin.getDrug(lastDrug+".crafting.row2"));
       plugin.fc.getDrugs().set(drugID+".crafting.row3", plugin.getDrug(lastDrug+".crafting.row3"));
       plugin.fc.getDrugs().set(drugID+".information.material", plugin.getDrug(lastDrug+".information.material"));
       plugin.fc.getDrugs().set(drugID+".information.ingredients", plugin.getDrug(lastDrug+".information.ingredients"));
       plugin.fc.getDrugs().set(drugID+".information.Displayname", plugin.getDrug(lastDrug+".information.Displayname"));
       plugin.fc.getDrugs().set(drugID+".effects.bloody", plugin.getDrug(lastDrug+".effects.bloody"));
       plugin.fc.getDrugs().set(drugID+".effects.particles", plugin.getDrug(lastDrug+".effects.particles"));
       plugin.fc.getDrugs().set(drugID+".consume.effectdelay", plugin.getDrug(lastDrug+".consume.effectdelay"));
       plugin.fc.getDrugs().set(drugID+".consume.duration", plugin.getDrug(lastDrug+".consume.duration"));
       plugin.fc.getDrugs().set(drugID+".consume.overdose", plugin.getDrug(lastDrug+".consume.overdose"));
       plugin.fc.getDrugs().set(drugID+".consume.addictionpercentage", plugin.getDrug(lastDrug+".consume.addictionpercentage"));
       // The moved entry is renumbered to its new slot and its state is reset to false.
       plugin.fc.getDrugs().set(drugID+".drugnumber", drugID);
       plugin.fc.getDrugs().set(drugID+".state", false);
       // Existing effects are cleared before copying, because copyEffects only overwrites slots 1
       // to n and would otherwise leave extra effects of the deleted drug behind.
       deleteEffects(drugID);
       copyEffects(lastDrug, drugID);
       plugin.fc.saveDrugs();
       deleteDrug(lastDrug, p);
       }
       }catch(Exception e){
           if(p != null)
           p.sendMessage(prefix+"Error 019: Failed to delete drug. Try again after restarting the server.");
           else
           plugin.getLogger().severe(prefix+"Error 019: Failed to delete drug. Try again after restarting the server.");
       }
    }
    
    /**
     * Returns the next free effect slot; for effects 1 and 2 it returns 3.
     */
    public static int getEmptyEffectID(int drugID){
        int i;
        i = 1;
        while(plugin.getDrug(drugID+".effects."+i) != null){
            i++;
        }
        return i;
    }
    
    /**
     * Clears effects from 1 up to the first gap without saving, so the caller must save the config
     * afterwards.
     */
    public static void deleteEffects(int drugID){
        int o;
        o = 1;
        while(plugin.getDrug(drugID+".effects."+o) != null){
            plugin.fc.getDrugs().set(drugID+".effects."+o, null);
            o++;
        }
    }
    
    /**
     * Copies consecutive effects starting at 1 from orgDrug to drugID and leaves higher target
     * slots untouched. It does not save the config.
     */
    public static void copyEffects(int orgDrug, int drugID){
        int i;
        i = 1;
        while(plugin.getDrug(orgDrug+".effects."+i) != null){
            plugin.fc.getDrugs().set(drugID+".effects."+i, plugin.getDrug(orgDrug+".effects."+i));
            i++;
        }
    }
    
}
