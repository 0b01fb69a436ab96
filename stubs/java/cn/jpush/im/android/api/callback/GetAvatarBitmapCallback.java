/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/**
 * Answer of GroupInfo.getAvatarBitmap; the bitmap is null unless the response code is 0.
 */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
