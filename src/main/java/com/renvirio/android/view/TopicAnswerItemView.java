/*
 * Shows one answer to a topic as a list row with an author header, the answer text, an optional
 * picture and an optional summary of the topic. init inflates the row and wires a picture tap to
 * the stored answer. update binds a TopicAnswer and hides whichever optional part that answer
 * lacks.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.Topic;
import com.renvirio.android.model.TopicAnswer;
import com.renvirio.android.util.Utils;

public class TopicAnswerItemView extends LinearLayout {

    private PortraitTopView mPortraitLt;

    private TextView mAnswerTv;

    private ImageView mAnswerPicIv;

    private DataBottomView mTopicLt;

    private TopicAnswer mTopicAnswer;

    public TopicAnswerItemView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(context, R.layout.item_topic_answer, this);

        mPortraitLt = (PortraitTopView) view.findViewById(R.id.lt_portrait);

        mAnswerTv = (TextView) view.findViewById(R.id.tv_answer);
        mAnswerPicIv = (ImageView) view.findViewById(R.id.iv_answer_pic);
        mAnswerPicIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mTopicAnswer is read at tap time, so the tap opens the picture of the latest
                // bound answer; the view is hidden when that answer has no picture.
                Utils.startSingleImageActivity(getContext(), mTopicAnswer.getPicInfo());
            }
        });

        mTopicLt = (DataBottomView) view.findViewById(R.id.lt_topic);
    }

    public void update(TopicAnswer topicAnswer) {
        mTopicAnswer = topicAnswer;

        mPortraitLt.bind(mTopicAnswer.getUserInfo(), mTopicAnswer.getCreated());

        mAnswerTv.setText(mTopicAnswer.getDetail());

        // Visibility is set in both branches because update can run again on the same view with
        // another answer. Setting it only when hiding would leave the picture hidden after
        // rebinding to an answer that has one.
        if (mTopicAnswer.getPicInfo() == null) {
            mAnswerPicIv.setVisibility(View.GONE);
        } else {
            mAnswerPicIv.setVisibility(View.VISIBLE);
            Utils.setResizeImage(getContext(), mAnswerPicIv, mTopicAnswer.getPicInfo(),
                    PicInfo.PicType.SMALL);
        }

        Topic topic = mTopicAnswer.getTopic();
        if (topic == null) {
            mTopicLt.setVisibility(View.GONE);
        } else {
            mTopicLt.setVisibility(View.VISIBLE);
            // A topic with no picture info passes an empty string as the picture, so the summary
            // still shows its author and content.
            mTopicLt.update(
                    topic.getPicInfo() == null ? "" : topic.getPicInfo().getPicBig(),
                    topic.getUserInfo(), topic.getContent());
        }
    }

}
