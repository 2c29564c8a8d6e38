// Stand-in for the QuickSDK billing (not the real one): see README. It answers unpaid unless a test sets it to pay.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    static Payment instance = new Payment();
    private boolean pays;
    private OrderInfo order;
    private GameRoleInfo role;

    public static Payment getInstance() {
        return instance;
    }

    /** For tests only: whether the orders that follow are paid. */
    public void setPays(boolean pays) {
        this.pays = pays;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public GameRoleInfo getRole() {
        return role;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(Sdk.TAG, "pay " + order + " role=" + role + " paid=" + pays);
        this.order = order;
        this.role = role;
        if (pays) {
            QuickSDK.instance.payNotifier.onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(), order.getExtrasParams());
        } else {
            QuickSDK.instance.payNotifier.onFailed(order.getCpOrderID(), "not paid", "");
        }
    }
}
