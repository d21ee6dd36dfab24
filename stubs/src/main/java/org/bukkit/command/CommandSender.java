// Stand-in for the Bukkit API, which this project does not rebuild: who runs a command.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
