// Stand-in for the com.quicksdk sign-in and billing SDK, which is not rebuilt: a sign-in dialog that takes any account.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		System.out.println("sdk login");
		final EditText account = new EditText(activity);
		account.setId(android.R.id.edit);
		new AlertDialog.Builder(activity).setTitle("账号登录").setMessage("请输入账号").setView(account)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String uid = account.getText().toString();
						// Only an empty account fails, with code -1; any other text signs in with
						// that text as its uid.
						if (uid.isEmpty()) {
							QuickSDK.getInstance().loginNotifier.onFailed("-1", "账号为空");
						} else {
							QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid));
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						QuickSDK.getInstance().loginNotifier.onCancel();
					}
				}).setCancelable(false).show();
	}

	public void logout(Activity activity) {
		System.out.println("sdk logout");
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
		System.out.println("sdk setGameRoleInfo " + role + " " + isCreateRole);
	}
}
