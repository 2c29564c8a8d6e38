// Stand-in for the QuickSDK channel SDK (not the real one): see README.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/** An order as the game hands it to the payment; its values print in the order they were set. */
public class OrderInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setGoodsID(String goodsID) {
        values.put("goodsID", goodsID);
    }

    public void setGoodsName(String goodsName) {
        values.put("goodsName", goodsName);
    }

    public void setGoodsDesc(String goodsDesc) {
        values.put("goodsDesc", goodsDesc);
    }

    public void setCpOrderID(String cpOrderID) {
        values.put("cpOrderID", cpOrderID);
    }

    public void setCount(int count) {
        values.put("count", count);
    }

    public void setAmount(double amount) {
        values.put("amount", amount);
    }

    public void setExtrasParams(String extrasParams) {
        values.put("extrasParams", extrasParams);
    }

    public String getGoodsID() {
        return (String) values.get("goodsID");
    }

    public String getCpOrderID() {
        return (String) values.get("cpOrderID");
    }

    public int getCount() {
        return (Integer) values.get("count");
    }

    public double getAmount() {
        return (Double) values.get("amount");
    }

    public String getExtrasParams() {
        return (String) values.get("extrasParams");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
