package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvirio.android.data.ChatStore;
import com.renvirio.android.dialog.PointsDialog;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.GeoResultTask;
import com.renvirio.android.task.PointsTask;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * Chat tied to an order. The receiving side can cancel it, the requesting side rates it on exit,
 * and the static orderActive flag marks that an order chat is open.
 */
public class OrderChatActivity extends ChatActivity {
    
    public static String receiverExtraKey = "receiver";
    
    /**
     * Process-wide flag: set true in onCreate and false only in endOrder. Leaving the screen any
     * other way keeps it true.
     */
    public static boolean orderActive = false;
    
    private boolean isReceiver;
    
    private PointsDialog feedbackDialog;
    
    private PointsDialog notifyDialog;
    
    private PointsDialog confirmDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        isReceiver = getIntent().getBooleanExtra(receiverExtraKey, false);
        
        // Only the requester sees the phone button, and only if the contact phone set up by
        // ChatActivity is non-empty.
        titleBar.setRightVisible(!isReceiver && !TextUtils.isEmpty(contactPhone));
        
        if (isReceiver) {
            // The receiver automatically sends an acceptance message each time this activity is
            // created.
            sendTextMessage(getString(R.string.order_chat_send_receive));
        }
        orderActive = true;
    }
    
    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        
        titleBar.init(TitleBarIcon.TEXT_CANCEL, "",
                TitleRightIcon.ICON_PHONE);
        
        titleBar.setLeftClick(new OrderChatPayClickListener(this));
        titleBar.setRightClick(new OrderChatSubmitClickListener(this));
    }
    
    final void handleBack() {
        if (isReceiver) {
            showConfirmDialog();
        } else {
            showFeedbackDialog();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes the screen directly. It always goes through a dialog: cancel for the
        // receiver, rating for the requester.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Set only when the rating dialog is first built. Null until showFeedbackDialog has run.
     */
    RatingBar ratingBar;
    
    EditText commentInput;
    
    final void submitRating(float rating, String comment) {
        new GeoResultTask(getApplicationContext(), chatId, rating, comment,
                new OrderChatResultCallback(this)).execute();
        
    }
    
    /**
     * Requests points and deletes the local chat at once, without waiting for PointsTask to
     * finish.
     */
    final void endOrder() {
        String userId = LoginUser.getId();
        
        new PointsTask(getApplicationContext(), userId, chatId,
                new OrderChatPointsCallback(this, userId)).execute();
        
        ChatStore.getInstance().deleteChat(this, getToChatUsername());
        
        orderActive = false;
    }
    
    private void showFeedbackDialog() {
        // Built once and reused, so the rating and comment views keep their values between
        // showings.
        if (feedbackDialog == null) {
            feedbackDialog = new PointsDialog(this,
                    new OrderRatingDialogListener(this));
            feedbackDialog.setTitle(R.drawable.dialog_order_rating_title_bg);
            
            View dialogContent = View.inflate(this, R.layout.dialog_order_rating,
                null);
            
            ratingBar = (RatingBar) dialogContent
                    .findViewById(R.id.order_rating);
            commentInput = (EditText) dialogContent
                    .findViewById(R.id.order_rating_comment);
            
            feedbackDialog.addContent(dialogContent);
        }
        // The isShowing guard stops repeated back presses from showing the dialog twice.
        if (!feedbackDialog.isShowing()) {
            feedbackDialog.show();
        }
    }
    
    final void showCountryDialog() {
        if (notifyDialog == null) {
            notifyDialog = new PointsDialog(this,
                    new OrderNotifyDialogListener(this));
            notifyDialog.setTitle(R.drawable.dialog_order_notify_title_bg);
            
            View dialogContent = View.inflate(this,
                R.layout.dialog_order_notify, null);
            
            TextView notifyText = (TextView) dialogContent
                    .findViewById(R.id.order_notify_text);
            
            // Assumes LoginUser.getCountry returns non-null; the text is fixed when the dialog is
            // first built.
            notifyText.setText(getString(
                R.string.order_notify_content,
                LoginUser.getCountry(this).getCountryNameCn()));
            
            notifyDialog.addContent(dialogContent);
        }
        if (!notifyDialog.isShowing()) {
            notifyDialog.show();
        }
    }
    
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new PointsDialog(this,
                    new OrderCancelDialogListener(this));
            confirmDialog.setTitle(R.drawable.dialog_order_cancel_title_bg);
            
            confirmDialog.addContentLayout(R.layout.dialog_order_cancel);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }
    
}
