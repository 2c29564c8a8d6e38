package com.solravik.yqlfs.quicksdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start: runs the app in Robolectric as Android would, then reads the game's calls from standard input,
 * one a line ("Name message"), and prints what native code sends back to the game ("Name message").
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        int failed = 0;
        // JUnitCore runs run() under RobolectricTestRunner, which provides the Android environment
        // that main alone lacks.
        for (Failure failure : JUnitCore.runClasses(Start.class).getFailures()) {
            System.err.println(failure.getTrace());
            failed++;
        }
        // Robolectric's main-thread executor keeps the JVM alive.
        System.exit(failed == 0 ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Log lines print among the replies on standard output.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        activity.nativeAndroid.gameSide = (name, message) -> System.out.println(name + " " + message);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // Split at the first space only, since messages may hold spaces; a bare name sends an
            // empty message.
            String[] call = line.split(" ", 2);
            activity.nativeAndroid.callFromGame(call[0], call.length > 1 ? call[1] : "");
            // Lets posted work finish so its replies print before the next line is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // At end of input the activity goes through pause, stop and destroy, as on leaving the
        // app.
        controller.pause().stop().destroy();
    }

    /** The device reports this OpenGL ES version (0x20000 is 2.0). */
    static void setGlEsVersion(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /** Starts the activity an intent names, as far as resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> follow(Intent intent) throws ClassNotFoundException {
        // setup() drives the activity through create, start and resume. The intent must name its
        // component, or getComponent gives null and this throws.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /**
     * The launcher's entry through its splash to the game, on a device with OpenGL ES 2.0, whose user allows the
     * permissions that the game asks for.
     */
    static ActivityController<MainActivity> launch() throws ClassNotFoundException {
        setGlEsVersion(0x20000);
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        // The splash starts MainActivity only after a delay; advancing one second lets it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<MainActivity> controller = follow(shadowOf(splash).getNextStartedActivity());
        // MainActivity asks for permissions when it is created, and the SDK initialises only once
        // they are answered.
        allow(controller.get());
        // Runs the posted initialisation, so the game starts initialised.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Answers the activity's last permission request, if it made one, as a user who allows all it asks. */
    static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            // Grants them in the application too, so permission checks agree with the results
            // passed below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }
}
