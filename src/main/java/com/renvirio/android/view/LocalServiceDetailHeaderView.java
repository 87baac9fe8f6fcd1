/*
 * Renders the header of a local service's detail page: picture, title, subtitle, three statistics,
 * an optional seller block, an optional notice and a comment heading. update drives everything
 * from one LocalService and shows or hides each section together with its divider. The portrait
 * and view-profile clicks reuse the stored service to open the seller's profile. getCount formats
 * the statistics string that update splits into three labels. getIcon builds a square thumbnail,
 * scaled to 128 pixels a side, from whatever bitmap the picture view currently holds.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.Utils;

public class LocalServiceDetailHeaderView extends LinearLayout {

    private LinearLayout mInfoLt;
    private ImageView mPicIv;
    private TextView mDetailTv;
    private TextView mTitleTv;
    private TextView mCount1Tv;
    private TextView mCount2Tv;
    private TextView mCount3Tv;

    private View mUserDividerView;
    private LinearLayout mUserLt;
    private PortraitView mUserPortraitPv;
    private TextView mUserNameTv;
    private TextView mUserDescriptionTv;
    private TextView mUserViewTv;

    private View mNoticeDividerView;
    private LinearLayout mNoticeLt;
    private TextView mNoticeTv;

    private View mCommentDividerView;
    private TextView mCommentTitleTv;

    private LocalService mLocalService;

    public LocalServiceDetailHeaderView(Context context) {
        super(context);
        init();
    }

    public LocalServiceDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        View view = View.inflate(getContext(),
                R.layout.view_local_service_detail_header, this);

        mInfoLt = (LinearLayout) view.findViewById(R.id.lt_info);

        mPicIv = (ImageView) view.findViewById(R.id.iv_pic);
        mDetailTv = (TextView) view.findViewById(R.id.tv_detail);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mCount1Tv = (TextView) view.findViewById(R.id.tv_count_1);
        mCount2Tv = (TextView) view.findViewById(R.id.tv_count_2);
        mCount3Tv = (TextView) view.findViewById(R.id.tv_count_3);

        mUserDividerView = view.findViewById(R.id.v_user_divider);
        mUserLt = (LinearLayout) view.findViewById(R.id.lt_user);
        mUserPortraitPv = (PortraitView) view
                .findViewById(R.id.pv_user_portrait);
        // The portrait and the view label open the same profile; both read mLocalService at click
        // time, so update must have set it first.
        mUserPortraitPv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startUserInfoActivity(getContext(),
                        mLocalService.getUserInfo());
            }
        });
        mUserNameTv = (TextView) view.findViewById(R.id.tv_user_name);
        mUserDescriptionTv = (TextView) view
                .findViewById(R.id.tv_user_description);
        mUserViewTv = (TextView) view.findViewById(R.id.tv_user_view);
        mUserViewTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startUserInfoActivity(getContext(),
                        mLocalService.getUserInfo());
            }
        });

        mNoticeDividerView = view.findViewById(R.id.v_notice_divider);
        mNoticeLt = (LinearLayout) view.findViewById(R.id.lt_notice);
        mNoticeTv = (TextView) view.findViewById(R.id.tv_notice);

        mCommentDividerView = view.findViewById(R.id.v_comment_divider);
        mCommentTitleTv = (TextView) view.findViewById(R.id.tv_comment_title);
    }

    public void update(LocalService localService) {
        mLocalService = localService;

        // With no service, every section and its divider is hidden.
        if (mLocalService == null) {
            mInfoLt.setVisibility(View.GONE);

            mUserDividerView.setVisibility(View.GONE);
            mUserLt.setVisibility(View.GONE);

            mNoticeDividerView.setVisibility(View.GONE);
            mNoticeLt.setVisibility(View.GONE);

            mCommentDividerView.setVisibility(View.GONE);
            mCommentTitleTv.setVisibility(View.GONE);
        } else {
            mInfoLt.setVisibility(View.VISIBLE);

            Utils.setRechargeDetailPic(getContext(), mPicIv, mLocalService.getPic());
            mDetailTv.setText(mLocalService.getSubtitle());
            mTitleTv.setText(mLocalService.getTitle());

            String count = getCount(mLocalService);
            // counts[2] is read without a length check, so the user_recharge_count text must split
            // into at least three pieces on '·'.
            String[] counts = count.split("·");
            mCount1Tv.setText(counts[0]);
            mCount2Tv.setText(counts[1]);
            mCount3Tv.setText(counts[2]);

            // The seller block is shown only when the service carries user info.
            if (mLocalService.getUserInfo() == null) {
                mUserDividerView.setVisibility(View.GONE);
                mUserLt.setVisibility(View.GONE);
            } else {
                mUserDividerView.setVisibility(View.VISIBLE);
                mUserLt.setVisibility(View.VISIBLE);

                UserInfo userInfo = mLocalService.getUserInfo();
                Utils.setAvata(getContext(), mUserPortraitPv, userInfo);
                mUserNameTv.setText(userInfo.getNickname());
                mUserDescriptionTv.setText(userInfo.getDescription());
            }

            // A null or empty notice hides the notice section and its divider.
            if (TextUtils.isEmpty(mLocalService.getNotice())) {
                mNoticeDividerView.setVisibility(View.GONE);
                mNoticeLt.setVisibility(View.GONE);
            } else {
                mNoticeDividerView.setVisibility(View.VISIBLE);
                mNoticeLt.setVisibility(View.VISIBLE);

                mNoticeTv.setText(mLocalService.getNotice());
            }

            // A non-zero count shows the heading, formatted with that count through
            // local_service_comment_title.
            if (mLocalService.getCommentCount() == 0) {
                mCommentDividerView.setVisibility(View.GONE);
                mCommentTitleTv.setVisibility(View.GONE);
            } else {
                mCommentDividerView.setVisibility(View.VISIBLE);
                mCommentTitleTv.setVisibility(View.VISIBLE);
                mCommentTitleTv
                        .setText(getContext().getString(
                                R.string.local_service_comment_title,
                                mLocalService.getCommentCount()));
            }
        }
    }

    /**
     * Works out good ratings as a whole percentage with integer division, which truncates; e.g. 7
     * good out of 9 comments gives 700/9 = 77%. A zero comment count is reported as 100% instead
     * of dividing by zero. The count, the percentage string and the comment count then fill the
     * user_recharge_count format. When called from update, the parameter and mLocalService are the
     * same object.
     */
    private String getCount(LocalService rechargeGoods) {
        int num = 0;
        if (mLocalService.getCommentCount() == 0) {
            num = 100;
        } else {
            num = rechargeGoods.getGoodCount() * 100
                    / rechargeGoods.getCommentCount();
        }
        return getResources().getString(R.string.user_recharge_count,
                mLocalService.getCount(), num + "%",
                mLocalService.getCommentCount());
    }

    /**
     * Crops the current picture to a centred square along its longer side and scales it so the
     * shorter side becomes 128 pixels. Example: a 200x300 bitmap is cut from y = 50 as a 200x200
     * square and scaled by 0.64 to 128x128.
     */
    public Bitmap getIcon() {
        Bitmap btm;
        if (mPicIv.getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) mPicIv.getDrawable()).getBitmap();

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidht;
            float scaleHeight;
            float scaleLength = 128.0F;
            // Portrait-shaped images lose equal bands at top and bottom, while landscape and
            // square images lose equal bands at left and right.
            if (width < height) {
                scaleWidht = scaleLength / width;
                scaleHeight = scaleLength / width;

                matrix.postScale(scaleWidht, scaleHeight);
                btm = Bitmap.createBitmap(bitmap, 0, (height - width) / 2,
                        width, width, matrix, true);
            } else {
                scaleWidht = scaleLength / height;
                scaleHeight = scaleLength / height;

                matrix.postScale(scaleWidht, scaleHeight);
                btm = Bitmap.createBitmap(bitmap, (width - height) / 2, 0,
                        height, height, matrix, true);
            }
        } else {
            // When the picture view holds no bitmap drawable, the launcher icon is returned
            // without cropping or scaling.
            btm = ((BitmapDrawable) getResources().getDrawable(
                    R.drawable.ic_launcher)).getBitmap();
        }
        return btm;
    }

}
