package com.giant.gamelib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GameLib {
    private static final String PREFS = "gamelib";
    private static final String KEY_UUID = "uuid";

    /**
     * This device's id: a random UUID made on first use and kept in the app's preferences.
     */
    public static synchronized String getUUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // synchronized makes concurrent first callers in this process share one id, and commit
            // stores it before returning.
            prefs.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }
}
