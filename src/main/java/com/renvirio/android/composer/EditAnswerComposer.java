/*
 * Drives the composer screen for editing an existing answer. init copies the answer from the
 * intent into editable fields. The visibility and show methods tell the screen which tools to
 * offer, and most extra tools appear only for daren users. send checks the text, saves a draft,
 * starts UpdateAnswerTask and closes the screen straight away. The task's reply clears the running
 * flag, shows any gold or money reward, broadcasts the update and, on success, deletes the draft.
 * readFields and writeFields carry the state across a Parcel.
 */
package com.renvirio.android.composer;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.Card;
import com.renvirio.android.model.Level;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.PointsResult;
import com.renvirio.android.model.Product;
import com.renvirio.android.model.Question;
import com.renvirio.android.task.UpdateAnswerTask;
import com.renvirio.android.util.AnchorUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.PointsToast;
import com.renvirio.android.util.UserUtils;
import com.renvirio.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class EditAnswerComposer extends BaseComposer {

    /**
     * The answer being edited. Most methods read it without a null check, so init or readFields
     * must have set it first.
     */
    private Answer mAnswer;

    /**
     * Blocks a second send while UpdateAnswerTask is in flight; cleared in its callback.
     */
    private boolean mTaskRunning;

    private String title;

    /**
     * Coordinates kept as strings; empty means no location.
     */
    private String lat;

    private String lng;

    private String address;

    private List<Card> cards;

    /**
     * The answer's products and hotel products merged into one list.
     */
    private List<Product> products;

    private PicInfo picInfo;

    private String voicePath;

    /**
     * The intent must carry an "answer" parcelable. text and pois are inherited fields, set here
     * from the answer.
     */
    @Override
    public void init(Context context, Intent intent) {

        title = intent.getStringExtra("title");
        mAnswer = intent.getParcelableExtra("answer");

        text = mAnswer.getDetail();
        // A coordinate of exactly 0 counts as unset and is stored as an empty string: lat 0.0
        // becomes "" while 31.2 becomes "31.2".
        lat = mAnswer.getLat() == 0 ? "" : String.valueOf(mAnswer.getLat());
        lng = mAnswer.getLng() == 0 ? "" : String.valueOf(mAnswer.getLng());
        address = mAnswer.getAddress();
        cards = mAnswer.getCards();
        pois = mAnswer.getPois();
        // A fresh list holds both kinds, so nothing is added to the lists the answer returned.
        products = new ArrayList<>();
        products.addAll(mAnswer.getProducts());
        products.addAll(mAnswer.getHotelProducts());

        picInfo = mAnswer.getPicInfo();
    }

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

    /**
     * Also returned as the text limit through getTextLimit.
     */
    public int getMaxLength() {

        return -1;
    }

    public boolean isToolbarVisiable() {

        return true;
    }

    public boolean isTagVisiable() {

        return false;
    }

    public boolean isLocationVisiable() {

        return true;
    }

    public boolean isCardVisiable() {

        // Cards, POIs, products and phrases are offered only to users that UserUtils.isDaren
        // accepts.
        return UserUtils.isDaren(LoginUser.getUser(RenvirioApplication.mContext));
    }

    public boolean isPoiVisiable() {

        return UserUtils.isDaren(LoginUser.getUser(RenvirioApplication.mContext));
    }

    public boolean isProductVisiable() {

        return UserUtils.isDaren(LoginUser.getUser(RenvirioApplication.mContext));
    }

    public boolean isVoiceVisiable() {

        // Voice needs both a translate question (its asker's level carries the translate flag)
        // and a daren user.
        return mAnswer.getQuestion().getUserInfo() != null
                && Level.isTranslate(mAnswer.getQuestion().getUserInfo().getLevel())
                && UserUtils.isDaren(LoginUser.getUser(RenvirioApplication.mContext));
    }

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

    // What this version's composer screen asks, from the answers above.

    @Override
    public boolean canSelectCity() {

        return showAddCities();
    }

    @Override
    public int getTextLimit() {

        return getMaxLength();
    }

    @Override
    public String getComposerTitle(Context context) {

        return getTitle(context);
    }

    @Override
    public String getComposerHint(Context context) {

        return getHint(context);
    }

    @Override
    public boolean showPic() {

        return isToolbarVisiable();
    }

    @Override
    public boolean showCountry() {

        return isTagVisiable();
    }

    @Override
    public boolean showPoi() {

        return isPoiVisiable();
    }

    @Override
    public boolean showAttachment() {

        return false;
    }

    @Override
    public boolean showPoints() {

        return false;
    }

    /**
     * Order of checks: validity and the running flag come first, then the 5-character minimum. The
     * draft is saved before the request and deleted only after a successful reply.
     */
    @Override
    public void send(final Context context) {

        if (!checkValid(context) || mTaskRunning) {
            return;
        }

        String sendTextLen = getSendText(context);
        // The minimum applies to the text actually sent, so a 4-character reply is rejected with
        // an error message.
        if (TextUtils.isEmpty(sendTextLen) || sendTextLen.length() < 5) {
            MessageHelper.getInstance().showErrorMessage("最少输入5个字符！");
            return;
        }

        saveDraft();
        mTaskRunning = true;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgress();
        }

        AnchorUtils.sendAnswer(context, LoginUser.getUser(context), text);

        // Both product arguments get the same merged list.
        new UpdateAnswerTask(
                RenvirioApplication.mContext,
                userId,
                mAnswer.getId(),
                getSendText(context),
                voicePath,
                formatPics(),
                formatPois(pois),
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

                        mTaskRunning = false;

                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).dismissProgress();
                        }
                        if (MessageHelper.getInstance().checkNetResult(result)) {

                            // Gold comes first: with gold 3 and money 5, only the gold toast and
                            // broadcast happen. Money is reported only when gold is 0 or less.
                            if (result.getGold() > 0) {
                                PointsToast.show(1, result.getGold());
                                Utils.sendAddGoldBroadcast(RenvirioApplication.mContext, userId,
                                        result.getGold());

                            } else if (result.getMoney() > 0) {
                                PointsToast.show(0, result.getMoney());
                                Utils.sendAddMoneyBroadcast(RenvirioApplication.mContext, userId,
                                        result.getMoney());
                            }

                            // Sent after every successful reply, with or without a reward.
                            Utils.sendAnswerBroadcast(RenvirioApplication.mContext, userId,
                                    mAnswer.getQuestion().getId());

                            deleteDraft();
                        }
                    }
                }).execute();

        // The screen closes as soon as the task starts, not when it replies. The reply is handled
        // later by the callback above, whose broadcasts use the application context.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    /**
     * With a voice recording the text check is skipped, so a voice-only answer goes on to the base
     * checks.
     */
    @Override
    protected boolean checkValid(Context context) {

        if (TextUtils.isEmpty(voicePath) && !Utils.checkAnswerTitleValid(text)) {
            return false;
        }

        return super.checkValid(context);
    }

    @Override
    public Question getQuestion() {

        return mAnswer.getQuestion();
    }

    /**
     * Reads, after the base fields, in exactly the order writeFields writes; any change must be
     * made in both.
     */
    @Override
    protected void readFields(Parcel source) {

        super.readFields(source);
        mAnswer = source.readParcelable(Answer.class.getClassLoader());
        title = source.readString();
        lat = source.readString();
        lng = source.readString();
        address = source.readString();
        cards = source.readArrayList(Card.class.getClassLoader());
        products = source.readArrayList(Product.class.getClassLoader());
        // picInfo goes through readValue and writeValue, unlike the other objects.
        picInfo = (PicInfo) source.readValue(PicInfo.class.getClassLoader());
        voicePath = source.readString();
    }

    @Override
    protected void writeFields(Parcel dest, int flags) {

        super.writeFields(dest, flags);
        dest.writeParcelable(mAnswer, flags);
        dest.writeString(title);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(address);
        dest.writeList(cards);
        dest.writeList(products);
        dest.writeValue(picInfo);
        dest.writeString(voicePath);
    }

}
