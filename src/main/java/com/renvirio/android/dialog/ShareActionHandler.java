/*
 * Carries out a share chosen in ShareDialog. For each target it first logs an analytics event
 * picked by shareType. It then hands the title, text, image and URL to the matching share manager,
 * or starts an activity for e-mail and the QR code. Types 0, 2 and 4 log events without extras.
 * Type 1 reads a Blog from extras under "blog" and type 3 reads a Question under "question". Any
 * other shareType logs nothing but still shares.
 */
package com.renvirio.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.renvirio.android.QrcodeActivity;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.share.ShareQQManager;
import com.renvirio.android.share.ShareSinaManager;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.util.AnalyticsEvents;

class ShareActionHandler implements ShareListener {

    /**
     * The share content is passed unchanged to whichever target is picked; only the e-mail branch
     * joins text and url into one body.
     */
    private Context context;
    private String title;
    private String text;
    private String url;
    private Bitmap image;
    /**
     * Read only when shareType is 1 or 3, so it may be null for other types. For those two types
     * it must hold the matching object.
     */
    private Bundle extras;
    /**
     * Chooses which family of analytics events is logged; ShareDialog uses the same value to
     * decide which buttons to show.
     */
    private int shareType;

    /**
     * The arguments are stored as given; nothing is checked for null here.
     */
    ShareActionHandler(Context context, String title, String text, Bitmap image, String url,
            int shareType, Bundle extras) {
        this.context = context;
        this.title = title;
        this.text = text;
        this.image = image;
        this.url = url;
        this.shareType = shareType;
        this.extras = extras;
    }

    @Override
    public void onClick(int shareId) {
        // The id comes from ShareDialog's buttons and matches the ShareListener constants. An id
        // outside 1 to 7 matches no case and does nothing.
        switch (shareId) {
        case ShareListener.WEIXIN_MOMENTS:
            if (shareType == 0) {
                AnalyticsEvents.trackShareAppMoments(context, LoginUser.getUser(context));
            } else if (shareType == 1) {
                AnalyticsEvents.trackShareLocalMoments(context, LoginUser.getUser(context),
                    (Blog) extras.get("blog"));
            } else if (shareType == 2) {
                AnalyticsEvents.trackShareQMoments(context, LoginUser.getUser(context));
            } else if (shareType == 3) {
                AnalyticsEvents.trackShareQdetailMoments(context, LoginUser.getUser(context),
                    (Question) extras.get("question"));
            } else if (shareType == 4) {
                AnalyticsEvents.trackShareGroupMoments(context, LoginUser.getUser(context));
            }

            // Makes the same Weixin call as the friends branch, but with true instead of false as
            // the last argument.
            ShareWeixinManager.getInstance(context).shareToWeixin(title, text, image, url, true);
            break;
        case ShareListener.WEIXIN_FRIENDS:
            if (shareType == 0) {
                AnalyticsEvents.trackShareAppWeixin(context, LoginUser.getUser(context));
            } else if (shareType == 1) {
                AnalyticsEvents.trackShareLocalWeixin(context, LoginUser.getUser(context),
                    (Blog) extras.get("blog"));
            } else if (shareType == 2) {
                AnalyticsEvents.trackShareQWeixin(context, LoginUser.getUser(context));
            } else if (shareType == 3) {
                AnalyticsEvents.trackShareQdetailWeixin(context, LoginUser.getUser(context),
                    (Question) extras.get("question"));
            } else if (shareType == 4) {
                AnalyticsEvents.trackShareGroupWeixin(context, LoginUser.getUser(context));
            }

            ShareWeixinManager.getInstance(context).shareToWeixin(title, text, image, url, false);
            break;
        case ShareListener.QQ_FRIENDS:
            if (shareType == 0) {
                AnalyticsEvents.trackShareAppQq(context, LoginUser.getUser(context));
            } else if (shareType == 1) {
                AnalyticsEvents.trackShareLocalQq(context, LoginUser.getUser(context),
                    (Blog) extras.get("blog"));
            } else if (shareType == 2) {
                AnalyticsEvents.trackShareQQq(context, LoginUser.getUser(context));
            } else if (shareType == 3) {
                AnalyticsEvents.trackShareQdetailQq(context, LoginUser.getUser(context),
                    (Question) extras.get("question"));
            } else if (shareType == 4) {
                AnalyticsEvents.trackShareGroupQq(context, LoginUser.getUser(context));
            }

            // Friends and Qzone both go through shareToQQ; the flag is false here and true in the
            // Qzone branch.
            ShareQQManager.getInstance(context).shareToQQ(title, text, image, url, false);
            break;
        case ShareListener.QQ_QZONE:
            if (shareType == 0) {
                AnalyticsEvents.trackShareAppQzone(context, LoginUser.getUser(context));
            } else if (shareType == 1) {
                AnalyticsEvents.trackShareLocalQzone(context, LoginUser.getUser(context),
                    (Blog) extras.get("blog"));
            } else if (shareType == 2) {
                AnalyticsEvents.trackShareQQzone(context, LoginUser.getUser(context));
            } else if (shareType == 3) {
                AnalyticsEvents.trackShareQdetailQzone(context, LoginUser.getUser(context),
                    (Question) extras.get("question"));
            } else if (shareType == 4) {
                AnalyticsEvents.trackShareGroupQzone(context, LoginUser.getUser(context));
            }

            ShareQQManager.getInstance(context).shareToQQ(title, text, image, url, true);
            break;
        case ShareListener.WEIBO:
            if (shareType == 0) {
                AnalyticsEvents.trackShareAppWeibo(context, LoginUser.getUser(context));
            } else if (shareType == 1) {
                AnalyticsEvents.trackShareLocalWeibo(context, LoginUser.getUser(context),
                    (Blog) extras.get("blog"));
            } else if (shareType == 2) {
                AnalyticsEvents.trackShareQWeibo(context, LoginUser.getUser(context));
            } else if (shareType == 3) {
                AnalyticsEvents.trackShareQdetailWeibo(context, LoginUser.getUser(context),
                    (Question) extras.get("question"));
            } else if (shareType == 4) {
                AnalyticsEvents.trackShareGroupWeibo(context, LoginUser.getUser(context));
            }

            // Weibo takes the same four values as the other targets and no flag argument.
            ShareSinaManager.getInstance(context).shareToWeibo(title, text, image, url);
            break;
        case ShareListener.EMAIL:
            if (shareType == 0) {
                AnalyticsEvents.trackShareAppEmail(context, LoginUser.getUser(context));
            } else if (shareType == 1) {
                AnalyticsEvents.trackShareLocalEmail(context, LoginUser.getUser(context),
                    (Blog) extras.get("blog"));
            } else if (shareType == 2) {
                AnalyticsEvents.trackShareQEmail(context, LoginUser.getUser(context));
            } else if (shareType == 3) {
                AnalyticsEvents.trackShareQdetailEmail(context, LoginUser.getUser(context),
                    (Question) extras.get("question"));
            } else if (shareType == 4) {
                AnalyticsEvents.trackShareGroupEmail(context, LoginUser.getUser(context));
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type asks for apps that handle e-mail.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // Example: the text "Join us" and a URL give a body of "Join us", a newline, the URL,
            // and a trailing newline. The title also serves as the subject and the chooser
            // heading.
            intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url + "\n");
            // createChooser makes the system show an app picker each time instead of using a
            // remembered default.
            context.startActivity(Intent.createChooser(intent, title));
            break;
        case ShareListener.QRCODE:
            // The QR code choice logs no event and uses none of the share values.
            Intent qrcodeIntent = new Intent(context, QrcodeActivity.class);
            context.startActivity(qrcodeIntent);
            break;
        }
    }
}
