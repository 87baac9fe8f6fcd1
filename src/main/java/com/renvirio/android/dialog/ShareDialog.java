/*
 * A bottom sheet that offers share targets. The constructor builds a ShareActionHandler with the
 * content and shareType. onCreate inflates the layout at full width with the action-sheet
 * animation, and initViews finds the buttons, shows either e-mail or the QR code, and routes every
 * button to onClick. onClick records the chosen target's name in ShareCenter, passes its
 * ShareListener id to the handler, and always dismisses.
 */
package com.renvirio.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.center.ShareCenter;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private ShareListener shareListener;
    /**
     * Public and read in initViews. It is the same value passed to the handler, so the visible
     * buttons and the logged events stay in step.
     */
    public int shareType;

    private TextView weixinButton;
    private TextView momentsButton;
    private TextView qqButton;
    private TextView qzoneButton;
    private TextView weiboButton;
    private TextView emailButton;
    private TextView qrcodeButton;
    private TextView cancelButton;

    public ShareDialog(Context context, String title, String text,
            Bitmap image, String url) {
        // Passes shareType 0 and null extras; the handler reads extras only for types 1 and 3, so
        // this null is never read.
        this(context, title, text, image, url, 0, null);
    }

    public ShareDialog(Context context, String title, String text,
            Bitmap image, String url, int shareType, Bundle extras) {
        super(context, R.style.Dim_Dialog);

        shareListener = new ShareActionHandler(context, title, text, image,
            url, shareType, extras);
        this.shareType = shareType;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.ActionSheetAnimation);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -1 is MATCH_PARENT, which gives a full-width sheet at the bottom of the screen.
        attributes.width = -1;
        getWindow().setAttributes(attributes);

        initViews();
    }

    private void initViews() {
        weiboButton = (TextView) findViewById(R.id.dialog_share_weibo_friends);
        momentsButton = (TextView) findViewById(R.id.dialog_share_weixin_moments);
        weixinButton = (TextView) findViewById(R.id.dialog_share_weixin_friends);
        qqButton = (TextView) findViewById(R.id.dialog_share_qq_friends);
        qzoneButton = (TextView) findViewById(R.id.dialog_share_qq_qzone);
        emailButton = (TextView) findViewById(R.id.dialog_share_email_friends);
        qrcodeButton = (TextView) findViewById(R.id.dialog_share_qrcode);
        cancelButton = (TextView) findViewById(R.id.dialog_cancel);

        // Share types 1 and 3 offer e-mail; all others offer the QR code instead.
        if (shareType == 1 || shareType == 3) {
            emailButton.setVisibility(View.VISIBLE);
            qrcodeButton.setVisibility(View.GONE);
        } else {
            emailButton.setVisibility(View.GONE);
            qrcodeButton.setVisibility(View.VISIBLE);
        }

        weiboButton.setOnClickListener(this);
        momentsButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        qrcodeButton.setOnClickListener(this);
        // Cancel also uses this handler and is told apart only by its id in onClick.
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Example: the QQ friends button stores "qq" in ShareCenter and calls the handler with 4,
        // which is ShareListener.QQ_FRIENDS. The cancel button has no case, so it only dismisses.
        switch (view.getId()) {
        case R.id.dialog_share_weixin_moments:
            ShareCenter.getInstance().setShareType("moments");
            shareListener.onClick(2);
            break;
        case R.id.dialog_share_weixin_friends:
            ShareCenter.getInstance().setShareType("weixin");
            shareListener.onClick(3);
            break;
        case R.id.dialog_share_qq_friends:
            ShareCenter.getInstance().setShareType("qq");
            shareListener.onClick(4);
            break;
        case R.id.dialog_share_qq_qzone:
            ShareCenter.getInstance().setShareType("qzone");
            shareListener.onClick(5);
            break;
        case R.id.dialog_share_weibo_friends:
            ShareCenter.getInstance().setShareType("weibo");
            shareListener.onClick(1);
            break;
        case R.id.dialog_share_email_friends:
            ShareCenter.getInstance().setShareType("email");
            shareListener.onClick(6);
            break;
        // Unlike the other targets, the QR code sets no share type in ShareCenter.
        case R.id.dialog_share_qrcode:
            shareListener.onClick(7);
            break;
        }

        // Runs for every button after any share has started, so cancel and every target close the
        // sheet.
        dismiss();
    }

}
