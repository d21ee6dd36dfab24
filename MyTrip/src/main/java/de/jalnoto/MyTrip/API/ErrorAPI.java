package de.jalnoto.MyTrip.API;

import de.jalnoto.MyTrip.Main;

import java.util.Arrays;

public class ErrorAPI {
	 
	public static void printError (int errorcode, StackTraceElement[] stackTraceElements) {
		
		// Every error code reaches the default branch.
		switch (errorcode) {

		default:
			// Prints the code and the stack trace to the plugin's log.
			Main.getPlugin(Main.class).getLogger().severe("Error " + errorcode + ": " + Arrays.toString(stackTraceElements));
			break;

		}
	}
}
