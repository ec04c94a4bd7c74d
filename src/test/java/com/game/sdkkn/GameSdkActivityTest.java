/*
 * Checks GameSdkActivity through standard output: the SDK and Lua bridge classes it calls print
 * each call, and each test counts lines such as "sdk init" or "lua sdkBackLogin(1#u1)". Output is
 * captured before each fresh launch, dialogs are answered through Phone by button label, and
 * counts are totals over the whole test.
 */
package com.game.sdkkn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Each job of GameSdkActivity, launched as the manifest names it and driven through the phone's stand-in.
@RunWith(RobolectricTestRunner.class)
public class GameSdkActivityTest {
	/**
	 * Fields after submitExtraData's leading type. The expected report below places them: S1 is
	 * the server name, r9 the role ID, Hero the role name, 1700000000 the creation time, 30 the
	 * level, 2 the VIP level and 999 the power.
	 */
	private static final String ROLE = "1#S1#r9#Hero#1700000000#30#0#2#999";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private ActivityController<? extends Activity> controller;
	private GameSdkActivity game;

	@Before
	public void launch() throws Exception {
		// Output is redirected before launch so that the onCreate, onStart and onResume lines
		// printed during setup are counted.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		controller = Phone.launch();
		game = (GameSdkActivity) controller.get();
	}

	@After
	public void restoreOut() {
		System.setOut(console);
	}

	private String printed() {
		shadowOf(Looper.getMainLooper()).idle();
		return out.toString(StandardCharsets.UTF_8);
	}

	private int count(String text) {
		// Quoting makes ( and # literal, and limit -1 keeps a trailing empty piece so that a match
		// at the very end counts: "a x b x" split on "x" gives three pieces, which is two matches.
		return printed().split(Pattern.quote(text), -1).length - 1;
	}

	private void login(String account) {
		game.login();
		Phone.type(account);
		Phone.click("登录");
	}

	@Test
	public void startForwardsLifecycleToSdk() {
		assertEquals(GameSdkActivity.class.getName(), game.getIntent().getComponent().getClassName());
		game.onActivityResult(1, 0, null);
		controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
		for (String call : new String[] {"onCreate", "onStart", "onResume", "onActivityResult", "onNewIntent", "onPause", "onStop", "onRestart", "onDestroy"}) {
			// Checks presence only: onResume, onPause and onStop each print twice, since the chain
			// above runs them again after restart.
			assertTrue(call, count("sdk " + call) > 0);
		}
	}

	@Test
	public void initAsksConsentOnceAndInitsOnce() throws Exception {
		game.sdkInit();
		Phone.click("同意");
		assertEquals(1, count("lua sdkBackInit(1#)"));
		// A second init asks nothing and reports success again, yet the SDK init line stays at
		// one.
		game.sdkInit();
		assertEquals(2, count("lua sdkBackInit(1#)"));
		assertEquals(1, count("sdk init YOUR_PRODUCT_CODE YOUR_PRODUCT_KEY"));
		// A fresh launch after destroy shows no consent dialog, so consent outlives the activity,
		// while SDK init runs again for the new instance.
		controller.pause().stop().destroy();
		((GameSdkActivity) Phone.launch().get()).sdkInit();
		assertNull(Phone.dialog());
		assertEquals(2, count("sdk init"));
		assertEquals(3, count("lua sdkBackInit(1#)"));
	}

	@Test
	public void loginReportsUidThenASecondLoginSwitches() {
		login("u1");
		assertEquals(1, count("lua sdkBackLogin(1#u1)"));
		// Signing in again while u1 is held reports a switch with empty text, never a login for
		// u2, and leaves no user held.
		login("u2");
		assertEquals(1, count("lua sdkBackSwitchAccount(1#)"));
		assertEquals(0, count("sdkBackLogin(1#u2)"));
		assertNull(game.userId);
	}

	@Test
	public void loginFailureAndCancelShowToasts() {
		login("");
		assertEquals("-1", ShadowToast.getTextOfLatestToast());
		game.login();
		Phone.click("取消");
		assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
		assertNull(game.userId);
	}

	@Test
	public void switchAccountLogsOutAndClearsUser() {
		login("u1");
		game.switchAccount();
		assertEquals(1, count("sdk logout"));
		assertEquals(1, count("lua sdkBackSwitchAccount(1#)"));
		assertNull(game.userId);
	}

	@Test
	public void accountStateHoldsOnlyNonEmptyUid() {
		assertFalse(game.isSwitchAccount());
		login("u1");
		assertTrue(game.isSwitchAccount());
		game.userId = "";
		assertFalse(game.isSwitchAccount());
	}

	@Test
	public void roleReportDependsOnType() {
		// Type 2 reports the role twice in a row, with the create flag true and then false; types
		// 3 and 4 report once with false, and type 7 not at all.
		game.submitExtraData("2#" + ROLE);
		String report = "sdk setGameRoleInfo GameRoleInfo{serverID=1, serverName=S1, gameRoleName=Hero, gameRoleID=r9, gameBalance=0, vipLevel=2, gameUserLevel=30, partyName=无, roleCreateTime=1700000000, partyId=0, gameRoleGender=男, gameRolePower=999, ";
		assertEquals(1, count(report + "partyRoleId=1, partyRoleName=无, professionId=1, profession=无, friendlist=无} true\n" + report));
		game.submitExtraData("3#" + ROLE);
		game.submitExtraData("4#" + ROLE);
		game.submitExtraData("7#" + ROLE);
		assertEquals(4, count("sdk setGameRoleInfo"));
		assertEquals(3, count("} false"));
	}

	@Test
	public void payOrdersWithUidPriceCallbackAndLastRole() {
		login("u1");
		game.submitExtraData("2#" + ROLE);
		// Goods ID, name, description and price come first; the eight fields before ex1 don't
		// appear in the printed order, and price 6 gives amount 6 with count 1.
		game.pay("1001#Gems#60 gems#6#a#b#c#d#e#f#g#h#ex1#pay.example.test");
		String printed = printed();
		// The order ID is the user ID, the goods ID and a 13-digit number joined by '_'; the
		// callback URL wraps the last field, the host, with the product key.
		assertTrue(printed, Pattern.compile("sdk pay OrderInfo\\{cpOrderID=u1_1001_\\d{13}, goodsName=Gems, count=1, amount=6, goodsID=1001, goodsDesc=60 gems, price=6, extrasParams=ex1, "
				+ "callbackUrl=http://pay.example.test/api.php/pf/qk_YOUR_PRODUCT_KEY/pay\\} GameRoleInfo\\{serverID=1, .*gameRolePower=999, .* unpaid").matcher(printed).find());
	}

	@Test
	public void backShowsExitDialogOnceAndCancelKeepsGame() {
		Phone.back(game);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("退出", shadowOf(Phone.dialog()).getTitle());
		assertEquals("是否退出游戏?", shadowOf(Phone.dialog()).getMessage());
		Phone.click("取消");
		assertNull(Phone.dialog());
		assertFalse(game.isFinishing());
		assertEquals(0, count("sdk exit"));
	}

	@Test
	public void configGivesFileValuesAndDefaults() {
		for (String key : new String[] {"CHECKDATAISGAME", "IS_PLATFORM_LOGIN", "IS_NOT_SHOW_LOGO", "WAIT_SDK_INIT_SUC", "NEED_CALL_SDK_INIT"}) {
			assertTrue(key, game.checkConfig(key));
		}
		assertFalse(game.checkConfig("SHOW_GM1"));
		assertFalse(game.checkConfig("OTHER"));
		assertEquals("YOUR_MD5_KEY", game.checkConfigStr("MD5KEY"));
		assertEquals("src/d72d2104cb088180b31e19f9c2d51469", game.checkConfigStr("SCRIPTFILE"));
		assertEquals("", game.checkConfigStr("OTHER"));
		assertEquals(201, game.getGame_pkg());
	}
}
