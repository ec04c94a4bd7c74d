/*
 * Declares, with no code of its own, what a channel subclass must answer: config lookups by key,
 * SDK start-up, sign-in and account switching, role reports, payment, exit and a package number.
 */
package com.game.core;

import android.app.Activity;

// The activity that the game runs in. Its Lua scripts call this bridge; each channel's activity answers it.
public abstract class GameActivity extends Activity {
	public abstract String checkConfigStr(String str);

	public abstract boolean checkConfig(String str);

	public abstract void sdkexit();

	public abstract void switchAccount();

	public abstract void submitExtraData(String str);

	public abstract void login();

	public abstract void pay(String str);

	public abstract boolean isSwitchAccount();

	public abstract void sdkInit();

	public abstract int getGame_pkg();
}
