// Stand-in for the TalkingData game analytics SDK (not the real one): see README. Nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TalkingDataGA {
    /** Every call since the last init, as "call value value …". */
    public static final List<String> records = new ArrayList<>();

    public static void init(Context context, String appId, String channel) {
        records.clear();
        TDGAAccount.accounts.clear();
        record("init " + appId + " " + channel);
    }

    static void record(String call) {
        records.add(call);
        Log.i("TalkingData", call);
    }
}
