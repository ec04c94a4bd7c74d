// Stand-in for the phone and for the game's Lua scripts: runs under Robolectric, launches the app's
// launcher activity and calls its bridge from commands on standard input, one a line (see README.md).
package com.game.sdkkn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.game.core.GameActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	// Launches the activity that the manifest names, as a tap on the game's icon does.
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
	}

	// The dialog in front, or null.
	static AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Robolectric still returns the latest dialog after it is dismissed, so a closed one is
		// skipped here.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	static void type(String text) {
		((EditText) dialog().findViewById(android.R.id.edit)).setText(text);
	}

	static void click(String label) {
		AlertDialog dialog = dialog();
		for (int which = AlertDialog.BUTTON_POSITIVE; which >= AlertDialog.BUTTON_NEUTRAL; which--) {
			Button button = dialog.getButton(which);
			if (label.equals(button.getText().toString())) {
				button.performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Each key event goes to the window in front at that moment: the showing dialog, else the activity.
	static void back(Activity activity) {
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			if (dialog() != null) {
				dialog().dispatchKeyEvent(event);
			} else {
				activity.dispatchKeyEvent(event);
			}
		}
	}

	@Test
	public void run() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		int toasts = 0;
		for (String line; (line = in.readLine()) != null;) {
			GameActivity game = (GameActivity) controller.get();
			String command = line.split(" ", 2)[0];
			// Everything after the first space, trimmed; a line with no space gives an empty
			// string.
			String data = line.substring(command.length()).trim();
			switch (command) {
			case "init": game.sdkInit(); break;
			case "login": game.login(); break;
			case "switch": game.switchAccount(); break;
			case "role": game.submitExtraData(data); break;
			case "pay": game.pay(data); break;
			case "exit": game.sdkexit(); break;
			case "account": System.out.println(game.isSwitchAccount()); break;
			case "config": System.out.println(game.checkConfig(data) + " \"" + game.checkConfigStr(data) + "\""); break;
			case "pkg": System.out.println(game.getGame_pkg()); break;
			case "back": back(game); break;
			case "type": type(data); break;
			case "click": click(data); break;
			case "relaunch":
				controller.pause().stop().destroy();
				controller = launch();
				break;
			default: System.out.println("unknown command: " + line);
			}
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = dialog();
			if (dialog != null) {
				String buttons = "";
				// The button constants run positive -1, negative -2, neutral -3, so this visits
				// all three.
				for (int which = AlertDialog.BUTTON_POSITIVE; which >= AlertDialog.BUTTON_NEUTRAL; which--) {
					buttons += " [" + dialog.getButton(which).getText() + "]";
				}
				System.out.println("dialog " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + buttons.replace(" []", ""));
			}
			// Compares counts, not texts, so a toast with the same text as the last one still
			// prints.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast " + ShadowToast.getTextOfLatestToast());
			}
		}
		controller.pause().stop().destroy();
	}
}
