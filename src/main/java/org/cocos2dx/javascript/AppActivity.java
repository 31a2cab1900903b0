/*
 * Game activity: after the engine's own onCreate, it gives itself to the JS bridge helper, sets up
 * the TopOn ad and stats helpers, and then registers with WeChat, handing each helper the activity
 * before that helper's other init calls.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.cocos2dx.javascript.sdk.topon.TopOnManager;
import org.cocos2dx.javascript.sdk.wx.WXManager;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    // The channel this build is made for
    public static int CHANNEL_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformManager.getInstance().init(this);
        TopOnManager.getInstance().initTopOnManager(this);
        TopOnManager.getInstance().initTopon();
        TopOnManager.getInstance().initTongJi();
        WXManager.getInstance().init(this);
        WXManager.getInstance().regToWx();
    }
}
