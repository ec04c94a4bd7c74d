// Stand-in for the com.quicksdk sign-in and billing SDK, which is not rebuilt.
package com.quicksdk;

public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return 0;
	}
}
