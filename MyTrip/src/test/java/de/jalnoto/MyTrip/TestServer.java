/*
 * Creates plugins/MyTrip under the given folder, writes drugs.yml and config.yml from the given
 * text unless it is null, and starts the server there. The MyTrip logger's messages are collected
 * in LOG. drug builds the YAML for a single drug, so several results can be joined into one
 * drugs.yml.
 */
package de.jalnoto.MyTrip;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;

/** Starts the stand-in server with the plugin in a folder, over the data files given. */
final class TestServer {
	/**
	 * Static and never cleared, so it holds messages from every start in this JVM.
	 */
	static final List<String> LOG = new ArrayList<>();
	private static final Logger LOGGER = Logger.getLogger("MyTrip");

	static Server start(Path folder, String drugs, String config) throws Exception {
		Path data = Files.createDirectories(folder.resolve("plugins/MyTrip"));
		if (drugs != null) {
			Files.writeString(data.resolve("drugs.yml"), drugs);
		}
		if (config != null) {
			Files.writeString(data.resolve("config.yml"), config);
		}
		LOGGER.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				LOG.add(record.getMessage());
			}
			@Override
			public void flush() {
			}
			@Override
			public void close() {
			}
		});
		return Server.start(folder.toFile());
	}

	/** One drug in drugs.yml, with its effects numbered from 1. */
	static String drug(int n, String name, String material, String ingredient, String... effects) {
		// For example, drug(1, "Sleepy", "APPLE", "BREAD", "HEAL") gives key 1 with state true,
		// bloody false, effect 1 HEAL and the consume values 2, 100, 5 and 5. Each drug starts at
		// the left margin, so results can be concatenated.
		StringBuilder yaml = new StringBuilder(n + ":\n  drugnumber: " + n + "\n  state: true\n  information:\n    Displayname: " + name
				+ "\n    material: " + material + "\n    ingredients: " + ingredient + "\n  effects:\n    bloody: false\n");
		for (int i = 0; i < effects.length; i++) {
			yaml.append("    ").append(i + 1).append(": ").append(effects[i]).append('\n');
		}
		return yaml + "  consume:\n    effectdelay: 2\n    duration: 100\n    overdose: 5\n    addictionpercentage: 5\n";
	}
}
