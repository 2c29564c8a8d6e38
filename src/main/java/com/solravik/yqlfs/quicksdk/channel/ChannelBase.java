/*
 * Gives a channel type whose hooks for SDK setup, login, logout, payment, role reporting, exit and
 * activity lifecycle events are all no-ops, so a subclass overrides only what its SDK needs. The
 * activity passed to the constructor is kept in _activity for subclasses, which use it for SDK
 * calls and to reach the page bridge.
 */
package com.solravik.yqlfs.quicksdk.channel;

import android.content.Intent;

import com.solravik.yqlfs.quicksdk.MainActivity;

public class ChannelBase {
    protected MainActivity _activity;

    /**
     * Left false by this class; ChannelQuickSdk sets it true in its constructor, right before it
     * starts TalkingData.
     */
    public boolean isHasTd;
    public ChannelBase(MainActivity activity)
    {
       _activity=activity;
    }

    public void init() {
    }

    public void login() {
    }

    public void logout() {
    }

    public void pay(String paydata) {
    }

    public void setInitNotifier() {
    }

    public void setLoginNotifier() {
    }

    public void setLogoutNotifier() {
    }

    public void setPayNotifier() {
    }

    public void setSwitchAccountNotifier() {
    }

    public void setExitNotifier() {
    }

    /**
     * Base channels report type 0; the subclass shown does not override this.
     */
    public int getChannelType() {
        return 0;
    }


    public void onCreate() {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}

    public void setGameRoleInfo(String data) {
    }

    public void exit() {
    }
   /**
    * Returns the order id unchanged unless a subclass overrides it.
    */
   public String subOrderId(String orderId)
    {
        return  orderId;
    }
}
