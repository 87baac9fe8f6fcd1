/*
 * Header view for a topic detail screen. It inflates a fixed layout into itself, and update fills
 * that layout from a Topic and records whether it is the home topic. Click handlers are wired once
 * in init and act on whichever Topic update last stored. They open the topic list, the answer
 * composer, the single-image viewer or a share menu, or they save and unsave the topic through
 * background tasks. The save and picture handlers read mTopic without a null check, so update must
 * run before those controls can be clicked.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.SendActivity;
import com.renvirio.android.TopicListActivity;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.center.ShareCenter;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.dialog.ShareMenuDialog;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.model.Topic;
import com.renvirio.android.task.CancelSaveTopicTask;
import com.renvirio.android.task.SaveTopicTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.StringResultCallback;
import com.renvirio.android.util.Utils;

import java.util.Date;

public class TopicDetailHeaderView extends LinearLayout {

    private LinearLayout mHistoryLt;

    private ImageView mSaveIv;
    private ImageView mShareIv;

    private TextView mTimeTv;
    private View mDividerView;

    private TTextView mContentTv;
    private ImageView mPicIv;

    private TextView mAnswerTv;

    /**
     * Set only by update; the click handlers and save callbacks read it to act on the current
     * topic.
     */
    private Topic mTopic;
    /**
     * Kept so the save callback can redraw by repeating the last update call with the same home
     * flag.
     */
    private boolean mHomeTopic;

    public TopicDetailHeaderView(Context context) {
        super(context);

        init(context);
    }

    public TopicDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TopicDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        // Passing this as the root attaches the layout's content to this view, so each
        // findViewById below searches this header's own tree.
        View view = View.inflate(context, R.layout.view_topic_detail_header, this);

        mHistoryLt = (LinearLayout)view.findViewById(R.id.lt_history);
        mHistoryLt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                goTopicHistory();
            }
        });
        mDividerView = view.findViewById(R.id.v_divider);

        mTimeTv = (TextView)view.findViewById(R.id.tv_time);

        mSaveIv = (ImageView)view.findViewById(R.id.iv_save);
        mSaveIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current saved flag is passed as isCancel, so a tap on a saved topic unsaves
                // it and a tap on an unsaved one saves it.
                saveTopic(mTopic.isSave());
            }
        });

        mShareIv = (ImageView)view.findViewById(R.id.iv_share);
        mShareIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        mContentTv = (TTextView)view.findViewById(R.id.tv_content);

        mPicIv = (ImageView)view.findViewById(R.id.iv_pic);
        mPicIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startSingleImageActivity(getContext(), mTopic.getPicInfo());
            }
        });

        mAnswerTv = (TextView)view.findViewById(R.id.tv_answer);
        mAnswerTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                goAnswer();
            }
        });
    }

    /**
     * Opens the topic list with no extras. Users reach it only through the history row, which
     * update shows just for the home topic.
     */
    private void goTopicHistory() {
        Intent intent = new Intent(getContext(), TopicListActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Stores the topic and home flag, then redraws every field from them. The save callback also
     * uses this as its redraw path.
     */
    public void update(Topic topic, boolean isHomeTopic) {
        mTopic = topic;
        mHomeTopic = isHomeTopic;

        // The history row and its divider always change together: both are shown for the home
        // topic and both are removed from layout with GONE otherwise.
        if (isHomeTopic) {
            mHistoryLt.setVisibility(View.VISIBLE);
            mDividerView.setVisibility(View.VISIBLE);
        } else {
            mHistoryLt.setVisibility(View.GONE);
            mDividerView.setVisibility(View.GONE);
        }
        // getCreated is in seconds, and multiplying by 1000L gives the milliseconds Date expects
        // in long arithmetic, so 86400 becomes 86400000.
        mTimeTv.setText(Utils.formatDate2(getContext(), new Date(mTopic.getCreated() * 1000L)));

        // The icon only mirrors isSave at the time of this call; it changes only when update runs
        // again, not directly on a tap.
        if (mTopic.isSave()) {
            mSaveIv.setImageResource(R.drawable.icon_topic_save);
        } else {
            mSaveIv.setImageResource(R.drawable.icon_topic_unsave);
        }

        mContentTv.setText(mTopic.getContent());
        Utils.setTopicHeader(getContext(), mPicIv, mTopic.getPicInfo());
    }

    /**
     * Does nothing until update has set a topic. Otherwise it opens SendActivity in topic-answer
     * mode with a title and the topic attached under "topic".
     */
    private void goAnswer() {
        if (mTopic != null) {
            Intent intent = new Intent(getContext(), SendActivity.class);
            intent.putExtra("composer_type", ComposerType.SEND_TOPIC_ANSWER.getCode());
            intent.putExtra("title", getContext().getString(R.string.titlebar_send_answer));
            intent.putExtra("topic", mTopic);
            getContext().startActivity(intent);
        }
    }

    /**
     * isCancel true removes the saved mark and false adds it. A logged-out user gets an error
     * message and the login flow instead. A topic without user info is left alone, and no request
     * is sent.
     */
    private void saveTopic(boolean isCancel) {
        if (!LoginUser.isLogin(getContext())) {
            MessageHelper.getInstance().showErrorMessage(R.string.pre_save_str);
            Utils.login(getContext());
        } else if (mTopic.getUserInfo() != null) {
            // Final so both callbacks broadcast with the same user id the request used.
            final String uid = LoginUser.getId();
            if (isCancel) {
                // The tasks and broadcasts receive the application context rather than this view's
                // context.
                CancelSaveTopicTask task = new CancelSaveTopicTask(RenvirioApplication.mContext,
                                                                   uid,
                                                                   mTopic.getId(),
                                                                   new CancelSaveTopicTask.CancelSaveTopicTaskResult() {

                                                                       @Override
                                                                       public void onTaskResult(ResultBean resultBean) {
                                                                           // The unfavorite broadcast goes out only when
                                                                           // checkNetResult accepts the result. This path does
                                                                           // not change mTopic's saved flag or the icon itself.
                                                                           if (MessageHelper.getInstance()
                                                                               .checkNetResult(resultBean)) {
                                                                               Utils.sendTopicUnfavoriteBroadcast(RenvirioApplication.mContext,
                                                                                                                  uid,
                                                                                                                  mTopic.getId());
                                                                           }
                                                                       }
                                                                   });
                // execute starts the request; the result arrives later through onTaskResult.
                task.execute();
            } else {
                SaveTopicTask task = new SaveTopicTask(RenvirioApplication.mContext,
                                                       uid,
                                                       mTopic.getId(),
                                                       new SaveTopicTask.SaveTopicTaskResult() {

                                                           @Override
                                                           public void onTaskResult(ResultBean resultBean) {
                                                               // This overload also takes a callback, which
                                                               // receives a message string and shows it as an
                                                               // error. The favorite broadcast goes out only when
                                                               // checkNetResult returns true.
                                                               if (MessageHelper.getInstance()
                                                                   .checkNetResult(resultBean, new StringResultCallback() {

                                                                       @Override
                                                                       public void onSuccess(String error) {
                                                                           MessageHelper.getInstance()
                                                                               .showErrorMessage(error);
                                                                           // Only a refusal answer comes here (the topic is
                                                                           // saved already), so the topic is marked saved and
                                                                           // the header redrawn; a network error does not.
                                                                           mTopic.setSave(true);
                                                                           update(mTopic, mHomeTopic);
                                                                       }

                                                                   })) {
                                                                   Utils.sendTopicFavoriteBroadcast(RenvirioApplication.mContext,
                                                                                                    uid,
                                                                                                    mTopic.getId());
                                                               }
                                                           }
                                                       });
                task.execute();
            }
        }
    }

    /**
     * Ignored until update has set a topic. The ShareCenter singleton is filled in before the
     * dialog is built, so the share flow reads this topic's type and id. The topic also travels to
     * the dialog in a Bundle under "topic".
     */
    private void showShareDialog() {
        if (mTopic != null) {
            ShareCenter.getInstance().setType("topic");
            ShareCenter.getInstance().setChannel("");
            ShareCenter.getInstance().setTopicId(mTopic.getId());

            Bundle params = new Bundle();
            params.putParcelable("topic", mTopic);

            ShareMenuDialog shareMenuDialog = new ShareMenuDialog(getContext(),
                                                                  mTopic.getContent(),
                                                                  "我觉得这个话题很有趣，推荐给你看~",
                                                                  getIcon(),
                                                                  mTopic.getUrl(),
                                                                  8,
                                                                  params);
            shareMenuDialog.show();
        }
    }

    /**
     * Returns the launcher icon's bitmap for the share menu; the cast requires that resource to be
     * a BitmapDrawable.
     */
    public Bitmap getIcon() {
        BitmapDrawable drawable = (BitmapDrawable)getResources().getDrawable(R.drawable.ic_launcher);
        return drawable.getBitmap();
    }

    /**
     * Shows or removes each direct child rather than this view itself, so the header stays
     * attached while its content collapses or reappears.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
    }
}
