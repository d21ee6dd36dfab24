/*
 * Drives a chest-menu interface for drug entries kept in configuration. Two open handlers fill
 * views as they appear: a drug list, a per-drug detail view, and the four pages of a creation
 * wizard. A click handler moves between these views and writes the wizard's choices to the drug
 * file. Views are recognized only by inventory title, matched against plugin words or drug display
 * names, so the click handler opens an inventory with the right title and an open handler then
 * fills it. Drugs are read as consecutive numeric keys from 1, stopping at the first index with no
 * .drugnumber.
 */
package de.jalnoto.MyTrip.Events;

import de.jalnoto.MyTrip.API.ItemAPI;
import de.jalnoto.MyTrip.Main;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no per-player state, so each wizard step is recovered from the open inventory's title and
 * from the stored drug values.
 */
public class MenuEvents implements Listener{
/**
 * Plugin instance looked up once at class load; it supplies words, drug values, the fine color
 * prefix, the server version string and the drug file.
 */
private static Main plugin = Main.getPlugin(Main.class);	
	
/**
 * Fills two kinds of view on open: the list titled with the word for drugs, and a detail view
 * whose title exactly equals a drug's display name, without the fine prefix.
 */
@EventHandler
public void onList(InventoryOpenEvent e) {
	
	Inventory inv = e.getInventory();

	String name = e.getView().getTitle();
	
	ItemStack stack = new ItemStack(Material.DIRT);
	ItemMeta meta;
	
	if(name.equals(plugin.getWord("drugs"))) {
	// o is the next free list slot and advances only when an item was placed; i walks drug keys 1,
	// 2, 3 and so on until one lacks .drugnumber.
	int o = 0;
		int i = 1;
		while (plugin.getDrug(i + ".drugnumber") != null) {
			
		// The lore shows red false unless the drug's state is true, then fine-colored true.
		String state = ChatColor.RED + "false";	
			
		if(plugin.fc.getDrugs().getBoolean(i + ".state")) {
			state = plugin.fine + "true";
		}
	
		meta = stack.getItemMeta();
		meta.setDisplayName(plugin.fine + plugin.getDrug(i + ".information.Displayname"));
		
		// The glint differs by server version: a level-0 ARROW_KNOCKBACK on 1.13, QUICK_CHARGE
		// otherwise; the flags below hide it and other tooltip lines.
		if(plugin.server.equals("1.13")) {
	    meta.addEnchant(Enchantment.ARROW_KNOCKBACK, 0, true);}else{
		meta.addEnchant(Enchantment.QUICK_CHARGE, 0, true);}
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		meta.setLore(Arrays.asList(ChatColor.GRAY + plugin.getWord("State") + ": " + state));
		stack.setItemMeta(meta);
		
		// One stack is reused for every drug; if setting its material or placing it throws, the
		// exception is swallowed and o stays put, so with drug 2 failing, drug 3 lands in slot 1.
		try {
		stack.setType(Material.getMaterial(plugin.getDrug(i + ".information.material")));
		inv.setItem(o, stack);
		o++;
		}catch(Exception ex) {
			
		}

		i++;
}
	}

// Runs on every open, not only after the list branch; only a drug whose display name equals the
// title gets a detail view. Slots 10, 12, 19, 21, 28 and 30 stay empty beside the ingredient
// column.
int i = 1;
while (plugin.getDrug(i + ".drugnumber") != null) {
	
if (name.equals(plugin.getDrug(i + ".information.Displayname"))) {

	//clear
	stack.setType(Material.GRAY_STAINED_GLASS_PANE);
	inv.setItem(0, stack);
	inv.setItem(1, stack);
	inv.setItem(2, stack);
	inv.setItem(3, stack);
	inv.setItem(4, stack);
	inv.setItem(5, stack);
	inv.setItem(6, stack);
	inv.setItem(7, stack);
	inv.setItem(8, stack);
	inv.setItem(9, stack);
	inv.setItem(13, stack);
	inv.setItem(14, stack);
	inv.setItem(15, stack);
	inv.setItem(16, stack);
	inv.setItem(17, stack);
	inv.setItem(18, stack);
	inv.setItem(22, stack);
	inv.setItem(23, stack);
	inv.setItem(25, stack);
	inv.setItem(26, stack);
	inv.setItem(27, stack);
	
	inv.setItem(31, stack);
	inv.setItem(32, stack);
	inv.setItem(33, stack);
	inv.setItem(34, stack);
	inv.setItem(35, stack);
	inv.setItem(36, stack);
	inv.setItem(37, stack);
	inv.setItem(38, stack);
	inv.setItem(39, stack);
	inv.setItem(40, stack);
	inv.setItem(41, stack);
	inv.setItem(42, stack);
	inv.setItem(43, stack);
	inv.setItem(44, stack);
	inv.setItem(45, stack);
	inv.setItem(53, stack);
	
	//ingredienz
		
	stack.setType(Material.getMaterial(plugin.getDrug(i + ".information.ingredients")));
// The ingredient material fills the left column at 11, 20 and 29.
inv.setItem(11, stack);
inv.setItem(20, stack);
inv.setItem(29, stack);
	
//end clear
		
stack.setType(Material.RED_STAINED_GLASS_PANE);
// Slot 49 is the back button; onCreate recognizes it by its red pane type, not by this name.
meta = stack.getItemMeta();
meta.setDisplayName("back");
stack.setItemMeta(meta);

inv.setItem(49, stack);

//Effekt

	stack.setType(Material.LINGERING_POTION);
	// From here one meta object is renamed and reapplied for each stat item, so the
	// HIDE_POTION_EFFECTS flag added next stays on every item through slot 52.
	meta.setDisplayName(ChatColor.GRAY + "Effects");
meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);

int o = 1;

// The first pass finds the first missing effect index; one less sizes the array. The second pass
// copies "effects.N" into array index N-1.
while(plugin.getDrug(i + ".effects." + o) != null) { 
	o++;
}

// With effects.1 to effects.3 present the count loop stops at o = 4, giving three entries; with
// none the array is empty and the lore is blank.
String[] effects = new String[o - 1];

o = 1;
	while(plugin.getDrug(i + ".effects." + o) != null) {	
		
		effects[o-1] = plugin.getDrug(i + ".effects." + o);
		o++;
	}
			
meta.setLore(Arrays.asList(effects));
stack.setItemMeta(meta);
inv.setItem(46, stack);
	
stack.setType(Material.RED_DYE);
meta.setDisplayName(ChatColor.GRAY + "Bloody");
// Each stat item shows the raw stored value as its single lore line.
meta.setLore(Arrays.asList(plugin.getDrug(i + ".effects.bloody")));
stack.setItemMeta(meta);
inv.setItem(47, stack);

stack.setType(Material.BLACK_BED);
meta.setDisplayName(ChatColor.GRAY + "Effect delay");
meta.setLore(Arrays.asList(plugin.getDrug(i + ".consume.effectdelay")));
stack.setItemMeta(meta);
inv.setItem(48, stack);

stack.setType(Material.CLOCK);
meta.setDisplayName(ChatColor.GRAY + "Duration");
meta.setLore(Arrays.asList(plugin.getDrug(i + ".consume.duration")));
stack.setItemMeta(meta);
inv.setItem(50, stack);

stack.setType(Material.WITHER_SKELETON_SKULL);
meta.setDisplayName(ChatColor.GRAY + "Overdose");
meta.setLore(Arrays.asList(plugin.getDrug(i + ".consume.overdose")));
stack.setItemMeta(meta);
inv.setItem(51, stack);

stack.setType(Material.ZOMBIE_HEAD);
meta.setDisplayName(ChatColor.GRAY + "Addictionpercentage");
meta.setLore(Arrays.asList(plugin.getDrug(i + ".consume.addictionpercentage")));
stack.setItemMeta(meta);
inv.setItem(52, stack);

//end effect

stack.setType(Material.getMaterial(plugin.getDrug(i + ".information.material")));

// The drug's own item sits in slot 24, right of the ingredients. Meta is fetched again from the
// stack, then name, lore, a level-1 DAMAGE_ALL glint and hiding flags are set on it.
meta = stack.getItemMeta();
meta.setDisplayName(plugin.fine + plugin.getDrug(i + ".information.Displayname"));

meta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
meta.setLore(Arrays.asList(ChatColor.GRAY + "Right Click", ChatColor.WHITE + plugin.getWord("quality") + ": " + "x"));
stack.setItemMeta(meta);

inv.setItem(24, stack);
} 
i++;
}
}

/**
 * Fills wizard pages on open. Pages 1 and 2 get gray panes in every slot but 4, which onCreate
 * watches for a placed item; page 3 offers effects; page 4 asks whether the drug is bloody.
 */
@EventHandler
public void onCreateMenu(InventoryOpenEvent e) {
	
	Inventory inv = e.getInventory();
	
	String name = e.getView().getTitle();
	
	ItemStack stack = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
	// This meta is reused; in the page 4 branch it is renamed and reapplied before each labelled
	// item's type is set.
	ItemMeta meta = stack.getItemMeta();
	
	//Effectmennü

	if(!name.equals(plugin.getWord("InvCreation 1")) && !name.equals(plugin.getWord("InvCreation 2"))) {
	
	//InvCreation 3
	
	if(name.equals(plugin.getWord("InvCreation 3"))) {
		
		//effect selection page
		meta = stack.getItemMeta();
		// Each button is named with an effect identifier, and onCreate stores that name verbatim
		// as the next effects.N value, so renaming a button changes what is saved.
		meta.setDisplayName("ABSORPTION");
		stack.setItemMeta(meta);
		stack.setType(Material.GOLDEN_APPLE);
		inv.setItem(0, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("BLINDNESS");
		stack.setItemMeta(meta);
		stack.setType(Material.GHAST_TEAR);
		inv.setItem(1, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("CONFUSION");
		stack.setItemMeta(meta);
		stack.setType(Material.SPONGE);
		inv.setItem(2, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("DAMAGE_RESISTANCE");
		stack.setItemMeta(meta);
		stack.setType(Material.SHIELD);
		inv.setItem(3, stack);

		
		meta = stack.getItemMeta();
		meta.setDisplayName("FAST_DIGGING");
		stack.setItemMeta(meta);
		stack.setType(Material.DIAMOND_SHOVEL);
		inv.setItem(4, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("FIRE_RESISTANCE");
		stack.setItemMeta(meta);
		stack.setType(Material.LAVA_BUCKET);
		inv.setItem(5, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("GLOWING");
		stack.setItemMeta(meta);
		// GLOWING shows a daylight detector on 1.13 and a bell otherwise.
		if(plugin.server.equals("1.13")) {
			stack.setType(Material.DAYLIGHT_DETECTOR);
			}else {
		stack.setType(Material.BELL);
			}
		inv.setItem(6, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("HARM");
		stack.setItemMeta(meta);
		stack.setType(Material.ZOMBIE_HEAD);
		inv.setItem(7, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("HEAL");
		stack.setItemMeta(meta);
		stack.setType(Material.APPLE);
		inv.setItem(8, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("HEALTH_BOOST");
		stack.setItemMeta(meta);
		stack.setType(Material.ENCHANTED_GOLDEN_APPLE);
		inv.setItem(9, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("HUNGER");
		stack.setItemMeta(meta);
		stack.setType(Material.BREAD);
		inv.setItem(10, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("INCREASE_DAMAGE");
		stack.setItemMeta(meta);
		stack.setType(Material.DIAMOND_SWORD);
		inv.setItem(11, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("INVISIBILITY");
		stack.setItemMeta(meta);
		stack.setType(Material.LEATHER_CHESTPLATE);
		inv.setItem(12, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("JUMP");
		stack.setItemMeta(meta);
		stack.setType(Material.DIAMOND_BOOTS);
		inv.setItem(13, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("LEVITATION");
		stack.setItemMeta(meta);
		stack.setType(Material.ELYTRA);
		inv.setItem(14, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("LUCK");
		stack.setItemMeta(meta);
		stack.setType(Material.CHORUS_FLOWER);
		inv.setItem(15, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("NIGHT_VISION");
		stack.setItemMeta(meta);
		stack.setType(Material.SKELETON_SKULL);
		inv.setItem(16, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("POISON");
		stack.setItemMeta(meta);
		stack.setType(Material.SPIDER_EYE);
		inv.setItem(17, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("REGENERATION");
		stack.setItemMeta(meta);
		stack.setType(Material.CARROT);
		inv.setItem(18, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("SATURATION");
		stack.setItemMeta(meta);
		stack.setType(Material.CARROT_ON_A_STICK);
		inv.setItem(19, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("SLOW");
		stack.setItemMeta(meta);
		stack.setType(Material.LEATHER_BOOTS);
		inv.setItem(20, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("SLOW_DIGGING");
		stack.setItemMeta(meta);
		stack.setType(Material.WOODEN_SHOVEL);
		inv.setItem(21, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("SLOW_FALLING");
		stack.setItemMeta(meta);
		stack.setType(Material.SHULKER_BOX);
		inv.setItem(22, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("SPEED");
		stack.setItemMeta(meta);
		stack.setType(Material.SUGAR);
		inv.setItem(23, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("UNLUCK");
		stack.setItemMeta(meta);
		stack.setType(Material.WITHER_ROSE);
		inv.setItem(24, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("WATER_BREATHING");
		stack.setItemMeta(meta);
		stack.setType(Material.PUFFERFISH);
		inv.setItem(25, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("WEAKNESS");
		stack.setItemMeta(meta);
		stack.setType(Material.WHITE_BANNER);
		inv.setItem(26, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("WITHER");
		stack.setItemMeta(meta);
		stack.setType(Material.WITHER_SKELETON_SKULL);
		inv.setItem(27, stack);
		
		// Slots 28 to 34 are filler named x; slot 35, the last of the 36 that onCreate creates for
		// this page, is CONTINUE, leading to page 4.
		meta.setDisplayName("x");
		stack.setItemMeta(meta);
		stack.setType(Material.GRAY_STAINED_GLASS_PANE);
		inv.setItem(28, stack);
		inv.setItem(29, stack);
		inv.setItem(30, stack);
		inv.setItem(31, stack);
		inv.setItem(32, stack);
		inv.setItem(33, stack);
		inv.setItem(34, stack);
		
		meta = stack.getItemMeta();
		meta.setDisplayName("CONTINUE");
		stack.setItemMeta(meta);
		stack.setType(Material.GREEN_STAINED_GLASS_PANE);
		inv.setItem(35, stack);
		
		//end effect gui
	}
	
	//InvCreation4
	
	else if(name.equals(plugin.getWord("InvCreation 4"))) {
	
		//Bloody
		stack.setType(Material.GRAY_STAINED_GLASS_PANE);
		// Gray filler surrounds a red dye label at slot 3, with true at 5 and false at 6; onCreate
		// reads only the green or red pane type to set bloody.
		inv.setItem(0, stack);
		inv.setItem(1, stack);
		inv.setItem(2, stack);
		inv.setItem(4, stack);
		inv.setItem(7, stack);
		inv.setItem(8, stack);
		
		meta.setDisplayName("bloody");
		stack.setItemMeta(meta);
		stack.setType(Material.RED_DYE);
		inv.setItem(3, stack);
		
		meta.setDisplayName("true");
		stack.setItemMeta(meta);
		stack.setType(Material.GREEN_STAINED_GLASS_PANE);
		inv.setItem(5, stack);
		
		meta.setDisplayName("false");
		stack.setItemMeta(meta);
		stack.setType(Material.RED_STAINED_GLASS_PANE);
		inv.setItem(6, stack);
		//end
	}
	}
	else {
		//Invcreation 1&2
		stack.setType(Material.GRAY_STAINED_GLASS_PANE);
			// Slot 4 is left empty so the player can place an item there.
			inv.setItem(0, stack);
			inv.setItem(1, stack);
			inv.setItem(2, stack);
			inv.setItem(3, stack);
			inv.setItem(5, stack);
			inv.setItem(6, stack);
			inv.setItem(7, stack);
			inv.setItem(8, stack);
		}
		//end
}

/**
 * Handles every inventory click: it cancels gray filler, navigates the list and detail views,
 * advances the creation wizard, and saves the drug file at the end of each call.
 */
@EventHandler
public void onCreate(InventoryClickEvent e) {
	
	// The cast assumes the clicker is a player.
	Player p = (Player) e.getWhoClicked();
	
	Inventory inv = e.getInventory();
	
	String name = e.getView().getTitle();
	
	ItemStack stack = e.getCurrentItem();
	
	if(stack != null) {
	// Gray panes cannot be taken, in whichever inventory the click lands.
	if(stack.getType().equals(Material.GRAY_STAINED_GLASS_PANE)) {
		e.setCancelled(true);
	}
}
	
	//show drug
	int i = 1;
	// For each drug index in the list view, clicking an item named fine plus that drug's display
	// name opens a 54-slot inventory titled with the bare name, which onList then fills. Every
	// other click there is cancelled, so list items cannot be removed.
	while (plugin.getDrug(i + ".drugnumber") != null) {
	if (name.equals(plugin.getWord("drugs"))) {
	
		if(stack != null && stack.getType() != Material.AIR) {
		if (stack.getItemMeta().getDisplayName().equals(plugin.fine + plugin.getDrug(i + ".information.Displayname"))) {
		//open stats
		e.setCancelled(true);
		inv = Bukkit.createInventory(p, 9*6, plugin.getDrug(i + ".information.Displayname"));
		p.openInventory(inv);
		p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
	}else {
	e.setCancelled(true);
	}
	}else {
		e.setCancelled(true);
	}
}else { 
	// In a detail view only the red back pane acts, reopening the list for onList to refill; any
	// other click is cancelled.
	if (name.equals(plugin.getDrug(i + ".information.Displayname"))) {
		if(stack != null) {
		if (stack.getType().equals(Material.RED_STAINED_GLASS_PANE)) {
			e.setCancelled(true);
			inv = Bukkit.createInventory(p, 9*6, plugin.getWord("drugs"));
			p.openInventory(inv);
			p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
		} else {
		e.setCancelled(true);
		}
	}else {
		e.setCancelled(true);
		}
	} 
}
i++;
}
		//end
			
	int o = 1;
		
	// o ends one past the last consecutive drug, for example 4 when drugs 1 to 3 exist. The wizard
	// writes every key under this index, and page 4 sets o.drugnumber, after which o moves to the
	// next index.
	while(plugin.getDrug(o + ".drugnumber") != null) {
		o++;
	}
	//creation page 1
if(name.equals(plugin.getWord("InvCreation 1"))) {
// Only placing the cursor item counts. Raw slot 4 is the centre of the 9-slot top inventory, the
// one slot onCreateMenu leaves empty.
if(e.getAction().equals(InventoryAction.PLACE_ALL) || e.getAction().equals(InventoryAction.PLACE_ONE) || e.getAction().equals(InventoryAction.PLACE_SOME)) {
	//textures
	
			if (e.getRawSlot() == 4) {
				p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
				// Cancelling leaves the item on the cursor; only its material name is stored, then
				// page 2 opens.
				e.setCancelled(true);			
			plugin.setDrug(o + ".information.material" , e.getCursor().getType().name());			
			p.closeInventory();
			inv = Bukkit.createInventory(p, 9*1, plugin.getWord("InvCreation 2"));
			p.openInventory(inv);
			}
		}
	}
	//end creation page 1
	
	//creation page 2
	if(name.equals(plugin.getWord("InvCreation 2"))) {
	if(e.getAction().equals(InventoryAction.PLACE_ALL) || e.getAction().equals(InventoryAction.PLACE_ONE) || e.getAction().equals(InventoryAction.PLACE_SOME)) {
		if(e.getRawSlot() == 4) {
			
		p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
		e.setCancelled(true);
		// The ingredient's material name is stored, then page 3 opens with 36 slots for the 28
		// effects, the filler and CONTINUE.
		plugin.fc.getDrugs().set(o + ".information.ingredients", e.getCursor().getType().name());
		p.closeInventory();
		inv = Bukkit.createInventory(p, 9*4, plugin.getWord("InvCreation 3"));
		p.openInventory(inv);
		}
	}
}
	//end creation page 2
	
	//creation page 3
	if(name.equals(plugin.getWord("InvCreation 3")) && inv.equals(e.getClickedInventory())) {

		// The equals check above ignores clicks in the player's own inventory. count is one plus
		// the number of empty slots, and all 36 start filled. So the first effect picked becomes
		// effects.1, its slot is cleared, and the next pick becomes effects.2, keeping the
		// consecutive numbering that onList reads.
		ItemStack[] invc = inv.getContents();
		
		int count = 1;
		for(int x = 0; x < invc.length; x++) {
			
		if(invc[x] == null) {
			count++;
		}
	}
		
		if(stack != null) {
		// The gray filler panes are not selectable effects.
		if(stack.getType() == Material.GRAY_STAINED_GLASS_PANE) {
			e.setCancelled(true);
		}else if(stack.getType() == Material.GREEN_STAINED_GLASS_PANE) {
	
		p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
		e.setCancelled(true);			
		p.closeInventory();
		inv = Bukkit.createInventory(p, 9*1, plugin.getWord("InvCreation 4"));
		p.openInventory(inv);
		}else if(stack.getType() != Material.AIR) {
			
		p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
		// The button's name, such as SPEED, is stored as the effect value.
		plugin.fc.getDrugs().set(o + ".effects." + count, stack.getItemMeta().getDisplayName());
			
		e.setCancelled(true);
			
			// Clearing the picked button stops it from being chosen twice and raises count for the
			// next pick.
			inv.clear(e.getSlot());
	
		}
	}	
	}
	//end creation page 3
		
	// creation page 4
	if(name.equals(plugin.getWord("InvCreation 4"))) {
		// Green stores bloody true and red stores false. Both then write the same defaults: effect
		// delay 2, duration 100, overdose 5 and addiction percentage 5. They set the drug number
		// and state, save, and build the item from the stored values.
		if(stack != null) {
		if (stack.getType() == Material.GREEN_STAINED_GLASS_PANE) {
			p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
			e.setCancelled(true);
			p.closeInventory();
			plugin.fc.getDrugs().set(o + ".effects.bloody", true);
			plugin.fc.getDrugs().set(o + ".consume.effectdelay", 2);
			plugin.fc.getDrugs().set(o + ".consume.duration", 100);
			plugin.fc.getDrugs().set(o + ".consume.overdose", 5);
			plugin.fc.getDrugs().set(o + ".consume.addictionpercentage", 5);
			
			// Writing drugnumber makes this entry visible to the loops that stop at the first
			// missing .drugnumber.
			plugin.fc.getDrugs().set(o + ".drugnumber", o);
			plugin.fc.getDrugs().set(o + ".state", true);
			plugin.fc.saveDrugs();
			ItemAPI iC = new ItemAPI();
			String id = plugin.fc.getDrugs().getString(o + ".drugnumber");
			String ing = plugin.fc.getDrugs().getString(o + ".information.ingredients");
			String displayname = plugin.fc.getDrugs().getString(o + ".information.Displayname");
			String material = plugin.fc.getDrugs().getString(o + ".information.material");
			// The ingredient name is passed three times, along with the stored id, display name
			// and material.
			iC.createItem(id, ing, ing, ing, displayname, null, material, false, p);
			
		}else if (stack.getType() == Material.RED_STAINED_GLASS_PANE) {
			p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
			e.setCancelled(true);
			p.closeInventory();
			plugin.fc.getDrugs().set(o + ".effects.bloody", false);
			plugin.fc.getDrugs().set(o + ".consume.effectdelay", 2);
			plugin.fc.getDrugs().set(o + ".consume.duration", 100);
			plugin.fc.getDrugs().set(o + ".consume.overdose", 5);
			plugin.fc.getDrugs().set(o + ".consume.addictionpercentage", 5);
			
			plugin.fc.getDrugs().set(o + ".drugnumber", o);
			plugin.fc.getDrugs().set(o + ".state", true);
			plugin.fc.saveDrugs();
			ItemAPI iC = new ItemAPI();
			String id = plugin.fc.getDrugs().getString(o + ".drugnumber");
			String ing = plugin.fc.getDrugs().getString(o + ".information.ingredients");
			String displayname = plugin.fc.getDrugs().getString(o + ".information.Displayname");
			String material = plugin.fc.getDrugs().getString(o + ".information.material");
			iC.createItem(id, ing, ing, ing, displayname, null, material, false, p);
	}
}
}
//creation page 4 end

	//finish

plugin.fc.saveDrugs();

}
}
