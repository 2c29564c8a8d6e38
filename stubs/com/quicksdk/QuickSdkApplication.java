// Stand-in for the QuickSDK channel SDK (not the real one): see README.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // A new application is a new process: the SDK starts uninitialised, with no user and no notifiers.
        QuickSDK.instance = new QuickSDK();
        Sdk.instance = new Sdk();
        User.instance = new User();
        Payment.instance = new Payment();
    }
}
