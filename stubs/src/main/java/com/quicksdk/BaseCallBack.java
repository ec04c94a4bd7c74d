// Stand-in for the com.quicksdk sign-in and billing SDK, which is not rebuilt.
package com.quicksdk;

public interface BaseCallBack {
	void onSuccess(Object... args);

	void onFailed(Object... args);
}
