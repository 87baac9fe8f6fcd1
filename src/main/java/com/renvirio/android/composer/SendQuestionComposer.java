/*
 * Composer for asking a question. It takes its text from the intent's text extra or else the first
 * stored draft, plus an optional title, content and tags, and it needs at least one city. submit
 * checks cities, a pending send and the user's points before send hands everything to
 * SendQuestionTask; a points shortfall opens a reusable PointsDialog instead. pickCities validates
 * the text first and passes this composer to CityListActivity.
 */
package com.renvirio.android.composer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.text.TextUtils;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.CityListActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.question.DataCacheManager;
import com.renvirio.android.center.ShareCenter;
import com.renvirio.android.task.SendQuestionTask;
import com.renvirio.android.dialog.PointsDialog;
import com.renvirio.android.dialog.ShareDialog;
import com.renvirio.android.model.AppInfo;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.ComposerLimits;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.ConsumePointsView;

import java.util.List;

public class SendQuestionComposer extends BaseComposer {

    private String title;

    private String content;

    private String tags;

    /**
     * Set when send starts; submit returns early while it is true.
     */
    boolean submitting;
    
    /**
     * pointsView and pointsDialog are created together on the first shortfall and reused
     * afterwards.
     */
    private ConsumePointsView pointsView;
    
    private PointsDialog pointsDialog;

    @Override
    public void init(Context context, Intent intent) {
        // A non-empty text extra takes precedence over any stored draft.
        String content = intent.getStringExtra("text");
        if (TextUtils.isEmpty(content)) {

            List<BaseComposer> draftComposers = DataCacheManager.getInstance().getDrafts(RenvirioApplication.appContext, this.type, this.userId);
            if (!draftComposers.isEmpty()) {
                this.text = draftComposers.get(0).getText();
            }

        } else {
            this.text = content;
        }
    }

    @Override
    public boolean canSelectCity() {
        return true;
    }

    @Override
    public int getTextLimit() {
        // Matches checkValid, which limits the question text through checkLength60.
        return 60;
    }

    @Override
    public String getComposerTitle(Context context) {
        return context.getString(R.string.composer_title_sent_question);
    }

    @Override
    public String getComposerHint(Context context) {
        return context.getString(R.string.composer_hint_sent_question);
    }

    @Override
    public boolean showPic() {
        return true;
    }

    @Override
    public boolean showCountry() {
        return true;
    }

    @Override
    public boolean showPoi() {
        return false;
    }

    @Override
    public boolean showAttachment() {
        return false;
    }

    @Override
    public boolean showPoints() {
        return true;
    }
    
    @Override
    public int getDecPoints() {
        // The points a question costs; submit compares this with the user's balance.
        return AppInfo.getInstance().getQuestiosnDecPoints();
    }

    @Override
    public void send(Context context) {
        // The one-argument send always notifies; the flag is handed to SendQuestionResultListener.
        send(context, true);
    }

    public void send(Context context, boolean notify) {
        // Saved first so the question is stored as a draft before the request goes out.
        saveDraft();
        
        submitting = true;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }

        // The task gets the application context, while the activity context goes only to the
        // listener.
        SendQuestionTask task = new SendQuestionTask(
                RenvirioApplication.appContext,
                userId,
                getSendText(context),
                "",
                formatPics(),
                country.getCountryNameCn(),
                formatCities(cities),
                formatCategories(categories),
                this.title,
                this.content,
                this.tags,
                new SendQuestionResultListener (
                        this,
                        context, notify));

        task.execute();
    }

    @Override
    public void pickCities(BaseActivity activity) {
        if (checkValid(activity)) {
            Intent i = new Intent(activity, CityListActivity.class);
            // The composer goes into the intent as a parcelable extra, and request code 101 tags
            // the returned result.
            i.putExtra("max_count", ComposerLimits.MAX_CITY_COUNT);
            i.putExtra("composer", this);
            activity.startActivityForResult(i, 101);
        }
    }

    @Override
    public void submit(BaseActivity activity) {
        // The city check comes first, so its message shows even while a send is pending.
        if (cities.isEmpty()) {
            MessageHelper.getInstance().showMessage(R.string.message_error_cityNotNull);
            return;
        }

        if (submitting) {
            return;
        }

        if (LoginUser.isLogin(activity)) {
            // Example: 30 points against a cost of 50 gives -20 and opens the dialog; exactly 50
            // points gives 0 and sends.
            if (LoginUser.getUser(activity).getPoints() - getDecPoints() < 0) {
                showPointsDialog(activity);
            } else {
                send((Context) activity);
            }
        } else {
            // Without a login, only the base validation runs; its boolean result is not used and
            // nothing is sent.
            super.checkValid(activity);
        }
    }

    @Override
    protected boolean checkValid(Context context) {
        if (!AppUtils.checkLength60(this.text, false)) {
            return false;
        }

        return super.checkValid(context);
    }

    @Override
    protected void readFields(Parcel parcel) {
        // The fields follow the base class's in the order title, content, tags, and writeFields
        // must keep the same order.
        super.readFields(parcel);

        this.title = parcel.readString();
        this.content = parcel.readString();
        this.tags = parcel.readString();
    }

    @Override
    protected void writeFields(Parcel parcel, int flags) {
        super.writeFields(parcel, flags);

        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeString(this.tags);
    }

    @Override
    public void setQuestionTitle(String title) {
        this.title = title;
    }

    @Override
    public void setQuestionContent(String content) {
        this.content = content;
    }

    @Override
    public void setQuestionTags(String tags) {
        this.tags = tags;
    }

    // 弹出提问积分不足的对话框
    void showPointsDialog(BaseActivity activity) {
        // Built once; later calls only refresh the texts and show the dialog again.
        if (pointsDialog == null) {
            pointsView = new ConsumePointsView(activity);
            pointsDialog = new PointsDialog(activity, new NotEnoughPointsListener(this, activity));
            pointsDialog.setTitle(R.drawable.composer_caution);
            pointsDialog.addCustomView(pointsView);
        }
        
        // Prevents a second submit from calling show on a dialog that is already visible.
        if (!pointsDialog.isShowing()) {
            pointsDialog.setMessageTitle(activity.getString(R.string.dialog_title_question_not_enough_points));
            pointsDialog.setMessageText(activity.getString(R.string.dialog_text_question_not_enough_points));
            pointsDialog.show();
        }
    }

    private void showShareDialog(Context context) {
        // Share type and channel are set on the shared ShareCenter instance before the dialog is
        // built.
        ShareCenter.getInstance().setType(ShareCenter.TYPE_APP);
        ShareCenter.getInstance().setChannel("question");

        ShareDialog shareDialog = new ShareDialog(context,
                context.getString(R.string.app_share_title),
                context.getString(R.string.app_share_content),
                loadShareIcon(context),
                "http://share.example/app");
        shareDialog.show();
    }

    private Bitmap loadShareIcon(Context context) {
        // The cast requires R.drawable.share to be a bitmap drawable; any other drawable type
        // throws here.
        return (((BitmapDrawable) context.getResources().getDrawable(R.drawable.share))).getBitmap();
    }

}
