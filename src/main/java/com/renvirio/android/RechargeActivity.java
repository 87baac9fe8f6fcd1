/*
 * Shows the signed-in user's points and sends a recharge amount to the server. submitRecharge
 * checks the amount, sets a submitting flag and starts CheckCodeTask, and showResult then shows a
 * reusable dialog with success or failure text. The title bar is set up before the login check, so
 * its back action exists even though a signed-out user is sent away at once.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.dialog.PointsDialog;
import com.renvirio.android.model.CheckCodeResult;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.CheckCodeTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class RechargeActivity extends BaseActivity {
    private TitleBar titleBar;

    TextView pointsText;

    private EditText amountEdit;

    private TextView submitButton;

    private LinearLayout payLayout;

    /**
     * Set to true on submit, and while it stays true further taps start no request; this class
     * never resets it.
     */
    boolean submitting;

    private PointsDialog resultDialog;

    private TextView dialogMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.recharge, TitleRightIcon.NONE);
        titleBar.setLeftClick(new RechargeFinishListener(this));
        
        if (!LoginUser.isLogin(this)) {
            finish();
            return;
        }

        pointsText = (TextView) findViewById(R.id.tv_points);
        // Points are read from the stored user at creation and are not refreshed here.
        pointsText.setText(String.valueOf(LoginUser.getUser(this).getPoints()));
        amountEdit = (EditText) findViewById(R.id.et_rmb_amount);

        submitButton = (TextView) findViewById(R.id.tv_btn_submit);
        submitButton.setOnClickListener(new RechargeSubmitListener(this));

        payLayout = (LinearLayout) findViewById(R.id.ll_pay);
        payLayout.setOnClickListener(new RechargeHelpListener(this));
    }

    final void submitRecharge() {
        // An empty amount only shows a toast; a non-empty one is sent exactly as typed.
        if (TextUtils.isEmpty(amountEdit.getText())) {
            MessageHelper.getInstance().showToast(R.string.recharge_value_null);
        } else if (!submitting) {
            // Set before the progress and task start, so a quick second tap already finds it true.
            submitting = true;

            showProgress();

            // The same id goes to the callback, read at the same moment as the one passed to the
            // task.
            String userId = LoginUser.getId();
            new CheckCodeTask(RenvirioApplication.appContext, LoginUser.getId(), amountEdit.getText()
                    .toString(), new RechargeCheckCodeCallback(this, userId)).execute();
        }
    }

    void showResult(CheckCodeResult result) {
        // The result dialog is created once and reused
        if (resultDialog == null) {
            resultDialog = new PointsDialog(this, new RechargeDialogListener(this));
            resultDialog.setTitle(R.drawable.points);
            dialogMessage = (TextView) View.inflate(this, R.layout.pay_helper, null);
            resultDialog.addContent(dialogMessage);
            resultDialog.setCancelVisible(false);
        }
        // While the dialog is showing, a further result is ignored and the visible message is not
        // changed.
        if (!resultDialog.isShowing()) {
            if (result.isSuccessful()) {
                // A successful result's value is formatted into the success string.
                dialogMessage.setText(getString(R.string.recharge_succeed, result.getValue()));
            } else {
                dialogMessage.setText(R.string.recharge_failed);
            }
            resultDialog.show();
        }
    }
}
