/*
 * Builds a WeChat web-page share from a title, a description, an optional thumbnail and a link,
 * and sends it through the given IWXAPI.
 */
package com.calvalia.app.android.utils;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXShareUtil {

    /**
     * Shares a web page to a WeChat chat (isSession) or to the moments timeline.
     */
    public static void shareWX(IWXAPI api, boolean isSession, String title, String content,
                               Bitmap thumb, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // A null thumbnail sends the message without one.
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // "webpage" followed by the current milliseconds lets a response be matched to this
        // request; two shares in the same millisecond get the same tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
