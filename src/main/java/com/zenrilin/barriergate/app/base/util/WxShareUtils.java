/*
 * Sends content to WeChat through the open SDK: a mini-program card to a chat, or an image to
 * Moments. Both paths first get an API object from getApi, which shows a toast when WeChat is not
 * installed and otherwise registers the app id. Each path then builds a WXMediaMessage, shrinks
 * the thumbnail with compress, and sends a request whose transaction is tagged with a timestamp.
 */
package com.zenrilin.barriergate.app.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.talralor.znlock.library.api.Api;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：小程序卡片发给好友、图片发到朋友圈
 */
public class WxShareUtils {

    /**
     * 小程序原始 id（gh_ 开头）
     */
    public static final String MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    /** 设置项：小程序码接口的网络地址，为空时用代码中的地址 */
    public static final String MINI_QR_HOST_KEY = "mini_qr_host";
    /**
     * 低版本微信打开小程序失败时打开的网页
     */
    private static final String WEBPAGE_URL = Api.DEFAULT_HOST;
    /**
     * 小程序卡片封面最大 128KB，朋友圈缩略图最大 32KB
     */
    private static final int MINI_THUMB_LIMIT = 128 * 1024;
    private static final int THUMB_LIMIT = 32 * 1024;
    /**
     * Width in pixels of the Moments thumbnail; its height follows the image's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 分享小程序到微信好友
     *
     * @param miniPath        小程序页面路径
     * @param miniprogramType 0 正式版 1 开发版 2 体验版
     */
    public static void shareWXSceneSessionMini(Context context, String appId, String miniPath, String title,
                                               String desc, Bitmap thumb, int miniprogramType) {
        IWXAPI api = getApi(context, appId);
        if (api == null) {
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = WEBPAGE_URL;
        miniProgramObj.miniprogramType = miniprogramType;
        miniProgramObj.userName = MINI_PROGRAM_ID;
        miniProgramObj.path = miniPath;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = desc;
        // With no thumb, the card is sent without cover data.
        if (thumb != null) {
            msg.thumbData = compress(thumb, MINI_THUMB_LIMIT);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction combines a type prefix with the send time in milliseconds.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat with a friend.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享图片到朋友圈
     */
    public static void shareWXSceneTimeline(Context context, String appId, Bitmap bitmap) {
        IWXAPI api = getApi(context, appId);
        if (api == null) {
            return;
        }
        // The bitmap is checked after getApi, so when WeChat is missing only the install toast
        // appears.
        if (bitmap == null) {
            Toast.makeText(context, "图片生成失败", Toast.LENGTH_SHORT).show();
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // Example: a 1080x1920 image scales to 150 by 150*1920/1080 = 266 pixels with integer
        // division. The max(1, ...) guards keep both the divisor and the height at least 1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
        msg.thumbData = compress(thumb, THUMB_LIMIT);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * 没装微信时提示并返回 null
     */
    private static IWXAPI getApi(Context context, String appId) {
        // The third argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The app id is registered before any sendReq on this object.
        api.registerApp(appId);
        return api;
    }

    /**
     * JPEG 压缩到 limit 字节以内
     */
    private static byte[] compress(Bitmap bitmap, int limit) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Starts at quality 100 and steps down by 10 until the JPEG fits the limit or quality
        // reaches 10. At 10 the bytes are returned whatever their size.
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > limit && quality > 10) {
            // reset empties the stream, so each attempt measures only its own output.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
