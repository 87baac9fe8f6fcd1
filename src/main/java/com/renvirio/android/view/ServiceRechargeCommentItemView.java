/*
 * Shows one comment on a recharge service as a list row. init sets a vertical layout, inflates the
 * row into this view and caches its child views once; update then fills them from a comment and
 * keeps that comment in a field. Tapping the avatar opens the commenter's user page from the
 * comment stored by the last update, so update must run before any tap.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.ServiceRechargeComment;
import com.renvirio.android.util.Utils;

import java.util.Date;

public class ServiceRechargeCommentItemView extends LinearLayout {

    private PortraitView mPortraitView;

    private TextView mNickTv;

    private RatingBar mScoreRb;

    private TextView mCommentTv;

    private TextView mTimeBottomTv;

    private ServiceRechargeComment mServiceRechargeComment;

    public ServiceRechargeCommentItemView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(context, R.layout.item_service_recharge_comment, this);

        mPortraitView = (PortraitView) view.findViewById(R.id.pv_portrait);
        // The listener reads mServiceRechargeComment when tapped, not when it is set up, so a row
        // bound again opens the user of the comment it now shows.
        mPortraitView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startUserInfoActivity(getContext(),
                        mServiceRechargeComment.getUserInfo());
            }
        });
        mNickTv = (TextView) view.findViewById(R.id.tv_nick);
        mScoreRb = (RatingBar) view.findViewById(R.id.rb_score);
        mCommentTv = (TextView) view.findViewById(R.id.tv_comment);

        mTimeBottomTv = (TextView) view.findViewById(R.id.tv_time_bottom);
    }

    public void update(ServiceRechargeComment serviceRechargeComment) {
        mServiceRechargeComment = serviceRechargeComment;

        Utils.setAvata(getContext(), mPortraitView,
                mServiceRechargeComment.getUserInfo());
        // A comment with no user info gets an empty nickname instead of a null dereference.
        mNickTv.setText(mServiceRechargeComment.getUserInfo() == null ? "" : mServiceRechargeComment
                .getUserInfo().getNickname());
        // The stored score is halved for the rating bar, and dividing by 2.0 keeps the half step:
        // a score of 7 shows as 3.5.
        mScoreRb.setRating((float) (mServiceRechargeComment.getScore() / 2.0));
        mCommentTv.setText(mServiceRechargeComment.getComment());

        // The created value is multiplied by 1000 to get the milliseconds Date expects, and the
        // long literal makes the product long so it cannot overflow an int.
        mTimeBottomTv.setText(Utils.formatDate2(getContext(), new Date(mServiceRechargeComment
                .getCreated() * 1000L)));
    }

}
