// Stand-in for the com.quicksdk sign-in and billing SDK, which is not rebuilt.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String code, String msg);

	void onCancel();
}
