// Stand-in for the QuickSDK channel SDK (not the real one): see README.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Initialisation, which completes on the main looper, and the activity's lifecycle hooks, each logged. */
public class Sdk {
    static final String TAG = "QuickSDK";
    static Sdk instance = new Sdk();
    private boolean initialized;

    public static Sdk getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.i(TAG, "init " + productCode);
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            QuickSDK.instance.initNotifier.onSuccess();
        });
    }

    public void exit(Activity activity) {
        QuickSDK.instance.exitNotifier.onSuccess();
    }

    private void hook(String name, Activity activity) {
        Log.i(TAG, name + " " + activity.getClass().getSimpleName());
    }

    public void onCreate(Activity activity) {
        hook("onCreate", activity);
    }

    public void onStart(Activity activity) {
        hook("onStart", activity);
    }

    public void onRestart(Activity activity) {
        hook("onRestart", activity);
    }

    public void onResume(Activity activity) {
        hook("onResume", activity);
    }

    public void onPause(Activity activity) {
        hook("onPause", activity);
    }

    public void onStop(Activity activity) {
        hook("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        hook("onDestroy", activity);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent.getAction());
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        hook("onActivityResult " + requestCode + " " + resultCode, activity);
    }
}
