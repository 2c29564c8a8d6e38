// Stand-in for the TalkingData game analytics SDK (not the real one): see README. Nothing is sent anywhere.
package com.tendcloud.tenddata;

public class TDGAItem {
    public static void onPurchase(String item, int number, double price) {
        TalkingDataGA.record("onPurchase " + item + " " + number + " " + price);
    }
}
