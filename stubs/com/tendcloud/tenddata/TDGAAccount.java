// Stand-in for the TalkingData game analytics SDK (not the real one): see README. Nothing is sent anywhere.
package com.tendcloud.tenddata;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs each account call into TalkingDataGA.records and reuses one instance per id until
 * TalkingDataGA.init clears them.
 */
public class TDGAAccount {
    public enum AccountType { ANONYMOUS, TYPE1, TYPE2, TYPE5 }

    public enum Gender { UNKNOW, MALE, FEMALE }

    static final Map<String, TDGAAccount> accounts = new HashMap<>();
    private final String id;

    private TDGAAccount(String id) {
        this.id = id;
    }

    public static TDGAAccount setAccount(String id) {
        TalkingDataGA.record("setAccount " + id);
        return accounts.computeIfAbsent(id, TDGAAccount::new);
    }

    private void record(String call, Object value) {
        TalkingDataGA.record(call + " " + id + " " + value);
    }

    public void setLevel(int level) {
        record("setLevel", level);
    }

    public void setAccountType(AccountType type) {
        record("setAccountType", type);
    }

    public void setGameServer(String server) {
        record("setGameServer", server);
    }

    public void setAccountName(String name) {
        record("setAccountName", name);
    }

    public void setAge(int age) {
        record("setAge", age);
    }

    public void setGender(Gender gender) {
        record("setGender", gender);
    }
}
