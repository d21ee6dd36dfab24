// Stand-in for the Bukkit API, which this project does not rebuild: a plugin's command, whose
// usage from plugin.yml is sent when the plugin's onCommand returns false.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
    private final JavaPlugin owner;
    private final String usage;

    public PluginCommand(String name, String usage, JavaPlugin owner) {
        super(name);
        this.usage = usage;
        this.owner = owner;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean done = owner.onCommand(sender, this, label, args);
        if (!done && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return done;
    }
}
