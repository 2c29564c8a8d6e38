/*
 * Bridges the game's JavaScript in the Egret native player to Android, the channel SDK and the
 * TDGA analytics classes. setExternalInterfaces registers named callbacks that JavaScript invokes,
 * and each one forwards to MainActivity's channel, to a browser intent or to TDGA calls. Results
 * go back through callExternalInterface under the same names, from paySuccess, loginSucces,
 * loginFailed and loginOut. State is shared through MainActivity's public fields (nativeAndroid,
 * channel, exitGameJsonObj and the overlay views) plus loginType, which the Login callback stores
 * and later login and logout replies echo. setExternalInterfaces dereferences nativeAndroid and
 * channel, so both must exist before it is called.
 */
package com.solravik.yqlfs.quicksdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;

import com.giant.gamelib.GameLib;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.HashMap;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class InteractionJsVst{

    public static final String TAG = "InteractionJsVst";

    /**
     * Owning activity; every registration and reply goes through its nativeAndroid, and the
     * callbacks read and write its public fields.
     */
    private MainActivity _target;

    public InteractionJsVst(MainActivity activity){
        _target = activity;
    }

    public  void setExternalInterfaces(){
        addInitialize();
        addOpenUrl();
        // The analytics handlers (TDLevel, CompletedRegistration, SubmitCheckPay,
        // SubmitPaySuccess, SpentCredits, SubmitLogin) are registered only when the channel
        // reports isHasTd, so otherwise those JavaScript calls have no handler from this class.
        if(_target.channel.isHasTd)
            addTDData();
        addLoginOut();
        addPay();
        addLogin();
        addGameRoleInfo();
    }

    //通知游戏启动
    private void addInitialize(){
        // Handshake from JavaScript: its message must be a JSON object whose "exitgameinfo" value
        // is itself a JSON string, which is parsed a second time into exitGameJsonObj.
        _target.nativeAndroid.setExternalInterface("Initialize", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // If the message is not JSON or lacks "exitgameinfo", the exception is only
                // logged, exitGameJsonObj keeps its previous value, and the reply below is still
                // sent.
                try {
                   JSONObject tempJson = new JSONObject(message);
                    _target.exitGameJsonObj = new JSONObject(tempJson.getString("exitgameinfo"));
                    Log.d(TAG,"白鹭初始化 message:"+message);
                }catch (JSONException e){
                    Log.w(TAG,"白鹭初始化 异常 message:"+message);
                }

                // Reply fields are all strings, including the two fixed "false" flags; serialised
                // from a HashMap, so key order in the JSON is not fixed.
                HashMap<String, String> hasData = new HashMap<>();
                hasData.put("channelType",_target.getString(R.string.channelType));
                hasData.put("appName",_target.getString(R.string.app_name));
                hasData.put("bundleId",_target.getApplicationContext().getPackageName());
                hasData.put("deviceId",GameLib.getUUUID(_target));
                hasData.put("clientVersion",_target.clientVersion);
                hasData.put("hasfacebook","false");
                hasData.put("hasgoogleplay","false");
                String hasStr = new JSONObject(hasData).toString();
                _target.nativeAndroid.callExternalInterface("Initialize",hasStr);

                //移除logo
                FrameLayout root = _target.nativeAndroid.getRootFrameLayout();
                if(_target.splashImg != null){
                    root.removeView(_target.splashImg);
                }
                if(_target.logoImg != null){
                    root.removeView(_target.logoImg);
                }
                if(_target.loadingView!=null){
                    root.removeView(_target.loadingView);
                }
                Log.d(TAG,"ExtFuncName.Initialize客户端初始化success！！！"+hasStr);

            }
        });
    }

    private void addLogin(){
        _target.nativeAndroid.setExternalInterface("Login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String loginType) {
                Log.d(TAG, "登录类型"+loginType);
                // Kept on the outer instance so loginSucces and loginOut can attach it to their
                // replies.
                InteractionJsVst.this.loginType = loginType;
                _target.channel.login();
            }
        });
    }

    /**
     * 游戏游戏角色信息 客户端参数
     */
    private void addGameRoleInfo(){
        _target.nativeAndroid.setExternalInterface("SetGameRoleInfo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String roleInfo) {
                // The role info string goes to the channel as received, without parsing here.
                _target.channel.setGameRoleInfo(roleInfo);
            }
        });
    }

    private void addCheckLoginState(){
        _target.nativeAndroid.setExternalInterface("CheckLoginState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String accessToken) {
                Log.d(TAG,"登录类型"+accessToken);
                // The switch has only a default branch, so every token is logged as unknown and
                // the reply is always an empty string.
                switch (accessToken){
                    default:
                        Log.d(TAG,"未知的登录类型"+accessToken);
                        break;
                }
                _target.nativeAndroid.callExternalInterface("CheckLoginState","");
            }
        });
    }

    private void addPay(){
        _target.nativeAndroid.setExternalInterface("Pay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String pay) {
                // The raw pay string is handed to the channel; confirmation reaches JavaScript
                // through paySuccess.
                _target.channel.pay(pay);
            }
        });
    }

    private void addCheckUnFinishedList(){
        _target.nativeAndroid.setExternalInterface("CheckUnFinishedPayList", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String json) {

            }
        });
    }

    /**
     * Answers under "Pay", the same name JavaScript used to start the payment, with just the order
     * id as the message.
     */
    public void paySuccess(String orderId){
        _target.nativeAndroid.callExternalInterface("Pay",orderId);
    }

    public void addDeleteOrder(){
        _target.nativeAndroid.setExternalInterface("DeleteOrder", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject data = new JSONObject(json);
                }catch (JSONException e){

                }
            }
        });
    }

    public void addLoginOut(){
        _target.nativeAndroid.setExternalInterface("Logout", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String type) {
                // The type argument is not used; JavaScript is told of the result through
                // loginOut.
                _target.channel.logout();

            }
        });
    }

    /**
     * Null until JavaScript has called Login at least once.
     */
    public String loginType;

    /**
     * Adds "loginType" to the caller's map itself, overwriting any such key, then sends the whole
     * map as one JSON object under "Login".
     */
    public void loginSucces(HashMap<String, String> data){
        data.put("loginType",loginType);
        _target.nativeAndroid.callExternalInterface("Login",new JSONObject(data).toString());
    }

    /**
     * The failure reply carries only a "status" key and, unlike the success reply, no loginType.
     */
    public void loginFailed(){
        Log.d(TAG, "android登录失败");
        HashMap<String,String> fail = new HashMap<String, String>();
        fail.put("status", "");
        _target.nativeAndroid.callExternalInterface("Login",new JSONObject(fail).toString());
    }

    public void loginOut(){
        HashMap<String,String> loginOut = new HashMap<String, String>();
        loginOut.put("loginType",loginType);
        _target.nativeAndroid.callExternalInterface("Logout",new JSONObject(loginOut).toString());
    }


    /**
     * Opens the given URL as a browsable VIEW intent; clearing component and selector leaves it to
     * normal intent resolution rather than any explicit target.
     */
    public void addOpenUrl(){
        _target.nativeAndroid.setExternalInterface("OpenURL", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String url) {
                Log.d("打开url",url);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                _target.startActivity(intent);
            }
        });
    }

    /**
     * TD 统计
     */
    public void addTDData(){
        //登陆成功角色.其中包含了玩家创建了角色
        _target.nativeAndroid.setExternalInterface("TDLevel", new INativePlayer.INativeInterface() {
            // Expects "accountId" with a capital I, while TdAccount reads "accountid"; "level" is
            // read with getInt for TDGA and getString for the log, so a JSON number such as 5
            // passes both.
            @Override
            public void callback(String json) {
                try{
                    JSONObject levelJson = new JSONObject(json);
                    TDGAAccount tdgaAccount = TDGAAccount.setAccount(levelJson.getString("accountId"));
                    tdgaAccount.setLevel(levelJson.getInt("level"));
                    Log.d("TD统计等级","level="+levelJson.getString("level"));
                }catch (JSONException e){
                    Log.d(TAG,"TDAccount 统计信息异常");
                }
            }
        });
        //注册成功
        _target.nativeAndroid.setExternalInterface("CompletedRegistration", new INativePlayer.INativeInterface() {
            // Registration and SubmitLogin both feed the same TdAccount mapping; TdAccount catches
            // its own key errors, so this catch only fires when the string is not a JSON object.
            @Override
            public void callback(String json) {
                try {
                    JSONObject account = new JSONObject(json);
                    TdAccount(account);
                    Log.d("TD统计注册","account");
                }catch (JSONException e){
                    Log.d(TAG,"fb af 统计 注册数据异常"+json);
                }
            }
        });
        //充值发起
        _target.nativeAndroid.setExternalInterface("SubmitCheckPay", new INativePlayer.INativeInterface() {
            // Reported orders pass through channel.subOrderId in TdOnChargeRequest, matching
            // TdChargeSuccess, so the request and success events refer to the same id.
            @Override
            public void callback(String json) {
                try {
                    JSONObject tdRequest = new JSONObject(json);
                    Log.d("TD统计充值","发起充值:"+json);
                    TdOnChargeRequest(tdRequest);
                }catch (JSONException e){
                    Log.d(TAG,"fb af 统计 发起充值数据异常"+json);
                }
            }
        });
        //充值结算
        _target.nativeAndroid.setExternalInterface("SubmitPaySuccess", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String json) {
                try{
                    JSONObject checkJson = new JSONObject(json);
                    TdChargeSuccess(checkJson);
                    Log.d("TD统计充值结束","结束充值"+json);
                }catch (JSONException e){
                    Log.d(TAG,"fb af 统计 充值数据异常"+e.getMessage()+json);
                }
            }
        });
        //消费数据统计
        _target.nativeAndroid.setExternalInterface("SpentCredits", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject spJson = new JSONObject(json);
                    TdOnPurchase(spJson);
                }catch (JSONException e){
                    Log.d(TAG,"fb af 统计 消费数据统计异常"+json);
                }
            }
        });

        _target.nativeAndroid.setExternalInterface("SubmitLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject account = new JSONObject(json);
                    TdAccount(account);
                    Log.d("TD统计登录","统计登录"+json);
                }catch (JSONException e){
                    Log.d("统计","统计登录数据格式异常"+json);
                }
            }
        });
    }

    /**
     * Reads accountid, registrationMethod, level, serverid, rolename, age and gender in that
     * order; setAccount runs first, so a missing later key stops at that point and keeps the
     * setters already applied.
     */
    private void TdAccount(JSONObject account){
        try {
            TDGAAccount tdgaAccount = TDGAAccount.setAccount(account.getString("accountid"));
            TDGAAccount.AccountType type = TDGAAccount.AccountType.ANONYMOUS;
            // Maps registration methods: "facebook" to TYPE1, "googleplay" to TYPE2,
            // "quick_together" to TYPE5, and any other value stays ANONYMOUS.
            switch (account.getString("registrationMethod")){
                case "facebook":
                    type = TDGAAccount.AccountType.TYPE1;
                    break;
                case "googleplay":
                    type = TDGAAccount.AccountType.TYPE2;
                    break;
                case "quick_together":
                    type = TDGAAccount.AccountType.TYPE5;
                    break;
            }
            tdgaAccount.setAccountType(type);
            tdgaAccount.setLevel(account.getInt("level"));
            tdgaAccount.setGameServer(account.getString("serverid"));
            tdgaAccount.setAccountName(account.getString("rolename"));
            tdgaAccount.setAge(account.getInt("age"));
            int gender = account.getInt("gender");
            TDGAAccount.Gender gen = TDGAAccount.Gender.UNKNOW;
            // Gender 0 is MALE and 1 is FEMALE; any other number, for example 2, stays UNKNOW.
            switch (gender){
                case 0:
                    gen = TDGAAccount.Gender.MALE;
                    break;
                case 1:
                    gen =TDGAAccount.Gender.FEMALE;
                    break;
            }
            tdgaAccount.setGender(gen);
        }catch (JSONException e){
            Log.d(TAG,"TDAccount 统计账号信息异常"+e.getMessage());
        }
    }

    /**
     * 充值发起统计
     */
    private void TdOnChargeRequest(JSONObject json){
        try{
            // valToSum and numItems are read with getInt, so a JSON value such as 6.5 is reported
            // as 6.
            TDGAVirtualCurrency.onChargeRequest(_target.channel.subOrderId(json.getString("orderId")), json.getString("contentType"), json.getInt("valToSum"), json.getString("currency"), json.getInt("numItems"),
                    json.getString("paymentType"));
        }catch (JSONException e){
            Log.d(TAG,"TDAccount 统计充值发起信息异常"+e.getMessage());
        }
    }

    /**
     * 充值完成统计
     */
    private void TdChargeSuccess(JSONObject json){
        try{
            // The same subOrderId transformation as in TdOnChargeRequest, so the success event
            // matches the earlier request id.
            String orderID = _target.channel.subOrderId(json.getString("orderId"));
            Log.d("统计充值完成订单号：",orderID);
            TDGAVirtualCurrency.onChargeSuccess(orderID);
        }catch (JSONException e){
            Log.d(TAG,"TDAccount int统计充值完成信息异常"+e.getMessage());
        }
    }

    /**
     * 消费统计
     */
    private void TdOnPurchase(JSONObject json){
        try {
            // Quantity is read as an int and credits_used as a double.
            TDGAItem.onPurchase(json.getString("credits_id"), json.getInt("credits_quantity"), json.getDouble("credits_used"));
        }catch (JSONException e){
            Log.d(TAG,"TDAccount 统计消费信息异常"+e.getMessage());
        }

    }

}
