/*
 * Lazy singleton through which native code tells the game's script how an ad play ended; each
 * public method sends one fixed script call.
 */
package org.cocos2dx.javascript.platform;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PlatformManager {

    private static PlatformManager _instance = null;
    private Cocos2dxActivity mActivity;

    public static PlatformManager getInstance() {
        if (_instance == null) {
            _instance = new PlatformManager();
        }
        return _instance;
    }

    public void init(Cocos2dxActivity activity) {
        mActivity = activity;
    }

    public void ldSPComplete() {
        evalString("PlatformManager.ldSPComplete()");
    }

    public void ldSPFail() {
        evalString("PlatformManager.ldSPFail()");
    }

    public void ldSPFail2() {
        evalString("PlatformManager.ldSPFail2()");
    }

    private void evalString(final String script) {
        // Runs the script on the GL thread, where the engine's JS runs; if init has not been
        // called, mActivity is null and this throws a NullPointerException.
        mActivity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
