// Stand-in for the com.quicksdk sign-in and billing SDK, which is not rebuilt.
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String code, String msg);
}
