/*
 * Card view for one answer. It inflates its layout once, and bind then fills in the author header,
 * the text, an optional picture, place tips and a footer for the related question. Each optional
 * section is hidden when its data is absent. The two visibility flags are read only inside bind,
 * so their setters take effect on the next bind call. The reply button opens SendActivity to
 * compose a reply to whichever answer was bound last.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.SendActivity;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.Question;
import com.renvirio.android.util.AppUtils;

public class AnswerItemView extends LinearLayout {

    /**
     * Read only by bind. By default the author header is shown and the reply button is hidden.
     */
    private boolean portraitVisible = true;
    private boolean replyVisible = false;

    private FrameLayout portraitContainer;
    private PortraitTopView portraitView;
    private TextView replyView;
    private TextView detailView;

    private ImageView picView;

    private PoiTipsView poiView;

    private DataBottomView bottomView;

    /**
     * Holds the argument of the most recent bind call. The reply click reads it at tap time and
     * sends it on.
     */
    Answer answer;

    public AnswerItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(final Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_item_card);

        View view = View.inflate(context, R.layout.view_answer_item,
                this);

        portraitContainer = (FrameLayout) view
                .findViewById(R.id.portrait_container);

        portraitView = (PortraitTopView) view.findViewById(R.id.portrait_view);
        replyView = (TextView) view.findViewById(R.id.reply);
        replyView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SendActivity.class);
                // Sends the composer type as its code, together with the bound answer, so
                // SendActivity composes a re-answer for that answer.
                intent.putExtra("composer_type", ComposerType.SEND_REANSWER.getCode());
                intent.putExtra("answer", answer);
                getContext().startActivity(intent);
            }
        });

        detailView = (TextView) view.findViewById(R.id.detail);

        picView = (ImageView) view.findViewById(R.id.answer_pic_view);
        picView.setOnClickListener(new PicPreviewClickListener(this));

        poiView = (PoiTipsView) view.findViewById(R.id.poi_view);
        // The place tips here are display-only, so their delete control is turned off.
        poiView.setDeleteVisible(false);

        bottomView = (DataBottomView) view.findViewById(R.id.bottom_view);
    }

    public void bind(Answer answer) {
        this.answer = answer;

        // Each optional section has its visibility set both ways on every bind, so a view that is
        // bound again never keeps the previous answer's layout.
        if (this.portraitVisible) {
            portraitContainer.setVisibility(View.VISIBLE);
            portraitView.bind(this.answer.getUserInfo(),
                    this.answer.getCreated());

            // The reply button's visibility changes only while the header is shown. When the
            // header is hidden, the button keeps whatever state it last had.
            if (this.replyVisible) {
                replyView.setVisibility(View.VISIBLE);
            } else {
                replyView.setVisibility(View.GONE);
            }
        } else {
            portraitContainer.setVisibility(View.GONE);
        }

        detailView.setText(this.answer.getDetail());

        if (this.answer.getPicInfo() == null) {
            picView.setVisibility(View.GONE);
        } else {
            picView.setVisibility(View.VISIBLE);
            AppUtils.loadPicScaled(getContext(), picView,
                    this.answer.getPicInfo(), PicInfo.PicType.SMALL);
        }

        // getPois must return a non-null list. An empty list hides the tips.
        if (this.answer.getPois().isEmpty()) {
            poiView.setVisibility(View.GONE);
        } else {
            poiView.setVisibility(View.VISIBLE);
            poiView.setPois(this.answer.getPois());
        }

        Question question = this.answer.getQuestion();
        // With no linked question the footer is hidden. Otherwise it shows the question's picture,
        // author and title.
        if (question == null) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            bottomView.bind(question.getPicInfo(), question.getUserInfo(),
                    question.getTitle());
        }
    }

    public void setPortraitVisible(boolean portraitVisible) {
        this.portraitVisible = portraitVisible;
    }

    public void setReplyVisible(boolean replyVisible) {
        this.replyVisible = replyVisible;
    }

}
