package de.jalnoto.MyTrip.API;

public class ErrorAPI {
	 
	public static void printError (int errorcode, StackTraceElement[] stackTraceElements) {
		
		// Every error code reaches the default branch.
		switch (errorcode) {

		default:
			// A null array throws NullPointerException here.
			stackTraceElements.toString();
			break;

		}
	}
}
