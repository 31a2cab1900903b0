// Stand-in for the Cocos2d-x engine's activity: only what the project calls.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    // The engine runs this on its GL thread; the stand-in has none and uses the UI thread.
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
