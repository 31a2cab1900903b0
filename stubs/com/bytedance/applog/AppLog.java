// Working replacement for ByteDance's AppLog: each event goes to logcat as one JSON line, tag
// AppLog, in place of the SDK's server.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLog {

    private static boolean enableLog;
    private static InitConfig config;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        if (enableLog) {
            Log.d("AppLog", "init " + config.appId);
        }
    }

    // keysAndValues: name, value, name, value...
    static void onEvent(String event, Object... keysAndValues) {
        try {
            JSONObject params = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            Log.i("AppLog", new JSONObject().put("app_id", config.appId).put("channel", config.channel)
                    .put("event", event).put("params", params).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
