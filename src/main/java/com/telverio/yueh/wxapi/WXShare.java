/*
 * Sends a web-page message through the WeChat OpenSDK: the constructor creates the API object and
 * registers the app id, and shareUrl builds and sends the request. The thumbnail is downloaded and
 * compressed on a new thread, then the request is built and sent on the main thread through a
 * Handler. A thumbnail that fails to load doesn't stop the share; the message goes without one.
 */
package com.telverio.yueh.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.telverio.yueh.PayConstant;
import com.telverio.yueh.R;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shares a web page to WeChat (scene 0: a chat, 1: Moments) with its picture as thumbnail. The
 * outcome is shown by WXEntryActivity. Without WeChat installed the user is told so.
 */
public class WXShare {

    /**
     * Thumbnails are scaled to this many pixels square, whatever the picture's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * WeChat refuses thumbnails over 32 KB.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    private final IWXAPI api;

    public WXShare(Context context) {
        api = WXAPIFactory.createWXAPI(context, PayConstant.WEIXIN_SHARE_ID, true);
        api.registerApp(PayConstant.WEIXIN_SHARE_ID);
    }

    public void shareUrl(final int scene, Context context, final String url, final String title,
                         final String description, final String imgUrl) {
        // This is checked before any thread starts, so nothing is downloaded when the share can't
        // go out.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(context.getString(R.string.no_wx));
            return;
        }
        // A Handler on the main looper brings the thumbnail back to the main thread, where the
        // request is built and sent.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] thumb = loadThumb(imgUrl);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject page = new WXWebpageObject();
                        page.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(page);
                        msg.title = title;
                        msg.description = description;
                        if (thumb != null) {
                            msg.thumbData = thumb;
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction tags the request with the current time in milliseconds,
                        // so shares get different tags unless two fall within the same
                        // millisecond.
                        req.transaction = "webpage" + System.currentTimeMillis();
                        req.message = msg;
                        // Any scene other than 1 goes to a chat.
                        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                        // A false return means the SDK didn't hand the request on to WeChat.
                        if (!api.sendReq(req)) {
                            ToastUtil.showToast("分享失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The picture as a small JPEG, or null when it can't be had.
     */
    private static byte[] loadThumb(String imgUrl) {
        // A null or empty URL means no thumbnail.
        if (StringUtils.isEmpty(imgUrl)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imgUrl).openConnection();
            // Connect and read limits of 5 s each cap how long a slow image host can delay the
            // share.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream gives null when the data isn't a decodable image.
            if (bitmap == null) {
                return null;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            int quality = 90;
            byte[] bytes;
            // Each pass compresses again at 10 lower quality. The passes run at 90, 80 and so on
            // down to 20, and stop early once the result fits in THUMB_MAX_BYTES; the last result
            // is returned either way.
            do {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
                bytes = out.toByteArray();
                quality -= 10;
            } while (bytes.length > THUMB_MAX_BYTES && quality > 10);
            return bytes;
        } catch (Exception e) {
            return null;
        } finally {
            // Disconnecting in finally releases the connection on every path, including the early
            // return for an undecodable image.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
