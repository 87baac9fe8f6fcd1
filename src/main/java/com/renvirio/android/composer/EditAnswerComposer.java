package com.renvirio.android.composer;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.PointsResult;
import com.renvirio.android.model.Question;
import com.renvirio.android.task.UpdateAnswerTask;
import com.renvirio.android.util.AnchorUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.PointsToast;
import com.renvirio.android.util.UserUtils;
import com.renvirio.android.util.Utils;

import java.util.ArrayList;

/**
 * Composer for editing an existing answer; all fields are prefilled from the answer passed in the
 * intent.
 */
public class EditAnswerComposer extends BaseComposer {

    private Answer mAnswer;

    private boolean mTaskRunning;

    @Override
    public void init(Context context, Intent intent) {

        title = intent.getStringExtra("title");
        // The intent must carry "answer"; every later method dereferences mAnswer without a null
        // check.
        mAnswer = intent.getParcelableExtra("answer");

        content = mAnswer.getDetail();
        // A coordinate of exactly 0 is treated as unset and becomes "".
        lat = mAnswer.getLat() == 0 ? "" : String.valueOf(mAnswer.getLat());
        lng = mAnswer.getLng() == 0 ? "" : String.valueOf(mAnswer.getLng());
        address = mAnswer.getAddress();
        cards = mAnswer.getCards();
        pois = mAnswer.getPois();
        // Both product kinds are merged into one list; they are split again by
        // getHotelProductsString and getProductsString on send.
        products = new ArrayList<>();
        products.addAll(mAnswer.getProducts());
        products.addAll(mAnswer.getHotelProducts());

        picInfo = mAnswer.getPicInfo();

        // Fields are set before super.init so the base class sees the prefilled values.
        super.init(context, intent);
    }

    @Override
    public boolean showAddCities() {

        return false;
    }

    @Override
    public String getTitle(Context context) {

        return TextUtils.isEmpty(title) ? context.getString(R.string.titlebar_send_answer) : title;
    }

    @Override
    public String getHint(Context context) {

        return context.getString(R.string.hint_send_answer_detail);
    }

    @Override
    public int getMaxLenth() {

        return -1;
    }

    @Override
    public boolean isToolbarVisiable() {

        return true;
    }

    @Override
    public boolean isTagVisiable() {

        return false;
    }

    @Override
    public boolean isLocationVisiable() {

        return true;
    }

    /**
     * Cards, POIs, products and phrases are offered only to daren users.
     */
    @Override
    public boolean isCardVisiable() {

        return UserUtils.isDaren(LoginUser.getUser(RenvirioApplication.mContext));
    }

    @Override
    public boolean isPoiVisiable() {

        return UserUtils.isDaren(LoginUser.getUser(RenvirioApplication.mContext));
    }

    @Override
    public boolean isProductVisiable() {

        return UserUtils.isDaren(LoginUser.getUser(RenvirioApplication.mContext));
    }

    @Override
    public boolean isVoiceVisiable() {

        // Voice needs both a translate question and a daren user.
        return UserUtils.isTranslate(mAnswer.getQuestion())
                && UserUtils.isDaren(LoginUser.getUser(RenvirioApplication.mContext));
    }

    @Override
    public boolean isPhraseVisiable() {

        return UserUtils.isDaren(LoginUser.getUser(RenvirioApplication.mContext));
    }

    @Override
    public boolean isCityEnabled() {

        return false;
    }

    @Override
    public int getConsumeMoney() {

        return super.getConsumeMoney();
    }

    @Override
    public void send(final Context context) {

        // mTaskRunning blocks a second send while an update is in flight.
        if (!checkValid(context) || mTaskRunning) {
            return;
        }

        String sendTextLen = getSendContent(context);
        // Sent text must be at least 5 characters; e.g. "abcd" is rejected with the toast.
        if (TextUtils.isEmpty(sendTextLen) || sendTextLen.length() < 5) {
            MessageHelper.getInstance().showErrorMessage("最少输入5个字符！");
            return;
        }

        // The draft is saved before the request so the text survives if it fails; it is removed
        // only on success.
        saveDraft();
        mTaskRunning = true;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgress();
        }

        AnchorUtils.sendAnswer(context, LoginUser.getUser(context), content);

        new UpdateAnswerTask(
                RenvirioApplication.mContext,
                uid,
                mAnswer.getId(),
                getSendContent(context),
                getVoicePath(),
                getPicPath(),
                getPoisString(pois),
                getHotelProductsString(products),
                getProductsString(products),
                getCardsString(cards),
                lat,
                lng,
                address,
                mAnswer.getQuestion().getId(),
                mAnswer.getQuestion().getUserInfo().getId(),
                new UpdateAnswerTask.UpdateAnswerTaskResult() {

                    @Override
                    public void onTaskResult(PointsResult result) {

                        // This callback still runs after the activity has been finished below, so
                        // the progress calls and broadcasts must not rely on it being on screen.
                        mTaskRunning = false;

                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).dismissProgress();
                        }
                        if (MessageHelper.getInstance().checkNetResult(result)) {

                            if (result.getGold() > 0) {
                                PointsToast.show(1, result.getGold());
                                Utils.sendAddGoldBroadcast(RenvirioApplication.mContext, uid,
                                        result.getGold());

                            } else if (result.getMoney() > 0) {
                                PointsToast.show(0, result.getMoney());
                                Utils.sendAddMoneyBroadcast(RenvirioApplication.mContext, uid,
                                        result.getMoney());
                            }

                            Utils.sendAnswerBroadcast(RenvirioApplication.mContext, uid,
                                    mAnswer.getQuestion().getId());

                            removeDraft();
                        }
                    }
                }).execute();

        // The screen closes right away instead of waiting for the result.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    @Override
    protected boolean checkValid(Context context) {

        // Without a voice recording the text must pass the answer check; a recording allows any
        // text here.
        if (TextUtils.isEmpty(voicePath) && !Utils.checkAnswerTitleValid(content)) {
            return false;
        }

        return super.checkValid(context);
    }

    @Override
    public Question getQuestion() {

        return mAnswer.getQuestion();
    }

    /**
     * The read order must match write: base fields first, then the answer.
     */
    @Override
    protected void read(Parcel source) {

        super.read(source);
        mAnswer = source.readParcelable(Answer.class.getClassLoader());
    }

    @Override
    protected void write(Parcel dest, int flags) {

        super.write(dest, flags);
        dest.writeParcelable(mAnswer, flags);
    }

}
