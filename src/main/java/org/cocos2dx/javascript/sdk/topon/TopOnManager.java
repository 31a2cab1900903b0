/*
 * Wraps a rewarded video ad and an analytics SDK behind one lazily created shared instance.
 * initTopOnManager must run first, because initTopon, play and initTongJi all use the stored
 * activity. initTopon picks a placement by channel, attaches a listener and starts the first load.
 * play shows a ready ad or reports failure and loads again. The listener tells PlatformManager
 * when a shown ad fails or closes and reloads on close, so each play after the first finds a fresh
 * ad.
 */
package org.cocos2dx.javascript.sdk.topon;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.platform.PlatformManager;

public class TopOnManager {

    private String TAG = "TopOnManager";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static TopOnManager _instance = null;
    private AppActivity mActivity;
    /**
     * Built once in initTopon and reused for every load and show.
     */
    ATRewardVideoAd mRewardVideoAd = null;

    public static TopOnManager getInstance() {
        if (_instance == null) {
            _instance = new TopOnManager();
        }
        return _instance;
    }

    public void initTopOnManager(AppActivity _activity) {
        mActivity = _activity;
    }

    /**
     * The placement id depends on AppActivity.CHANNEL_ID. For example, channel 10 gets the
     * placement ending in 10.
     */
    public void initTopon() {

        // Each channel uses its own rewarded video placement
        if (AppActivity.CHANNEL_ID == 1) {

            mRewardVideoAd = new ATRewardVideoAd(mActivity, "YOUR_TOPON_PLACEMENT_ID_1");


        }else if (AppActivity.CHANNEL_ID == 2) {

            mRewardVideoAd = new ATRewardVideoAd(mActivity, "YOUR_TOPON_PLACEMENT_ID_2");


        }else if (AppActivity.CHANNEL_ID == 3) {

            mRewardVideoAd = new ATRewardVideoAd(mActivity, "YOUR_TOPON_PLACEMENT_ID_3");


        }else if (AppActivity.CHANNEL_ID == 10) {
            mRewardVideoAd = new ATRewardVideoAd(mActivity, "YOUR_TOPON_PLACEMENT_ID_10");


        }else if (AppActivity.CHANNEL_ID == 11) {
            mRewardVideoAd = new ATRewardVideoAd(mActivity,"YOUR_TOPON_PLACEMENT_ID_11");

        }

        // The callbacks run on the SDK's schedule. Only play failure and close reach
        // PlatformManager; the other callbacks just log.
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                // A load failure is only logged. play is what finds the ad not ready and reports
                // ldSPFail2.
                Log.i(TAG, "onRewardedVideoAdFailed error:" + errorCode.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayStart");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed error:" + errorCode.printStackTrace());

                // Tells the game that a started ad could not play, so no reward should follow.
                PlatformManager.getInstance().ldSPFail();
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                Log.i(TAG, "onRewardedVideoAdClosed ");

                // Preload the next ad before reporting completion
                mRewardVideoAd.load();

                PlatformManager.getInstance().ldSPComplete();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked");
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.i(TAG, "onReward");
            }
        });
        // The first load starts here, so the ad can be ready by the first play.
        mRewardVideoAd.load();
    }

    /**
     * id is passed to show as the scenario for this showing.
     */
    public void play(String id) {
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(mActivity, id);
        } else {
            // A not-ready ad is reported at once, and a load starts so a later call can succeed.
            PlatformManager.getInstance().ldSPFail2();
            mRewardVideoAd.load();
        }
    }

    public void initTongJi() {
        // Analytics app id with "DEFAULT" as the channel name.
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "DEFAULT");
        config.setUriConfig(0);
        AppLog.setEnableLog(false);
        //游戏接入
        config.setEnablePlay(true);
        // 初始化
        AppLog.init(mActivity, config);
    }

    /**
     * Passes the account straight to the register event, which is always marked successful.
     */
    public void tongJiRegister(String account) {

        // 注册游戏
        GameReportHelper.onEventRegister(account, true);

    }

    /**
     * Forwards every purchase field unchanged. money and number are ints, as the SDK call takes
     * them.
     */
    public void tongJiPurchase(String type, String name, String id, int number, String channel, String biZhong, boolean isSucceed, int money) {
        // 调用游戏支付事件API上报
        GameReportHelper.onEventPurchase(type, name, id, number, channel, biZhong, isSucceed, money);

    }

}
