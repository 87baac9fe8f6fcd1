/*
 * Shows a white footer under a local service's detail page, with a comment link that is visible
 * only when the service's comment count is non-zero. Tapping the link opens
 * ServiceRechargeCommentListActivity for that service. update stores the service and sets the
 * visibility, and the click listener reads the stored service, so update must run before a tap can
 * act.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.ServiceRechargeCommentListActivity;
import com.renvirio.android.model.LocalService;

public class LocalServiceDetailFooterView extends FrameLayout {

    private TextView mCommentViewTv;

    private LocalService mLocalService;

    public LocalServiceDetailFooterView(Context context) {
        super(context);
        init();
    }

    public LocalServiceDetailFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundResource(android.R.color.white);

        View view = View.inflate(getContext(),
                R.layout.view_local_service_detail_footer, this);

        mCommentViewTv = (TextView) view.findViewById(R.id.tv_comment_view);

        mCommentViewTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Depends on update having stored a non-null service; when the service is null,
                // update hides the link.
                viewComments(mLocalService.getId());
            }
        });
    }

    public void update(LocalService localService) {
        mLocalService = localService;

        // A missing service and a zero comment count both hide the link.
        if (mLocalService == null) {
            mCommentViewTv.setVisibility(View.GONE);
        } else {
            if (mLocalService.getCommentCount() == 0) {
                mCommentViewTv.setVisibility(View.GONE);
            } else {
                mCommentViewTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void viewComments(String goods_id) {
        // A null or empty id starts nothing; otherwise the id is passed to the comment list under
        // the extra key goods_id.
        if (!TextUtils.isEmpty(goods_id)) {
            Intent intent = new Intent(getContext(),
                    ServiceRechargeCommentListActivity.class);
            intent.putExtra("goods_id", goods_id);
            getContext().startActivity(intent);
        }
    }

}
