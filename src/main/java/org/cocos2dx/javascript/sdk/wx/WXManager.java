/*
 * Handles WeChat sharing through one lazily created shared instance. Call init with an activity,
 * then regToWx, then share, because regToWx builds the API handle from the activity and share
 * sends through that handle. share builds a webpage card with a fixed link, title and description
 * and a downloaded thumbnail, then sends it to a chat session.
 */
package org.cocos2dx.javascript.sdk.wx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.cocos2dx.javascript.AppActivity;

public class WXManager {

    public Activity _activity = null;
    private static WXManager _instance = null;

    public static WXManager getInstance() {
        if (_instance == null) {
            _instance = new WXManager();
        }
        return _instance;
    }

    /**
     * Set only by regToWx; share depends on it.
     */
    private IWXAPI api;

    public void init(Activity activity) {
        _activity = activity;
    }

    /**
     * Picks the WeChat app id for AppActivity.CHANNEL_ID and registers it. For example, channel 4
     * uses the id ending in 4.
     */
    public void regToWx() {

        // Each channel is registered under its own WeChat app id
        String APP_ID = "";
        if (AppActivity.CHANNEL_ID == 1) {

            APP_ID = "YOUR_WX_APP_ID_1";

        }else if (AppActivity.CHANNEL_ID == 2) {

            APP_ID = "YOUR_WX_APP_ID_2";


        }else if (AppActivity.CHANNEL_ID == 3) {

            APP_ID = "YOUR_WX_APP_ID_3";


        }else if (AppActivity.CHANNEL_ID == 4) {

            APP_ID = "YOUR_WX_APP_ID_4";


        }else if (AppActivity.CHANNEL_ID == 5) {

            APP_ID = "YOUR_WX_APP_ID_5";


        }else if (AppActivity.CHANNEL_ID == 6) {

            APP_ID = "YOUR_WX_APP_ID_6";


        } else if (AppActivity.CHANNEL_ID == 7) {

            APP_ID = "YOUR_WX_APP_ID_7";


        }else if (AppActivity.CHANNEL_ID == 10) {

            APP_ID = "YOUR_WX_APP_ID_10";


        }else if (AppActivity.CHANNEL_ID == 11) {

            APP_ID = "YOUR_WX_APP_ID_11";
        }

        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(_activity, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public void share() {

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://game.example/channel/share.html";


        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "养成美女恋爱游戏来啦！";
        msg.description = "送你一栋大别墅，招租十位美女，谈个恋爱？再发生点什么？嘿嘿!";

        msg.setThumbImage(null);
        // The download runs on the calling thread, which waits until the image arrives or fails.
        try (InputStream in = new URL("https://cdn.example/wx/thumb.png").openStream()) {
            // Download the thumbnail and scale it down for the share card
            Bitmap tmpBmp = BitmapFactory.decodeStream(in);
            // Scales the image to 120×150 no matter what size it comes in, with filtering on.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(tmpBmp, 120, 150, true);
            // The full-size bitmap is freed once the scaled copy exists, since only the copy is
            // needed.
            tmpBmp.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        } catch (IOException | NullPointerException e) {
            // On a failed download or decode, thumbData stays unset and the share is still sent.
            e.printStackTrace();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fixed transaction tag, so every share request carries the same value.
        req.transaction = "webpage";
        req.message = msg;
        // Sends to a single chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
