// Stand-in for the Egret native runtime (not the real one): see README. It runs no game script: the game's
// side is played through callFromGame and gameSide.
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNative";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
    }

    public final Config config = new Config();
    /** The game's side: receives each call native code makes to the game, as name and message. */
    public BiConsumer<String, String> gameSide = (name, message) -> Log.i(TAG, "to game: " + name + " " + message);
    private final Activity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout root;
    private String url;
    private boolean paused;

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
    }

    public boolean checkGlEsVersion() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /**
     * This stub only stores the url and always returns true. The real runtime starts loading the
     * game from that url.
     */
    public boolean initialize(String url) {
        this.url = url;
        Log.i(TAG, "initialize " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        if (root == null) {
            root = new FrameLayout(activity);
        }
        return root;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
        Log.i(TAG, "pause " + url);
    }

    public void resume() {
        paused = false;
        Log.i(TAG, "resume " + url);
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        gameSide.accept(name, message);
    }

    /** The game's side: calls the interface registered under name with message. */
    public void callFromGame(String name, String message) {
        INativePlayer.INativeInterface callback = interfaces.get(name);
        if (callback == null) {
            Log.w(TAG, "no interface registered as " + name);
        } else {
            callback.callback(message);
        }
    }
}
