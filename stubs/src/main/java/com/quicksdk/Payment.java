// Stand-in for the com.quicksdk sign-in and billing SDK, which is not rebuilt: prints each order and answers it unpaid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		System.out.println("sdk pay " + order + " " + role + " unpaid");
		QuickSDK.getInstance().payNotifier.onFailed("", order.getCpOrderID(), "unpaid");
	}
}
