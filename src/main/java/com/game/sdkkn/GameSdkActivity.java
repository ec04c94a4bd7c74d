/*
 * Connects the game's Lua side to the QuickSDK channel SDK. Game calls such as login, pay,
 * submitExtraData, switchAccount and sdkexit are posted to the UI thread and forwarded to the SDK.
 * The SDK answers through the notifiers registered in onCreate, which call back into Lua as
 * sdkBackInit, sdkBackLogin or sdkBackSwitchAccount. The callbacks and game calls share userId,
 * roleInfo and initSuc. onCreate must run first because it sets activity and registers every
 * notifier.
 */
package com.game.sdkkn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.game.core.GameActivity;
import com.game.core.GameHelper;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import java.util.Date;

public class GameSdkActivity extends GameActivity {
    /**
     * UID from the last reported login, or null after a logout or a detected switch; the login
     * notifier reads a non-null value as a second login, and pay prefixes order IDs with it.
     */
    public String userId;
    /**
     * Set to this in onCreate; every runOnUiThread call goes through it, so the game calls depend
     * on onCreate having run.
     */
    public GameSdkActivity activity;
    /**
     * Replaced on each submitExtraData and handed to Payment.pay, so a payment carries the most
     * recently submitted role.
     */
    GameRoleInfo roleInfo = new GameRoleInfo();
    public static String roleCreateTime = "";
    /**
     * Set only by the init notifier; sdkInit reads it to skip a second init and answer Lua
     * directly.
     */
    public boolean initSuc=false;
  
    /**
     * Used both for Sdk.init and inside the pay callback URL path.
     */
    public String product_Key="YOUR_PRODUCT_KEY"; 	// 修改，改为自己的
    public String product_Code="YOUR_PRODUCT_CODE"  ; // 修改，改为自己的
	

     //为了配合 senddata 写了各种配置 以便在android端做特殊处理
	@Override
	public String checkConfigStr(String str) {
		// String settings looked up by key; any key not matched here yields "".
		if("MD5KEY".equals(str)){
			return "YOUR_MD5_KEY";
		}
		if("SCRIPTFILE".equals(str)){//脚本加密用的 没有脚本加密的项目 这里返回 ""
			return "src/d72d2104cb088180b31e19f9c2d51469";
		}
		
		return "";// 其它平台请一律 return 空
	}

	@Override
	public boolean checkConfig(String str) {
		// Boolean flags looked up by key; any unmatched key yields false.
		if("CHECKDATAISGAME".equals(str)){
			return true;
		}
		if("IS_PLATFORM_LOGIN".equals(str)){
		   return true;
		}
		
		if("IS_NOT_SHOW_LOGO".equals(str)){ //是否显示logo true 则 不显示
			return true;
		}
		if("SHOW_GM1".equals(str)){ //是否显示登录界面 的 GM 按钮
			return false;
		}
		if("WAIT_SDK_INIT_SUC".equals(str)){ // sdk初始化成功才 进行 luajni 初始化 
			return true; 
		}
		if("NEED_CALL_SDK_INIT".equals(str)){
			return true; 
		}
		return false; // 其它平台请一律 return false
	}

	// 退出游戏
	@Override
	public void sdkexit() {
			// The try only covers posting the runnable; exceptions thrown inside run() are not
			// caught here. Exit completes in ExitNotifier.onSuccess, which ends the process.
			try {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// When the SDK shows its own exit dialog, exit is called directly;
						// otherwise a local confirm dialog calls exit only on the positive button,
						// and the negative button just closes it.
						if (QuickSDK.getInstance().isShowExitDialog()){
							Sdk.getInstance().exit(activity);
						}else
						new AlertDialog.Builder(GameSdkActivity.this).setTitle("退出")
								.setMessage("是否退出游戏?")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									
										Sdk.getInstance().exit(activity);
									}
								}).setNegativeButton("取消", null).show();
					}
				});
			} catch (Exception e) {
				System.out.println("TEST GameSdkActivity sdkexit 报错3");
				e.printStackTrace();
				System.out.println("TEST GameSdkActivity sdkexit 报错4");
			}
		
	}

	// 切换账号
	@Override
	public void switchAccount() {
	
		// Only asks the SDK to log out; LogoutNotifier.onSuccess then clears userId and tells Lua
		// sdkBackSwitchAccount.
		try {
			System.out.println("TEST GameSdkActivity switchAccount 2222");
			System.out.println("222222222 切换账号 不操作");
			activity.runOnUiThread(new Runnable() {
				public void run() {
					User.getInstance().logout(activity);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 提交游戏数据
	@Override
	public void submitExtraData(final String str) {
			try {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						System.out.println("TEST GameSdkActivity submitExtraData 2222");
						roleInfo = new GameRoleInfo();
						System.out.println(str);
						// Fields split on '#': 0 event type, 1 server ID, 2 server name, 3 role
						// ID, 4 role name, 5 create time, 6 level, 8 VIP, 9 power; field 7 is not
						// read. Fewer than 10 fields throws inside run(), outside the try.
						String[] strs = str.split("#");
						roleInfo.setServerID(strs[1]);
						roleInfo.setServerName(strs[2]);
						roleInfo.setGameRoleName(strs[4]);
						roleInfo.setGameRoleID(strs[3]);
						roleInfo.setGameBalance("0");
						roleInfo.setVipLevel(strs[8]);
						roleInfo.setGameUserLevel(strs[6]);
						roleInfo.setPartyName("无");
						roleInfo.setRoleCreateTime(strs[5]);
						roleCreateTime = strs[5];
						roleInfo.setPartyId("0");
						roleInfo.setGameRoleGender("男");
						roleInfo.setGameRolePower(strs[9]);
						roleInfo.setPartyRoleId("1");
						roleInfo.setPartyRoleName("无");
						roleInfo.setProfessionId("1");
						roleInfo.setProfession("无");
						roleInfo.setFriendlist("无");
						// Type "2" reports the role twice, first with true and then with false;
						// "3" and "4" report once with false. Any other type only replaces
						// roleInfo, which pay still uses.
						if (strs[0].equals("2")) {
							User.getInstance().setGameRoleInfo(activity, roleInfo,
									true);
							User.getInstance().setGameRoleInfo(activity, roleInfo,
									false);
						}
						if (strs[0].equals("3")) {
							User.getInstance().setGameRoleInfo(activity, roleInfo,
									false);
						}
						if (strs[0].equals("4")) {
							User.getInstance().setGameRoleInfo(activity, roleInfo,
									false);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	// 发送登陆指令
	@Override
	public void login() {
		
		
			try {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						User.getInstance().login(activity);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}

	// 支付
	@Override
	public void pay(final String str) {
		System.out.println("TEST GameSdkActivity pay 2222");
		System.out.println(str);
	
			try {
				activity.runOnUiThread(new Runnable() {
					public void run() {

						// Fields split on '#': 0 goods ID, 1 name, 2 description, 3 integer price,
						// 12 pass-through params, 13 callback host. At least 14 fields are needed,
						// and a non-numeric field 3 throws NumberFormatException.
						String[] strs = str.split("#");
						strs[12].split("$$");
						int amount = Integer.valueOf(strs[3]) * 100;

						System.out.println("money：" + amount);
						OrderInfo orderInfo = new OrderInfo();
						// The order ID is userId, goods ID and epoch millis joined by '_'. For
						// example, user "u1" buying goods "60" gets "u1_60_<millis>", so two
						// orders at least a millisecond apart differ.
						orderInfo
								.setCpOrderID(userId + "_" + strs[0] + "_"
										+ new Date().getTime());
						orderInfo.setGoodsName(strs[1]);
						orderInfo.setCount(1);// 数量
						// Amount and price both take field 3 unscaled, and count is fixed at 1.
						orderInfo.setAmount(Integer.valueOf(strs[3]));
						orderInfo.setGoodsID(strs[0]);
						
						orderInfo.setGoodsDesc(strs[2]);
						orderInfo.setPrice(Integer.valueOf(strs[3]));
						orderInfo.setExtrasParams(strs[12]);// 透传参数
						
						// Field 13 supplies the host and product_Key fills the path segment after
						// "qk_".
						orderInfo.setCallbackUrl("http://" + strs[13] + "/api.php/pf/qk_"+product_Key+"/pay");
						Payment.getInstance().pay(activity, orderInfo, roleInfo);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}

	@Override
	public boolean isSwitchAccount() {
		// True only for a non-null, non-empty userId, which is set only after a reported login.
		if(userId != null && !userId.equals("")){
			return true;
		}else {
			return false;
		}
	}

	@Override
	public void sdkInit() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The presence of the key in private preferences marks that the privacy prompt was
				// accepted. Once it is stored, later calls skip the prompt.
				if (getSharedPreferences("GameSdkActivity", Activity.MODE_PRIVATE).contains("GameSdkActivity")) // 是否已同意过隐私协议
				{
					if (initSuc == false) {
						System.out.println("22222222  首次初始化sdk");
						Sdk.getInstance().init(activity, product_Code, product_Key);
						System.out.println("22222222变量存在，值为: " + getSharedPreferences("GameSdkActivity",Activity.MODE_PRIVATE).getString("GameSdkActivity", ""));
					}else {
						System.out.println("22222222  已经初始化过sdk了");
						// The init notifier fires once per init, so a repeat request is answered
						// here directly.
						GameHelper.callLuaFunction("sdkBackInit", 1, "");
					}

				} else {
					System.out.println("22222222变量不存在");
				    Sdk.getInstance().showPrivace(activity, new BaseCallBack() {
					    @Override
				      public void onSuccess(Object... args) {
						    if (initSuc == false) {
								System.out.println("22222222  申请成功");
								Sdk.getInstance().init(activity, product_Code, product_Key);
								// Saved only after acceptance, so a refused or closed prompt is
								// shown again on the next sdkInit.
								GameSdkActivity.this.getSharedPreferences("GameSdkActivity", Context.MODE_PRIVATE).edit().putString("GameSdkActivity", "1").apply();
							}else {
								GameHelper.callLuaFunction("sdkBackInit", 1, "");
							}
				      }
				    
				      @Override
				   	  public void onFailed(Object... args) {
				   		// Refusing the privacy prompt leads to the SDK exit path instead of init.
				   		Sdk.getInstance().exit(activity);
				   	}
				    

				 }); 
				}
			
			}
		});	
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;

		// Every notifier is registered before Sdk.onCreate at the end of this method.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				System.out.println("222222222初始化sdk 成功");
				initSuc=true;
				System.out.println("22222222  初始化sdk 成功");
				GameHelper.callLuaFunction("sdkBackInit", 1, "");
			}

			@Override
			public void onFailed(String code, String msg) {
				initSuc=false;
				System.out.println("22222222  初始化sdk 失败");
				// The toast shows only the failure code, not msg.
				Toast.makeText(activity,code,Toast.LENGTH_SHORT).show();
			}
		});

		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				System.out.println("222222222 登陆成功");
				// A second success while a user is still recorded counts as a switch, not a login.
				// For example, the first success stores "u1" and sends sdkBackLogin("u1"). A
				// second one without logout clears userId and sends sdkBackSwitchAccount. A third
				// sends sdkBackLogin again.
				if (userId!=null){
					userId = null;
					System.out.println("222222222 存在账号 先切换到首页");
					activity.runOnUiThread(new Runnable() {
						public void run() {
							GameHelper.callLuaFunction("sdkBackSwitchAccount", 1, "");
						}
					});
					return;
				}
				Extend.getInstance().getChannelType();
				userId = userInfo.getUID();
				System.out.println("222222222 进行成功");
				// A final copy so the runnable captures this login's UID even if userId changes
				// before it runs.
				final String finaluserId = userId;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						GameHelper.callLuaFunction("sdkBackLogin", 1, finaluserId);
					}
				});
				

			}

			@Override
			public void onFailed(String code, String msg) {
				System.out.println("222222222 登陆失败");
			
				Toast.makeText(activity,code,Toast.LENGTH_SHORT).show();
				
			}

			@Override
			public void onCancel() {
				System.out.println("222222222 登陆失败1");
				Toast.makeText(activity,"登录取消",Toast.LENGTH_SHORT).show();
			}

		});

		// Payment results are not passed back to Lua.
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {
			}

			@Override
			public void onFailed(String sdkOrderID, String cpOrderID,
					String code) {
			}

			@Override
			public void onCancel(String msg) {
			}
		});

		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// finish() followed by System.exit(0) ends the whole process, not only this
				// activity.
				GameSdkActivity.this.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String code, String msg) {
			}

		});

		// SDK SWITCH CallBack
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				System.out.println("222222222 注销成功 不操作");
				// Clearing userId makes isSwitchAccount false and lets the next login report
				// sdkBackLogin.
				userId = null;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						GameHelper.callLuaFunction("sdkBackSwitchAccount", 1, "");
					}
				});
			}

			@Override
			public void onFailed(String code, String msg) {

			}
		});

		Sdk.getInstance().onCreate(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This and the lifecycle overrides below call super first, then forward the same event to
		// the SDK.
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The SDK receives only the intent, not the activity.
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 点击退出调用
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			System.out.println("点击返回??");
			this.onBackPressed();
		}
		return super.dispatchKeyEvent(event);

	}

	@Override
	public void onBackPressed() {
		// The default back behaviour is replaced, so back never closes the activity directly; it
		// always goes through sdkexit.
		this.sdkexit();
		System.out.println("点击退出！");
	}

	@Override
	public int getGame_pkg() {
		// A fixed value returned to GameActivity; this class never reads it.
		return 201;
	}

}
