// Stand-in for the Bukkit API, which this project does not rebuild: the enchantments it adds.
package org.bukkit.enchantments;

public enum Enchantment {
    ARROW_KNOCKBACK, DAMAGE_ALL, DURABILITY, QUICK_CHARGE
}
