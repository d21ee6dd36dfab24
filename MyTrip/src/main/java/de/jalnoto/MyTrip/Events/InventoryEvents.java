/*
 * Handles three Bukkit inventory events for the plugin's drug items. It checks and styles crafting
 * results, drives a chain of menus that records a new drug in the drugs file, and fills those
 * menus with items as they open. Menus are told apart only by view title, so onInventory must
 * place the panes and buttons that onInvClick later recognises by material and display name. Each
 * wizard answer is written under the first drug number whose entry does not store that number, and
 * only the last step writes it, so every earlier step lands on the same entry. Drug entries are
 * read as consecutive keys 1, 2, 3, and a missing entry ends each scan.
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
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The three handlers keep no per-player state, so a player's progress through the wizard exists
 * only in the open view's title and in the drugs file.
 */
public class InventoryEvents implements Listener {

    public static String prefix2 = ChatColor.WHITE + "[" + ChatColor.DARK_RED + "MyTrip" + ChatColor.WHITE + "] " + ChatColor.RESET;
    /**
     * Resolved once when the class is first loaded. Every handler uses it for the config, and
     * through fc for the language and drugs files.
     */
    private static Main plugin = Main.getPlugin(Main.class);
    /**
     * Wildcard node that each craft check accepts, along with mytrip.craft.* and the node for the
     * specific item.
     */
    private static String mp = "mytrip.*";
    /**
     * Read once when the listener is constructed, so a later change to experimental.permissions
     * applies only to a new instance. Each permission test ends with && perms, so while this is
     * false no craft is refused for a missing permission.
     */
    private boolean perms = plugin.getConfig().getBoolean("experimental.permissions");

    /**
     * Checks and styles crafting results. The antitoxin check always runs. With
     * experimental.druggingstation on, a drug result needs a drugging station item in the player's
     * hand and gets a glint and quality lore. With it off, drugs can be crafted anywhere and get
     * only a quality lore line.
     */
    @EventHandler
    public void onCraft(CraftItemEvent e) {
        final String nopermission = ChatColor.RED + plugin.fc.getLanguage().getString("mytrip.language.command.nopermission");
        final String druggingstation = plugin.fc.getLanguage().getString("mytrip.language.drugs.druggingstation");
        Player p = (Player) e.getWhoClicked();
        // Quality from 1 to 9: Math.random() is in [0, 1), so the sum lies in [1, 10) and the cast
        // truncates it. For example, 0.47 gives 5.23, which becomes 5. It is drawn once per craft
        // click and written into the lore below.
        int quality = (int) (Math.random() * 9 + 1);
        ItemStack stack = e.getCurrentItem();
        String mcp = "mytrip.craft.*";
        // Matches the result by its exact display name, dark purple plus the localized antitoxin
        // name. A missing permission only cancels the craft and sends a message; the method then
        // goes on to the drug checks.
        if (stack.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + plugin.fc.getLanguage().getString("mytrip.language.drugs.antitoxin"))) {
            if (!(p.hasPermission("mytrip.craft.antitoxin")) && !(p.hasPermission(mp)) && !(p.hasPermission(mcp)) && perms) {
                e.setCancelled(true);
                p.sendMessage("[MyTrip] " + nopermission);
            }
        }
        // Unlike perms, this flag is read from the config on every craft, so switching it needs no
        // new listener.
        if (plugin.getConfig().getBoolean("experimental.druggingstation")) {
            // Any exception in this check is caught and ignored, so the drug scan below still
            // runs.
            try {
                if (stack.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + druggingstation)) {
                    if (!(p.hasPermission("mytrip.craft.druggingstation")) && !(p.hasPermission(mp)) && !(p.hasPermission(mcp)) && perms) {
                        e.setCancelled(true);
                        p.sendMessage("[MyTrip] " + nopermission);
                    }
                }
            } catch (Exception e1) {

            }
            // Walks entries 1, 2, 3 until one has a drugnumber of 0, which getInt gives for a
            // missing key. Unlike the other scans, this one does not require the stored number to
            // equal i. The first drug whose green display name equals the result decides the
            // outcome, and the method returns.
            for (int i = 1; plugin.fc.getDrugs().getInt(i + ".drugnumber") != 0; i++) {

                // The result must carry the drug's display name in green, as the menus and the
                // styled results below set it.
                if (stack.getItemMeta().getDisplayName().equals(ChatColor.GREEN + plugin.fc.getDrugs().getString(i + ".information.Displayname"))) {
                    // An empty hand cancels the craft with the notable message followed by the
                    // station name. Only a held item reaches the name check below.
                    if (p.getItemInHand().getType() == Material.AIR) {
                        e.setCancelled(true);
                        p.sendMessage("[MyTrip] " + ChatColor.RED + plugin.fc.getLanguage().getString("mytrip.language.drugs.craftingerror.notable") + druggingstation);
                        return;
                    }
                    // Uses contains rather than equals, so a held station whose name has a color
                    // prefix, such as the dark purple one checked above, still matches.
                    if (p.getItemInHand().getItemMeta().getDisplayName().contains(druggingstation)) {
                        // Accepted nodes are mytrip.craft.<n> with n the drug number, for example
                        // mytrip.craft.3, or either wildcard.
                        if (!(p.hasPermission("mytrip.craft." + i)) && !(p.hasPermission(mp)) && !(p.hasPermission(mcp)) && perms) {
                            e.setCancelled(true);
                            p.sendMessage("[MyTrip] " + nopermission);
                            return;
                        }
                        // A normal click keeps the vanilla craft and only rewrites the result's
                        // meta. It sets the green name, adds a hidden enchantment for the glint,
                        // hides attributes and potion effects, and writes two lore lines, the
                        // second showing the quality drawn above.
                        if (!e.isShiftClick()) {
                            ItemMeta meta = stack.getItemMeta();
                            meta.setDisplayName(ChatColor.GREEN + plugin.fc.getDrugs().getString(i + ".information.Displayname"));
                            meta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
                            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                            meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                            meta.setLore(Arrays.asList(ChatColor.GRAY + "Right Click", ChatColor.WHITE + plugin.fc.getLanguage().getString("mytrip.language.drugs.quality") + ": " + quality));
                            stack.setItemMeta(meta);
                            return;
                        } else {
                            // Shift-click is fully cancelled and the output is built by hand. The
                            // amount is the integer mean of the stacks in grid slots 2, 5 and 8.
                            // For example, 4, 5 and 6 give 15 / 3 = 5, while 4, 4 and 5 give 13 /
                            // 3 = 4. If any of those slots is empty, getItem returns null, the
                            // catch logs an error, and nothing is given or cleared. Nothing is
                            // given or cleared either while the player's inventory has no room.
                            try {
                                e.setCancelled(true);
                                if (p.getInventory().firstEmpty() == -1) {
                                    return;
                                }
                                int a = e.getInventory().getItem(2).getAmount();
                                int b = e.getInventory().getItem(5).getAmount();
                                int c = e.getInventory().getItem(8).getAmount();
                                int amount = (a + b + c)/3;
                                ItemStack stack1 = new ItemStack(Material.getMaterial(plugin.fc.getDrugs().getString(i + ".information.material")), 1);
                                ItemMeta meta = stack1.getItemMeta();
                                meta.setDisplayName(ChatColor.GREEN + plugin.fc.getDrugs().getString(i + ".information.Displayname"));
                                meta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
                                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                meta.setLore(Arrays.asList(ChatColor.GRAY + "Right Click", ChatColor.WHITE + plugin.fc.getLanguage().getString("mytrip.language.drugs.quality") + ": " + quality));
                                stack1.setItemMeta(meta);
                                stack1.setAmount(amount);
                                p.getInventory().addItem(stack1);
                                e.getInventory().clear(2);
                                e.getInventory().clear(5);
                                e.getInventory().clear(8);
                            } catch (Exception ex) {
                                plugin.getLogger().severe("Error 1: If this error occurs again please contact pluginsupport");
                            }
                            e.setCancelled(true);
                            return;
                        }
                    } else {
                        // A held item that is not a drugging station gets the same message as an
                        // empty hand.
                        e.setCancelled(true);
                        p.sendMessage("[MyTrip] " + ChatColor.RED + plugin.fc.getLanguage().getString("mytrip.language.drugs.craftingerror.notable") + druggingstation);
                        return;
                    }
                } else {
                    if (stack.getItemMeta().getDisplayName().equals(ChatColor.GREEN + plugin.fc.getDrugs().getString(i + ".information.Displayname"))) {
                        if (p.getItemInHand().getItemMeta().getDisplayName().contains(druggingstation)) {
                            p.sendMessage("[MyTrip] " + ChatColor.RED + plugin.fc.getLanguage().getString("mytrip.language.drugs.craftingerror.wrongtable"));
                            e.setCancelled(true);
                            return;
                        }
                    }
                }
            }
        } else {
            // Without the station, the scan needs drug i to store drugnumber i. It stops at the
            // first gap or mismatch: with entries 1, 2 and 4, only 1 and 2 are checked. Every
            // matching path ends in break, so only the first matching drug is handled.
            for (int i = 1; i == plugin.fc.getDrugs().getInt(i + ".drugnumber"); i++) {
                if (stack.getItemMeta().getDisplayName().equals(ChatColor.GREEN + plugin.fc.getDrugs().getString(i + ".information.Displayname"))) {
                    if (!(p.hasPermission("mytrip.craft." + i)) && !(p.hasPermission(mp)) && !(p.hasPermission(mcp)) && perms) {
                        e.setCancelled(true);
                        p.sendMessage("[MyTrip] " + nopermission);
                        break;
                    }

                    if (!e.isShiftClick()) {
                        ItemMeta meta = stack.getItemMeta();
                        // Only the lore is replaced, here with a single quality line. The name and
                        // enchantments stay as the recipe produced them.
                        meta.setLore(Arrays.asList(ChatColor.WHITE + plugin.fc.getLanguage().getString("mytrip.language.drugs.quality") + ": " + quality));
                        stack.setItemMeta(meta);
                        break;
                    } else {
                        // On this path a shift-click craft of a drug is refused outright, with no
                        // message.
                        e.setCancelled(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Drives the drug menus by view title. The title blocks are tested one after another, not as
     * alternatives. The drugs file is saved at the end of every click, whether or not anything
     * changed.
     */
    @EventHandler
    public void onInvClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        Inventory inv = e.getClickedInventory();

        String invn = e.getView().getTitle();
        ItemStack stack = e.getCurrentItem();
        // after this loop i is the first unused drug number
        int i = 1;
        for (; i == plugin.fc.getDrugs().getInt(i + ".drugnumber"); i++) {
            // Clicking a drug in the Drugs list opens a fresh 54-slot view titled with the drug's
            // plain display name, without the green prefix, and onInventory fills it as it opens.
            // Because this test sits inside the loop, the clicked item is compared against every
            // drug in turn.
            if ("Drugs".equals(invn) && stack != null && stack.getType() != Material.AIR) {

                if (stack.getItemMeta().getDisplayName().equals(ChatColor.GREEN + plugin.fc.getDrugs().getString(i + ".information.Displayname"))) {
                    e.setCancelled(true);
                    inv = Bukkit.createInventory(p, 54, plugin.fc.getDrugs().getString(i + ".information.Displayname"));
                    p.openInventory(inv);
                    p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
                }
            }
            // In a drug's own view every click is cancelled, so the view is read-only. Only a red
            // pane, which onInventory places at slot 49 as the back button, opens a new Drugs
            // view.
            if (invn.equals(plugin.fc.getDrugs().getString(i + ".information.Displayname"))) {
                if (stack != null) {
                    if (stack.getType().equals(Material.RED_STAINED_GLASS_PANE)) {
                        p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
                        inv = Bukkit.createInventory(p, 54, "Drugs");
                        p.openInventory(inv);
                    }
                }
                e.setCancelled(true);
            }

        }


        // onInventory names its filler panes x. While a drugging station is held, clicks on any
        // item with exactly that name are cancelled, so those panes cannot be taken.
        if (p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().getDisplayName().contains(plugin.fc.getLanguage().getString("mytrip.language.drugs.druggingstation"))) {
            if (stack != null) {
                if (stack.hasItemMeta()) {
                    if (stack.getItemMeta().getDisplayName().equals("x")) {
                        e.setCancelled(true);
                    }
                }
            }
        }


        // First wizard step. onInventory fills slots 0 to 3 and 5 to 8 with white filler, leaving
        // slot 4 free. A raw slot of 4 means slot 4 of the top view, not the player's inventory.
        // Placing an item there stores its material name for drug i, the first unused number,
        // cancels the event and opens the ingredient step.
        if ("Put in drug material".equals(invn)) {
            if (stack != null && stack.getType() == Material.WHITE_STAINED_GLASS_PANE) {
                e.setCancelled(true);
            } else if (e.getAction().equals(InventoryAction.PLACE_ALL) || e.getAction().equals(InventoryAction.PLACE_ONE) || e.getAction().equals(InventoryAction.PLACE_SOME)) {
                if (e.getRawSlot() == 4) {
                    p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
                    e.setCancelled(true);
                    plugin.fc.getDrugs().set(i + ".information.material", e.getCursor().getType().name());
                    p.closeInventory();
                    inv = Bukkit.createInventory(p, 9, "Put in ingredient");
                    p.openInventory(inv);
                }
            }
        }

        // Second step, with the same layout. The placed item's material name becomes
        // information.ingredients, and then a 36-slot effect picker opens.
        if ("Put in ingredient".equals(invn)) {
            if (stack != null && stack.getType() == Material.WHITE_STAINED_GLASS_PANE) {
                e.setCancelled(true);
            } else if (e.getAction().equals(InventoryAction.PLACE_ALL) || e.getAction().equals(InventoryAction.PLACE_ONE) || e.getAction().equals(InventoryAction.PLACE_SOME)) {
                if (e.getRawSlot() == 4) {
                    p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
                    e.setCancelled(true);
                    plugin.fc.getDrugs().set(i + ".information.ingredients", e.getCursor().getType().name());
                    p.closeInventory();
                    inv = Bukkit.createInventory(p, 36, "Click at effects");
                    p.openInventory(inv);
                }
            }
        }
        // inv still holds the clicked inventory at this point, so the equality holds only for
        // clicks in the top view. Clicks in the player's own inventory are ignored.
        if ("Click at effects".equals(invn) && e.getInventory().equals(inv)) {
            ItemStack[] invc = inv.getContents();
            // count is one more than the number of empty slots, and each pick clears its slot.
            // With the layout from onInventory nothing is empty at first, so the first pick is
            // stored as effects.1, the second as effects.2, and so on. These are the consecutive
            // keys that onInventory reads back.
            int count = 1;
            for (int x = 0; x < invc.length; x++) {
                if (invc[x] == null)
                    count++;

            }
            if (stack != null) {
                if (stack.getType() == Material.WHITE_STAINED_GLASS_PANE) {
                    e.setCancelled(true);
                } else if (stack.getType() == Material.GREEN_STAINED_GLASS_PANE) {
                    p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
                    e.setCancelled(true);
                    p.closeInventory();
                    inv = Bukkit.createInventory(p, 9, "Click at fxs");
                    p.openInventory(inv);
                } else if (stack.getType() != Material.AIR) {
                    p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
                    plugin.fc.getDrugs().set(i + ".effects." + count, stack.getItemMeta().getDisplayName());
                    e.setCancelled(true);
                    inv.clear(e.getSlot());
                }
            }
        }
        // Last step. The green pane sets effects.bloody to true and the red one sets it to false.
        // Both write the same default consume values, drugnumber i and state true, save the file
        // and register the item.
        if ("Click at fxs".equals(invn)) {
            if (stack != null) {
                if (stack.getType() == Material.WHITE_STAINED_GLASS_PANE) {
                    e.setCancelled(true);
                } else if (stack.getType() == Material.GREEN_STAINED_GLASS_PANE) {
                    p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
                    e.setCancelled(true);
                    p.closeInventory();
                    plugin.fc.getDrugs().set(i + ".effects.bloody", true);
                    plugin.fc.getDrugs().set(i + ".consume.effectdelay", 2);
                    plugin.fc.getDrugs().set(i + ".consume.duration", 100);
                    plugin.fc.getDrugs().set(i + ".consume.overdose", 5);
                    plugin.fc.getDrugs().set(i + ".consume.addictionpercentage", 5);
                    // drugnumber is written only here, which keeps i fixed during the earlier
                    // steps: until now entry i fails the loop test, so every step computed the
                    // same i. From now on, the scans that require drugnumber to equal the key
                    // include this drug.
                    plugin.fc.getDrugs().set(i + ".drugnumber", i);
                    plugin.fc.getDrugs().set(i + ".state", true);
                    plugin.fc.saveDrugs();

                    //register new Item
                    ItemAPI iC = new ItemAPI();
                    String id = plugin.fc.getDrugs().getString(i + ".drugnumber");
                    String ing = plugin.fc.getDrugs().getString(i + ".information.ingredients");
                    String name = plugin.fc.getDrugs().getString(i + ".information.Displayname");
                    String material = plugin.fc.getDrugs().getString(i + ".information.material");
                    // id is the drug number read back as text, for example "4". The ingredient
                    // name fills three argument positions, and the material name a later one.
                    iC.createItem(id, ing, ing, ing, name, null, material, false, null);
                    p.sendMessage(ChatColor.GREEN + "Tryed to create drug.");
                    p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 29);

                } else if (stack.getType() == Material.RED_STAINED_GLASS_PANE) {
                    p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 29);
                    e.setCancelled(true);
                    p.closeInventory();
                    plugin.fc.getDrugs().set(i + ".effects.bloody", false);
                    plugin.fc.getDrugs().set(i + ".consume.effectdelay", 2);
                    plugin.fc.getDrugs().set(i + ".consume.duration", 100);
                    plugin.fc.getDrugs().set(i + ".consume.overdose", 5);
                    plugin.fc.getDrugs().set(i + ".consume.addictionpercentage", 5);
                    plugin.fc.getDrugs().set(i + ".drugnumber", i);
                    plugin.fc.getDrugs().set(i + ".state", true);
                    plugin.fc.saveDrugs();

                    //register new Item
                    ItemAPI iC = new ItemAPI();
                    String id = plugin.fc.getDrugs().getString(i + ".drugnumber");
                    String ing = plugin.fc.getDrugs().getString(i + ".information.ingredients");
                    String name = plugin.fc.getDrugs().getString(i + ".information.Displayname");
                    String material = plugin.fc.getDrugs().getString(i + ".information.material");
                    iC.createItem(id, ing, ing, ing, name, null, material, false, null);
                    p.sendMessage(ChatColor.GREEN + "Tryed to create drug.");
                    p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 29);
                } else if (stack != null && stack.getType() != Material.AIR) {
                    e.setCancelled(true);
                }
            }
        }
        // This save runs for every click in any inventory, not only in the wizard views.
        plugin.fc.saveDrugs();
    }

    /**
     * Fills views as they open, chosen by title. One ItemStack, starting as a white pane named x,
     * is reused throughout. Each setItem call gives the slot that stack with whatever type and
     * meta it has at that moment.
     */
    @EventHandler
    public void onInventory(InventoryOpenEvent e) {
        Inventory inv = e.getInventory();
        Player p = (Player) e.getPlayer();
        String invn = e.getView().getTitle();
        ItemStack stack = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName("x");
        stack.setItemMeta(meta);

        // For a view titled with a drug's plain display name, lays out a 54-slot recipe card. Gray
        // panes, still named x, form the frame. Slots 11, 20 and 29 show the ingredient, slot 24
        // the result, slot 49 the back button, and the other bottom-row slots the stored settings.
        // Slots 10, 12, 19, 21, 28 and 30 stay empty.
        for (int i = 1; i == plugin.fc.getDrugs().getInt(i + ".drugnumber"); i++) {
            if (invn.equals(plugin.fc.getDrugs().getString(i + ".information.Displayname"))) {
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

                // The stored ingredient name serves as both the item type and its display name. A
                // stored SUGAR, for example, shows a sugar item named SUGAR.
                stack.setType(Material.getMaterial(plugin.fc.getDrugs().getString(i + ".information.ingredients")));
                meta.setDisplayName(plugin.fc.getDrugs().getString(i + ".information.ingredients"));
                stack.setItemMeta(meta);
                inv.setItem(11, stack);
                inv.setItem(20, stack);
                inv.setItem(29, stack);

                // onInvClick recognises this back button by its red pane type alone, not by its
                // name.
                stack.setType(Material.RED_STAINED_GLASS_PANE);
                meta = stack.getItemMeta();
                meta.setDisplayName("back");
                stack.setItemMeta(meta);

                inv.setItem(49, stack);

                // The same meta object that was just named back is renamed Effects, and its lore
                // becomes the list of picked effect names.
                stack.setType(Material.LINGERING_POTION);
                meta.setDisplayName("Effects");
                meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                // After this pass o is one past the last consecutive effect key. With effects.1
                // and effects.2 set, o ends at 3 and the array has length 2.
                int o = 1;
                for (; plugin.fc.getDrugs().getString(i + ".effects." + o) != null; o++) {

                }
                String[] effects = new String[o - 1];
                o = 1;
                for (; plugin.fc.getDrugs().getString(i + ".effects." + o) != null; o++) {
                    effects[o - 1] = plugin.fc.getDrugs().getString(i + ".effects." + o);
                }
                meta.setLore(Arrays.asList(effects));
                stack.setItemMeta(meta);
                inv.setItem(46, stack);

                stack.setType(Material.RED_DYE);
                meta.setDisplayName("Bloody");
                // Each setting from here to slot 52 is shown as a single lore line holding the
                // stored value.
                meta.setLore(Arrays.asList(plugin.fc.getDrugs().getString(i + ".effects.bloody")));
                stack.setItemMeta(meta);
                inv.setItem(47, stack);

                stack.setType(Material.BLACK_BED);
                meta.setDisplayName("Effect delay");
                meta.setLore(Arrays.asList(plugin.fc.getDrugs().getString(i + ".consume.effectdelay")));
                stack.setItemMeta(meta);
                inv.setItem(48, stack);

                stack.setType(Material.CLOCK);
                meta.setDisplayName("Duration");
                meta.setLore(Arrays.asList(plugin.fc.getDrugs().getString(i + ".consume.duration")));
                stack.setItemMeta(meta);
                inv.setItem(50, stack);

                stack.setType(Material.WITHER_SKELETON_SKULL);
                meta.setDisplayName("Overdose");
                meta.setLore(Arrays.asList(plugin.fc.getDrugs().getString(i + ".consume.overdose")));
                stack.setItemMeta(meta);
                inv.setItem(51, stack);

                stack.setType(Material.ZOMBIE_HEAD);
                meta.setDisplayName("Addictionpercentage");
                meta.setLore(Arrays.asList(plugin.fc.getDrugs().getString(i + ".consume.addictionpercentage")));
                stack.setItemMeta(meta);
                inv.setItem(52, stack);

                // The result slot shows the drug as a styled craft would look, with the same glint
                // and flags as onCraft. Its quality line reads x because no quality is drawn here.
                stack.setType(Material.getMaterial(plugin.fc.getDrugs().getString(i + ".information.material")));
                meta = stack.getItemMeta();
                meta.setDisplayName(ChatColor.GREEN + plugin.fc.getDrugs().getString(i + ".information.Displayname"));
                meta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
                meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                meta.setLore(Arrays.asList(ChatColor.GRAY + "Right Click", ChatColor.WHITE + plugin.fc.getLanguage().getString("mytrip.language.drugs.quality") + ": " + "x"));
                stack.setItemMeta(meta);
                inv.setItem(24, stack);
            }
        }

        if ("Drugs".equals(invn)) {
            // without premium only the first five drugs are listed
            for (int o = 1; o == plugin.fc.getDrugs().getInt(o + ".drugnumber") && (plugin.premium || o <= 5); o++) {
                // Drug o goes to slot o - 1. Its name is green when state is true and red
                // otherwise, and the lore repeats the state in the same color. With seven
                // consecutive drugs, slots 0 to 4 are filled without premium and 0 to 6 with it.
                if (plugin.fc.getDrugs().getBoolean(o + ".state") == true) {
                    meta = stack.getItemMeta();
                    meta.setDisplayName(ChatColor.GREEN + plugin.fc.getDrugs().getString(o + ".information.Displayname"));
                    meta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
                    meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                    meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                    meta.setLore(Arrays.asList(ChatColor.GRAY + "State: " + ChatColor.GREEN + plugin.fc.getDrugs().getBoolean(o + ".state")));
                    stack.setItemMeta(meta);
                    // The type is set after the meta and comes from drug o's information.material.
                    stack.setType(Material.getMaterial(plugin.fc.getDrugs().getString(o + ".information.material")));
                    inv.setItem(o - 1, stack);
                } else {
                    meta = stack.getItemMeta();
                    meta.setDisplayName(ChatColor.RED + plugin.fc.getDrugs().getString(o + ".information.Displayname"));
                    meta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
                    meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                    meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                    meta.setLore(Arrays.asList(ChatColor.GRAY + "State: " + ChatColor.RED + plugin.fc.getDrugs().getBoolean(o + ".state")));
                    stack.setItemMeta(meta);
                    stack.setType(Material.getMaterial(plugin.fc.getDrugs().getString(o + ".information.material")));
                    inv.setItem(o - 1, stack);
                }
            }
        }


        // Both the material step and the ingredient step get white x panes on every slot except 4,
        // which is the drop slot onInvClick watches.
        if ("Put in drug material".equals(invn) || "Put in ingredient".equals(invn)) {
            inv.setItem(0, stack);
            inv.setItem(1, stack);
            inv.setItem(2, stack);
            inv.setItem(3, stack);
            inv.setItem(5, stack);
            inv.setItem(6, stack);
            inv.setItem(7, stack);
            inv.setItem(8, stack);
        }
        // Effect picker. Slots 0 to 27 hold 28 items whose display names are potion effect names,
        // and onInvClick stores those names as picks. Slots 28 to 34 are white x filler, and slot
        // 35 is the green CONTINUE pane. Each item's name is set before its type is changed.
        if ("Click at effects".equals(invn)) {
            meta = stack.getItemMeta();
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
            stack.setType(Material.BELL);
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
            // Resets the name to x so the filler panes match the x check in onInvClick.
            meta = stack.getItemMeta();
            meta.setDisplayName("x");
            stack.setItemMeta(meta);
            stack.setType(Material.WHITE_STAINED_GLASS_PANE);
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
        } else if ("Click at fxs".equals(invn)) {
            inv.setItem(0, stack);
            inv.setItem(1, stack);
            inv.setItem(2, stack);
            inv.setItem(4, stack);
            inv.setItem(7, stack);
            inv.setItem(8, stack);
            meta = stack.getItemMeta();
            meta.setDisplayName("bloody");
            stack.setItemMeta(meta);
            stack.setType(Material.RED_DYE);
            inv.setItem(3, stack);
            meta = stack.getItemMeta();
            meta.setDisplayName("true");
            stack.setItemMeta(meta);
            stack.setType(Material.GREEN_STAINED_GLASS_PANE);
            inv.setItem(5, stack);
            meta = stack.getItemMeta();
            meta.setDisplayName("false");
            stack.setItemMeta(meta);
            stack.setType(Material.RED_STAINED_GLASS_PANE);
            inv.setItem(6, stack);
        }
    }
}
