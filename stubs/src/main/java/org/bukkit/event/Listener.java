// Stand-in for the Bukkit API, which this project does not rebuild: a class with event handlers.
package org.bukkit.event;

public interface Listener {
}
