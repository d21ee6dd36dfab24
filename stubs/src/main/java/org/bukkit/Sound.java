// Stand-in for the Bukkit API, which this project does not rebuild: the sounds it plays.
package org.bukkit;

public enum Sound {
    BLOCK_LEVER_CLICK, ENTITY_ITEM_BREAK, ENTITY_PLAYER_LEVELUP
}
