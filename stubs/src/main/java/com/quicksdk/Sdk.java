// Stand-in for the com.quicksdk sign-in and billing SDK, which is not rebuilt: answers init and exit at once, and prints each lifecycle call.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		System.out.println("sdk init " + productCode + " " + productKey);
		// Answers success before init returns, for any code and key, and never reports a failed
		// init.
		QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void showPrivace(Activity activity, final BaseCallBack callBack) {
		new AlertDialog.Builder(activity).setTitle("隐私政策").setMessage("请阅读并同意隐私政策")
				.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.onSuccess();
					}
				}).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.onFailed();
					}
				}).setCancelable(false).show();
	}

	public void exit(Activity activity) {
		System.out.println("sdk exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	private void print(String name) {
		System.out.println("sdk " + name);
	}

	public void onCreate(Activity activity) { print("onCreate"); }
	public void onStart(Activity activity) { print("onStart"); }
	public void onResume(Activity activity) { print("onResume"); }
	public void onPause(Activity activity) { print("onPause"); }
	public void onStop(Activity activity) { print("onStop"); }
	public void onRestart(Activity activity) { print("onRestart"); }
	public void onDestroy(Activity activity) { print("onDestroy"); }
	public void onNewIntent(Intent intent) { print("onNewIntent"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { print("onActivityResult"); }
}
