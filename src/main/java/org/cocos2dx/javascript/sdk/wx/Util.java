/*
 * Encodes a bitmap as JPEG bytes for a WeChat share thumbnail.
 */
package org.cocos2dx.javascript.sdk.wx;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    // JPEG keeps the thumbnail under WeChat's 64 KB limit
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, output);
        if (needRecycle) {
            // Recycled only after compress has written its bytes, so passing true is safe for the
            // result, but the caller must not use bmp afterwards.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
