// Working replacement for AppLog's game events: builds each event for AppLog.
package com.bytedance.applog;

/**
 * Unlike ByteDance's helper, only register and purchase events exist here.
 */
public class GameReportHelper {

    public static void onEventRegister(String account, boolean isSucceed) {
        AppLog.onEvent("register", "account", account, "isSucceed", isSucceed);
    }

    public static void onEventPurchase(String type, String name, String id, int number,
            String channel, String biZhong, boolean isSucceed, int money) {
        AppLog.onEvent("purchase", "type", type, "name", name, "id", id, "number", number,
                "channel", channel, "biZhong", biZhong, "isSucceed", isSucceed, "money", money);
    }
}
