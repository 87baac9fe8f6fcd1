/*
 * Draws one row of a local service list: the picture with the seller's portrait overlapping it,
 * the subtitle, the title and a statistics line. update fills the views from a LocalService and
 * moves the portrait so that its top sits 12 dp above the picture's bottom edge. The portrait
 * click opens the seller's profile from the stored service.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.Utils;

public class LocalServiceItemView extends FrameLayout {

    private PortraitView mPortraitPv;
    private ImageView mPicIv;
    private TextView mDetailTv;
    private TextView mCountTv;
    private TextView mTitleTv;

    private LocalService mLocalService;

    public LocalServiceItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setMinimumHeight(getResources().getDimensionPixelSize(
                R.dimen.message_item_height));

        View view = View.inflate(getContext(), R.layout.item_local_service,
                this);

        mPortraitPv = (PortraitView) view.findViewById(R.id.pv_portrait);
        // Reads mLocalService at click time, so update must have run before the portrait is
        // tapped.
        mPortraitPv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startUserInfoActivity(getContext(),
                        mLocalService.getUserInfo());
            }
        });
        mPicIv = (ImageView) view.findViewById(R.id.iv_pic);
        mDetailTv = (TextView) view.findViewById(R.id.tv_detail);
        mCountTv = (TextView) view.findViewById(R.id.tv_count);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
    }

    public void update(LocalService localService) {
        mLocalService = localService;

        Utils.setRechargePic(getContext(), mPicIv, mLocalService.getPic());
        // The inherited LayoutParams name is FrameLayout.LayoutParams here, so the cast expects
        // the portrait's parent to be a FrameLayout.
        LayoutParams params = (LayoutParams) mPortraitPv.getLayoutParams();
        // The margin uses the picture's layout height after setRechargePic; e.g. a 150-pixel
        // picture, with 12 dp equal to 24 pixels, gives a topMargin of 126.
        params.topMargin = mPicIv.getLayoutParams().height
                - Utils.dip2px(getContext(), 12);
        mPortraitPv.setLayoutParams(params);

        UserInfo userInfo = mLocalService.getUserInfo();

        Utils.setAvata(getContext(), mPortraitPv, userInfo);
        mDetailTv.setText(mLocalService.getSubtitle());
        mCountTv.setText(getCount(mLocalService));
        mTitleTv.setText(mLocalService.getTitle());
    }

    /**
     * Applies the same rule as the detail header: good*100/comments with integer division, or 100%
     * when there are no comments; e.g. 3 good out of 4 gives 75%.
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

}
