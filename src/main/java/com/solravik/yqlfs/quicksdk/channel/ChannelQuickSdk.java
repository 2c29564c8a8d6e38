/*
 * Connects the game to QuickSDK. The SDK is started once phone-state and storage permissions are
 * granted, either at once in init() or later in onRequestPermissionsResult. Both paths register
 * the notifiers before calling Sdk init. The notifiers pass login, logout and payment results to
 * the activity's interactionJsVst bridge. Payment and role requests arrive as JSON strings and are
 * mapped onto QuickSDK entities. The last role reported is kept in roleInfo and attached to every
 * later payment, so setGameRoleInfo should run before pay. Activity lifecycle events are forwarded
 * to the SDK with the activity.
 */
package com.solravik.yqlfs.quicksdk.channel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.solravik.yqlfs.quicksdk.MainActivity;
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
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelQuickSdk extends ChannelBase {
    private MainActivity instance = MainActivity.getInstance();
    public final String TAG = "QuickSDK";
    private String paydata = "";
    /**
     * Credentials handed to Sdk init on both start paths, the direct one in init() and the one
     * after permissions are granted.
     */
    private String productCode = "YOUR_QUICKSDK_PRODUCT_CODE";
    private String productKey = "YOUR_QUICKSDK_PRODUCT_KEY";
    /**
     * Set by setGameRoleInfo after a report is parsed. It stays null until then and is passed to
     * Payment.pay as it is.
     */
    private GameRoleInfo roleInfo;

    public ChannelQuickSdk(MainActivity activity) {
        super(activity);

        // Marks this channel as reporting through TalkingData, which is initialised on the next
        // line with the activity.
        isHasTd=true;
        TalkingDataGA.init(_activity, "YOUR_TALKINGDATA_APP_ID", "QuickSDK");
    }

    @Override
    public void init() {

        try {
            // Both checks must return PERMISSION_GRANTED for the SDK to start now. If either is
            // missing, start-up is deferred to the permission result callback.
            int phoneStatePermission = ContextCompat.checkSelfPermission(_activity, Manifest.permission.READ_PHONE_STATE);
            int storagePermission = ContextCompat.checkSelfPermission(_activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (phoneStatePermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
                initQkNotifiers();
                Sdk.getInstance().init(_activity, productCode, productKey);
            } else {
                // Asks for both permissions with request code 1. onRequestPermissionsResult does
                // not look at the code, so its result leads to either SDK init or process exit.
                ActivityCompat.requestPermissions(_activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
            // If the permission check throws, this falls back to the same request as the denied
            // path, so start-up still goes through the permission callback.
            ActivityCompat.requestPermissions(_activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Registers one notifier for each QuickSDK event in a single chained call. Both init paths run
     * this before Sdk init.
     */
    private void initQkNotifiers() {//通知接收
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    // SDK初始化回调
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    // 登录回调
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // Status is fixed at "1" on this success path. The map carries the SDK's
                        // uid, user name and token to the bridge's loginSucces.
                        HashMap<String, String> action = new HashMap<String, String>();
                        action.put("status", "1");
                        action.put("userid", userInfo.getUID());
                        action.put("username", userInfo.getUserName());
                        action.put("token", userInfo.getToken());
                        Log.i("QuickSDK登录", "userid=" + action.get("userid"));
                        _activity.interactionJsVst.loginSucces(action);

                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        // Failure and cancel both call loginFailed, so the bridge gets the same
                        // signal for either.
                        _activity.interactionJsVst.loginFailed();
                    }

                    @Override
                    public void onCancel() {
                        _activity.interactionJsVst.loginFailed();
                    }

                }).setLogoutNotifier(new LogoutNotifier() {
            // 退出登录回调
            @Override
            public void onSuccess() {
                // A successful logout is reported to the bridge; a failed logout is ignored.
                _activity.interactionJsVst.loginOut();
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            // 切换登录回调
            @Override
            public void onSuccess(UserInfo userInfo) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }

            @Override
            public void onCancel() {

            }

        }).setPayNotifier(new PayNotifier() {
            // 支付回调
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                // Only the game's own order id (cpOrderId) goes to the bridge; the SDK order id
                // and the extras are not passed on.
                _activity.interactionJsVst.paySuccess(cpOrderId);

            }

            @Override
            public void onFailed(String s, String s1, String s2) {

            }

            @Override
            public void onCancel(String s) {

            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // A confirmed exit ends the process at once.
                System.exit(0);
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    @Override
    public void login() {
        // Login and logout results come back through the notifiers registered in initQkNotifiers,
        // not through these calls.
        User.getInstance().login(_activity);
    }

    @Override
    public void logout() {
        User.getInstance().logout(_activity);
    }

    @Override
    public void pay(String paydata) {
        Log.d("QuickSDK", "充值数据" + paydata);
        try {
            // paydata must be a JSON object with the keys productid, productname, productdesc,
            // orderid, buynum, price and extparam. A missing key throws JSONException, which is
            // logged, and no payment is started.
            JSONObject _payinfo = new JSONObject(paydata);
            OrderInfo orderinfo = new OrderInfo();
            orderinfo.setGoodsID(_payinfo.getString("productid"));
            orderinfo.setGoodsName(_payinfo.getString("productname"));
            orderinfo.setGoodsDesc(_payinfo.getString("productdesc"));
            orderinfo.setCpOrderID(_payinfo.getString("orderid"));
            // buynum and price are read as text and then parsed. For example, "2" and "6.00" give
            // a count of 2 and an amount of 6.0.
            orderinfo.setCount(Integer.valueOf(_payinfo.getString("buynum")));
            orderinfo.setAmount(Double.valueOf(_payinfo.getString("price")));
            orderinfo.setExtrasParams(_payinfo.getString("extparam"));
            // Attaches the role from the last successful setGameRoleInfo, or null if none has been
            // reported yet.
            Payment.getInstance().pay(_activity, orderinfo, roleInfo);
        } catch (JSONException e) {
            Log.d("QuickSDK", "Pay异常:"+paydata +e.getMessage());
        }
    }

    // 角色数据上报
    @Override
    public void setGameRoleInfo(String data) {
        Log.d("QuickSDK", "角色数据上报：" + data);
        try {
            JSONObject roleinfoObj = new JSONObject(data);
            // Every key read below is required. rolelevel alone is read as an int and turned back
            // into text, so 12 becomes "12".
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            // 角色ID
            gameRoleInfo.setGameRoleID(roleinfoObj.getString("roleid"));
            // 角色名
            gameRoleInfo.setGameRoleName(roleinfoObj.getString("rolename"));
            // 区服ID
            gameRoleInfo.setServerID(roleinfoObj.getString("serverid"));
            // 区服名称
            gameRoleInfo.setServerName(roleinfoObj.getString("servername"));
            // 角色等级
            gameRoleInfo.setGameUserLevel(String.valueOf(roleinfoObj.getInt("rolelevel")));
            // VIP等级
            gameRoleInfo.setVipLevel(roleinfoObj.getString("viplevel"));
            // 游戏币余额
            gameRoleInfo.setGameBalance(roleinfoObj.getString("gamebalance"));
            // 帮派ID
            gameRoleInfo.setPartyId(roleinfoObj.getString("partyid"));
            // 帮派名
            gameRoleInfo.setPartyName(roleinfoObj.getString("partyname"));
            // 职业ID
            gameRoleInfo.setProfessionId(roleinfoObj.getString("professionid"));
            // 职业名
            gameRoleInfo.setProfession(roleinfoObj.getString("profession"));
            // 性别
            gameRoleInfo.setGameRoleGender(roleinfoObj.getString("gender"));
            // 战斗力
            gameRoleInfo.setGameRolePower(roleinfoObj.getString("power"));
            // 帮派中的角色ID
            gameRoleInfo.setPartyRoleId(roleinfoObj.getString("partyroleid"));
            // 帮派中的角色名称
            gameRoleInfo.setPartyRoleName(roleinfoObj.getString("partyrolename"));
            // 好友关系列表
            gameRoleInfo.setFriendlist(roleinfoObj.getString("friendlist"));
            // 角色创建时间
            gameRoleInfo.setRoleCreateTime(roleinfoObj.getString("createtime"));
            int type = roleinfoObj.getInt("type");
            // A type of 0 is passed to the SDK as true; any other value is passed as false.
            User.getInstance().setGameRoleInfo(_activity, gameRoleInfo, type == 0);
            // Stored only after the SDK call returns, so a malformed report keeps the previous
            // role for later payments.
            roleInfo = gameRoleInfo;

        } catch (JSONException e) {
            // Logs the raw data with the parser message; no role is reported and roleInfo stays
            // unchanged.
            Log.d("QuickSDK", "setGameRoleInfo异常:"+data+e.getMessage());
        }
    }

    /**
     * This channel does nothing here; the process ends in the exit notifier's success callback
     * instead.
     */
    @Override
    public void exit() {
    }

    /**
     * 各种生命周期
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The lifecycle hooks below forward each event to the SDK with the activity. The base
        // methods they call are no-ops.
        Sdk.getInstance().onCreate(_activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(_activity);
    }

    @Override
    public void onStart() {
        super.onResume();
        Sdk.getInstance().onStart(_activity);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(_activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(_activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(_activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the intent is forwarded; this hook does not call the base method.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the request and result codes with the returned intent so the SDK can handle
        // results of screens it opened.
        Sdk.getInstance().onActivityResult(_activity, requestCode, resultCode, data);
    }

    //用户授权
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission asked for must be granted; an interrupted request has no results.
        boolean granted = grantResults.length > 0;
        // For example, results of {PERMISSION_GRANTED, PERMISSION_DENIED} leave granted false, and
        // the process exits below.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // Same order as in init(): the notifiers first, then Sdk init with the product
            // credentials.
            initQkNotifiers();
            Sdk.getInstance().init(_activity, productCode, productKey);
        } else {
            // Any denial, or an empty result, ends the process instead of running without the SDK.
            System.exit(0);
            _activity.finish();
        }
    }

}
