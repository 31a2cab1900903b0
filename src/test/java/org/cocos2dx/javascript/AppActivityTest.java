/*
 * Robolectric tests that start the real AppActivity against the stubs and check, through logcat
 * lines and captured intents, what reaches the ad SDK, the JS bridge, AppLog and WeChat. The
 * static block sends every https URL to the file in thumb, so the share's thumbnail fetch reads a
 * local file. The @Before step makes WeChat look installed with the signature the open SDK
 * expects, so it will register and send. Each start() rebuilds the activity, whose onCreate calls
 * the singletons' init methods again.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.graphics.*;

import org.cocos2dx.javascript.sdk.topon.TopOnManager;
import org.cocos2dx.javascript.sdk.wx.WXManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    // What the CDN stand-in serves; by default a file that is no image.
    static File thumb;

    static {
        // The factory can be set only once per JVM, since a second call throws an Error, so it
        // lives in a static block; returning null for other protocols keeps their default
        // handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // thumb is read when the connection opens, not when the factory is set, so each
                // test can swap the file before sharing.
                return thumb.toURI().toURL().openConnection();
            }
        });
    }

    @Before
    public void installWeChat() throws Exception {
        // Reset before every test, because a test may have pointed thumb at a temp PNG.
        thumb = new File("pom.xml");
        // The field is read by reflection because it is not public; its value is the signature the
        // open SDK compares installed WeChat against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[] {new Signature((String) signature.get(null))};
        // With this package in the shadow package manager, the SDK's installed-and-signed check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Set before setup() runs onCreate, so the helpers pick this channel's ids while they
     * initialise.
     */
    static AppActivity start(int channel) {
        AppActivity.CHANNEL_ID = channel;
        // setup() drives the activity through create, start and resume and runs what they post to
        // the main looper.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
    }

    static void play() {
        TopOnManager.getInstance().play("x");
    }

    static Intent share() {
        WXManager.getInstance().share();
        // Gives the WeChat intent that share started, or null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startSetsItsPartsGoing() {
        // One load is logged, for channel 1's placement, and the first broadcast is the register
        // intent carrying channel 1's app id.
        start(1);
        assertEquals(List.of("load YOUR_TOPON_PLACEMENT_ID_1"), logs("ATRewardVideoAd"));
        Intent registered = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("weixin://registerapp?appid=YOUR_WX_APP_ID_1", registered.getStringExtra("_mmessage_content"));
    }

    @Test
    public void playCompletesAndTheGameHearsIt() {
        start(1);
        // The load posted during start has already run in setup(), so this play succeeds.
        play();
        // Runs the reload queued after the first play, so the second play finds the ad ready
        // again.
        ShadowLooper.idleMainLooper();
        play();
        assertEquals(List.of("PlatformManager.ldSPComplete()", "PlatformManager.ldSPComplete()"), logs("Cocos2dxJavascriptJavaBridge"));
        // Three loads in all: one from start and one after each completed play.
        assertEquals(3, logs("ATRewardVideoAd").size());
    }

    @Test
    public void playNotReadyFailingAndPerChannel() {
        AppActivity activity = start(1);
        play();
        // Comes before the reload queued by the first play has run, so the ad is not ready and the
        // game hears ldSPFail2.
        play();
        activity.finish();
        // The reload now runs and the ad is ready, but show sees a finishing activity and reports
        // ldSPFail.
        ShadowLooper.idleMainLooper();
        play();
        assertEquals(List.of("PlatformManager.ldSPComplete()", "PlatformManager.ldSPFail2()", "PlatformManager.ldSPFail()"),
                logs("Cocos2dxJavascriptJavaBridge"));
        assertEquals(3, logs("ATRewardVideoAd").size());
        // Logs build up across starts, so contains checks that each channel loaded its own
        // placement.
        for (int channel : new int[] {2, 3, 10, 11}) {
            start(channel);
            assertTrue(logs("ATRewardVideoAd").contains("load YOUR_TOPON_PLACEMENT_ID_" + channel));
        }
    }

    @Test
    public void registerAndPurchaseReachTheEvents() {
        start(1);
        TopOnManager.getInstance().tongJiRegister("player1");
        TopOnManager.getInstance().tongJiPurchase("gem", "Gem pack", "g6", 6, "wechat", "CNY", true, 600);
        String head = "{'app_id':'YOUR_APPLOG_APP_ID','channel':'DEFAULT','event':";
        // Android's JSONObject keeps insertion order, so the expected text follows the put order
        // in AppLog.onEvent; double quotes become single ones only to keep these literals
        // readable.
        assertEquals(List.of(head + "'register','params':{'account':'player1','isSucceed':true}}",
                head + "'purchase','params':{'type':'gem','name':'Gem pack','id':'g6','number':6,"
                        + "'channel':'wechat','biZhong':'CNY','isSucceed':true,'money':600}}"),
                logs("AppLog").stream().map(line -> line.replace('"', '\'')).toList());
    }

    @Test
    public void shareSendsTheCardWithItsThumbnail() throws IOException {
        // A real 300 by 200 PNG replaces pom.xml, so the https fetch during share returns an image
        // that decodes.
        thumb = File.createTempFile("thumb", ".png");
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(thumb));
        start(1);
        Intent card = share();
        assertEquals("养成美女恋爱游戏来啦！", card.getStringExtra("_wxobject_title"));
        assertEquals("送你一栋大别墅，招租十位美女，谈个恋爱？再发生点什么？嘿嘿!", card.getStringExtra("_wxobject_description"));
        assertEquals("http://game.example/channel/share.html", card.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(0, card.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("weixin://sendreq?appid=YOUR_WX_APP_ID_1", card.getStringExtra("_mmessage_content"));
        byte[] data = card.getByteArrayExtra("_wxobject_thumbdata");
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The thumbnail is expected back at 120 by 150, not at the source size.
        assertEquals(List.of(120, 150), List.of(decoded.getWidth(), decoded.getHeight()));
    }

    @Test
    public void shareWithoutThumbnailAndPerChannel() {
        // Makes ShadowBitmapFactory return null for bytes that are no image, so the pom.xml
        // download fails to decode and the card goes out without thumbdata.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        for (int channel : new int[] {1, 2, 3, 4, 5, 6, 7, 10, 11}) {
            start(channel);
            // Each start registers again with that channel's app id, and the send request carries
            // that same id.
            Intent card = share();
            assertNull(card.getByteArrayExtra("_wxobject_thumbdata"));
            assertEquals("weixin://sendreq?appid=YOUR_WX_APP_ID_" + channel, card.getStringExtra("_mmessage_content"));
        }
    }
}
