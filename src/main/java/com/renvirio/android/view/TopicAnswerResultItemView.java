/*
 * Shows one answer in a topic's answer list and lets a signed-in user like it. The row holds the
 * author, time, like count, a chosen mark, the answer text and a picture. update binds a
 * TopicAnswer to the cached child views, and the avatar and picture taps read that stored answer
 * when clicked. Tapping the like count starts LikeTopicAnswerTask. Its callback changes the row
 * only if the row still holds an answer with the same id, because update may have bound another
 * answer before the result arrives.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.model.TopicAnswer;
import com.renvirio.android.task.LikeTopicAnswerTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.StringResultCallback;
import com.renvirio.android.util.Utils;

import java.util.Date;

public class TopicAnswerResultItemView extends RelativeLayout {

    private PortraitView mPortraitPv;

    private TextView mNameTv;

    private TextView mTimeTv;

    private TextView mLikeNumTv;

    private ImageView mChosenIv;

    private TextView mDetailTv;

    private ImageView mPicIv;

    private TopicAnswer mTopicAnswer;

    public TopicAnswerResultItemView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(context, R.layout.item_topic_answer_result, this);

        mPortraitPv = (PortraitView) view.findViewById(R.id.pv_portrait);
        mPortraitPv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startUserInfoActivity(getContext(), mTopicAnswer.getUserInfo());
            }
        });

        mNameTv = (TextView) view.findViewById(R.id.tv_name);
        mTimeTv = (TextView) view.findViewById(R.id.tv_time);
        mLikeNumTv = (TextView) view.findViewById(R.id.tv_like_num);
        mLikeNumTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                favoriteTopic();
            }
        });
        mChosenIv = (ImageView) view.findViewById(R.id.iv_chosen);

        mDetailTv = (TextView) view.findViewById(R.id.tv_detail);

        mPicIv = (ImageView) view.findViewById(R.id.iv_pic);
        mPicIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startSingleImageActivity(getContext(), mTopicAnswer.getPicInfo());
            }
        });
    }

    public void update(TopicAnswer topicAnswer) {
        mTopicAnswer = topicAnswer;

        Utils.setAvata(getContext(), mPortraitPv, mTopicAnswer.getUserInfo());
        mNameTv.setText(getName());
        // Multiplying created by 1000L turns it into the milliseconds Date expects, as a long with
        // no int overflow.
        mTimeTv.setText(Utils.formatDate2(getContext(),
                new Date(mTopicAnswer.getCreated() * 1000L)));

        mLikeNumTv.setText(String.valueOf(mTopicAnswer.getLikeNum()));
        // The icon is set in both branches so that a row bound again does not keep the previous
        // answer's like state.
        if (topicAnswer.isLike()) {
            mLikeNumTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                    R.drawable.icon_topic_answer_like), null, null, null);
        } else {
            mLikeNumTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                    R.drawable.icon_topic_answer_unlike), null, null, null);
        }
        // The chosen mark follows isHot, again set both ways for rebinding.
        if (mTopicAnswer.isHot()) {
            mChosenIv.setVisibility(View.VISIBLE);
        } else {
            mChosenIv.setVisibility(View.GONE);
        }
        mDetailTv.setText(mTopicAnswer.getDetail());
        Utils.setResizeImage(getContext(), mPicIv, mTopicAnswer.getPicInfo(), PicInfo.PicType.MIDDLE);
    }

    private String getName() {
        // Builds the header name. It is empty without user info, the nickname alone when the
        // description is empty, and otherwise "nickname | description", such as "nick | bio".
        return mTopicAnswer.getUserInfo() == null ? "" : TextUtils.isEmpty(mTopicAnswer
                .getUserInfo().getDescription()) ? mTopicAnswer.getUserInfo().getNickname()
                : mTopicAnswer.getUserInfo().getNickname() + " | "
                        + mTopicAnswer.getUserInfo().getDescription();
    }

    private void favoriteTopic() {
        // A user who is not logged in gets an error prompt and is sent to log in, and no request
        // is made.
        if (!LoginUser.isLogin(getContext())) {
            MessageHelper.getInstance().showErrorMessage(R.string.pre_zan_str);
            Utils.login(getContext());
            return;
        }

        String uid = LoginUser.getId();
        // The id is captured before the request so the callback can check that the row still shows
        // this answer when the result comes back.
        final String topicAnswerId = mTopicAnswer.getId();

        LikeTopicAnswerTask likeTopicTask = new LikeTopicAnswerTask(RenvirioApplication.mContext, uid,
                topicAnswerId, new LikeTopicAnswerTask.LikeTopicAnswerTaskResult() {

                    @Override
                    public void onTaskResult(ResultBean result) {
                        // checkNetResult returns whether the result counts as success. The
                        // onSuccess handler shows the returned message and, for the same answer,
                        // sets the liked state and icon but leaves the count as it is.
                        boolean success = MessageHelper.getInstance().checkNetResult(result,
                                new StringResultCallback() {

                                    @Override
                                    public void onSuccess(String message) {
                                        MessageHelper.getInstance().showErrorMessage(message);

                                        if (topicAnswerId.equals(mTopicAnswer.getId())) {
                                            // 恢复item状态
                                            mTopicAnswer.setLike(true);
                                            mLikeNumTv
                                                    .setCompoundDrawablesWithIntrinsicBounds(
                                                            getResources()
                                                                    .getDrawable(
                                                                            R.drawable.icon_topic_answer_like),
                                                            null, null, null);
                                        }
                                    }
                                });
                        // On success the local count rises by one, so 4 becomes 5, and the icon
                        // and text are refreshed. A row that now shows another answer is left
                        // untouched.
                        if (success) {
                            // 成功并且当前仍是原来的Item
                            if (topicAnswerId.equals(mTopicAnswer.getId())) {
                                // 修改当前item状态
                                mTopicAnswer.setLike(true);
                                mTopicAnswer.setLikeNum(mTopicAnswer.getLikeNum() + 1);
                                mLikeNumTv
                                        .setCompoundDrawablesWithIntrinsicBounds(getResources()
                                                .getDrawable(
                                                        R.drawable.icon_topic_answer_like), null,
                                                null, null);
                                mLikeNumTv.setText(String.valueOf(mTopicAnswer.getLikeNum()));
                            }
                        }
                    }
                });

        // execute starts the request; the row changes only later, in the result callback above.
        likeTopicTask.execute();
    }
}
