// Stand-in for the Bukkit API, which this project does not rebuild: the item types that the plugin,
// its tests and its README use.
package org.bukkit;

public enum Material {
    AIR, APPLE, BELL, BLACK_BED, BREAD, CARROT, CARROT_ON_A_STICK, CHORUS_FLOWER, CLOCK, CRAFTING_TABLE,
    DAYLIGHT_DETECTOR, DIAMOND_BOOTS, DIAMOND_SHOVEL, DIAMOND_SWORD, DIRT, ELYTRA, ENCHANTED_GOLDEN_APPLE,
    GHAST_TEAR, GOLDEN_APPLE, GRAY_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE, LAVA_BUCKET, LEATHER_BOOTS,
    LEATHER_CHESTPLATE, LINGERING_POTION, PAPER, PLAYER_HEAD, PUFFERFISH, RED_DYE, RED_STAINED_GLASS_PANE,
    SHIELD, SHULKER_BOX, SKELETON_SKULL, SPIDER_EYE, SPONGE, STONE, SUGAR, WHITE_BANNER,
    WHITE_STAINED_GLASS_PANE, WITHER_ROSE, WITHER_SKELETON_SKULL, WOODEN_SHOVEL, ZOMBIE_HEAD;

    /** The type of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
