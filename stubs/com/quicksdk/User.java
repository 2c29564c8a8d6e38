// Stand-in for the QuickSDK channel SDK (not the real one): see README.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Signs in a guest made on this device; keeps the game's role. */
public class User {
    static User instance = new User();
    private final String guestUid = UUID.randomUUID().toString();
    private UserInfo user;
    private GameRoleInfo role;

    public static User getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return user;
    }

    public void login(Activity activity) {
        if (!Sdk.instance.isInitialized()) {
            Log.i(Sdk.TAG, "login refused: not initialised");
            QuickSDK.instance.loginNotifier.onFailed("not initialised", "");
            return;
        }
        user = new UserInfo(guestUid, "guest-" + guestUid.substring(0, 8), UUID.randomUUID().toString());
        Log.i(Sdk.TAG, "login uid=" + user.getUID() + " username=" + user.getUserName());
        QuickSDK.instance.loginNotifier.onSuccess(user);
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout uid=" + (user == null ? null : user.getUID()));
        user = null;
        QuickSDK.instance.logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.i(Sdk.TAG, "role " + role + " create=" + isCreateRole);
        this.role = role;
    }
}
