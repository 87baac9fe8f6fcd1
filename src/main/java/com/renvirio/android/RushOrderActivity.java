/*
 * Shows an incoming order push message, with the sender's portrait, nickname and an optional
 * country, and lets the user accept it. The message is read from the "message" parcelable extra;
 * without it, or without an order id or uid, the screen closes at once. Accept taps go to
 * RushOrderSubmitListener and the cancel text goes to RushOrderFinishListener. showConfirmDialog
 * builds a single PointsDialog on first use and reuses it afterwards.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvirio.android.dialog.PointsDialog;
import com.renvirio.android.model.Identity;
import com.renvirio.android.model.PushMessage;
import com.renvirio.android.view.PortraitView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class RushOrderActivity extends BaseActivity {

    private TitleBar titleBar;

    private PortraitView portraitView;

    private TextView nicknameView;

    private TextView countryView;

    private TextView acceptButton;

    private PointsDialog confirmDialog;

    boolean dialogShown;

    PushMessage pushMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rush_order);

        pushMessage = getIntent().getParcelableExtra("message");
        // TextUtils.isEmpty treats null and "" alike for both ids. The return right after finish
        // keeps the view setup below from running on an incomplete message.
        if (pushMessage == null || TextUtils.isEmpty(pushMessage.getOrderId())
                || TextUtils.isEmpty(pushMessage.getUid())) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.initTitleBar(TitleBarIcon.TEXT_CANCEL, R.string.rush_order_title, TitleRightIcon.NONE);
        titleBar.setLeftClick(new RushOrderFinishListener(this));

        portraitView = (PortraitView) findViewById(R.id.portrait);
        portraitView.setPortrait(pushMessage.getAvata(), true, Identity.NONE);

        nicknameView = (TextView) findViewById(R.id.nickname);
        nicknameView.setText(pushMessage.getNickname());

        countryView = (TextView) findViewById(R.id.country);
        // When the country is empty the line is GONE, so it takes up no space. Otherwise the
        // country is formatted through the country_location string resource.
        if (TextUtils.isEmpty(pushMessage.getCountry())) {
            countryView.setVisibility(View.GONE);
        } else {
            countryView.setVisibility(View.VISIBLE);

            countryView.setText(getResources().getString(R.string.country_location,
                    pushMessage.getCountry()));
        }

        acceptButton = (TextView) findViewById(R.id.accept_button);
        acceptButton.setOnClickListener(new RushOrderSubmitListener(this));
    }

    /**
     * The dialog's listener, title icon, content layout and hidden cancel button are set only on
     * the first call, when confirmDialog is still null. The isShowing check stops a repeated tap
     * from showing it a second time.
     */
    final void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new PointsDialog(this, new RushOrderDialogListener(this));
            confirmDialog.setTitle(R.drawable.warning);
            confirmDialog.addContentLayout(R.layout.dialog_rush_order_confirm);
            confirmDialog.setCancelVisible(false);
        }

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }
}
