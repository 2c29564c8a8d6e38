/*
 * Hosts the Egret native player that loads the game page and forwards Android lifecycle events to
 * a channel object. onCreate builds the channel, checks GL support, configures the player and
 * registers the JavaScript interfaces before initialize loads the game URL. It then adds the
 * splash overlays, initialises the channel, sets the player's root layout as content and calls
 * channel.onCreate. Its public fields are shared with InteractionJsVst and SplashVst.
 */
package com.solravik.yqlfs.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.giant.customloadingview.UniversalLoadingView;
import com.solravik.yqlfs.quicksdk.channel.ChannelBase;
import com.solravik.yqlfs.quicksdk.channel.ChannelQuickSdk;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;

public class MainActivity extends Activity {

    private final String TAG = "MainActivity";
    private SplashVst _splashVst;
    public EgretNativeAndroid nativeAndroid;
    public InteractionJsVst interactionJsVst;
    /**
     * Set by SplashVst and removed by the JavaScript Initialize handler.
     */
    public UniversalLoadingView loadingView;
    public ImageView splashImg;
    public ImageView logoImg;
    public ChannelBase channel;

    /**
     * 运行时Version
     */
    public final String clientVersion = "1.0.0";


    private final String Game_Url = "https://native.example/game/1011.html";
    /**
     * Null until the JavaScript Initialize message carries a valid "exitgameinfo".
     */
    public JSONObject exitGameJsonObj;


    /**
     * Set in onCreate to the newest instance.
     */
    public static MainActivity mInstance;

    public static MainActivity getInstance(){
        return mInstance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Assigned before the GL check, so the lifecycle forwards find a channel even when
        // onCreate returns early.
        channel = getChannel(getString(R.string.channelType));
        nativeAndroid = new EgretNativeAndroid(this);
        // On failure only a toast is shown and no content view is set.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;

        // Handlers are registered before initialize loads the game URL, so they are in place when
        // the page starts calling them.
        interactionJsVst = new InteractionJsVst(this);
        interactionJsVst.setExternalInterfaces();

        if (!nativeAndroid.initialize(Game_Url)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        // Overlays go onto the root layout before it becomes the content view; the Initialize
        // handler removes them.
        _splashVst  = new SplashVst(this);
        _splashVst.showSplashView();
        channel.init();

        setContentView(nativeAndroid.getRootFrameLayout());

        channel.onCreate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeAndroid.pause();
        channel.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        channel.onResume();
    }

    /**
     * The channelType argument is not used; the result is always a ChannelQuickSdk.
     */
    private ChannelBase getChannel(String channelType){
        return new ChannelQuickSdk(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        channel.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        channel.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        channel.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        channel.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        channel.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        channel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        channel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. Back either hands off to the SDK's exit flow or
        // shows a local dialog whose confirm ends the process with System.exit(0), while cancel
        // only dismisses it.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else {
            new AlertDialog.Builder(this).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            }).setNegativeButton("取消", null).show();
        }
    }
}
