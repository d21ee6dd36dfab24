// Stand-in for the Bukkit API, which this project does not rebuild: where a sound is played.
package org.bukkit;

public class Location {
}
