/*
 * Shows one body picture. bind sizes it to the width from BlogDetailVideoItemView.getPicWidth and
 * gives it a top margin that depends on whether it comes first. BlogDetailPicClickListener reads
 * the package-private mediaInfo, position and listener at tap time, so bind must run before a tap.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvirio.android.R;
import com.renvirio.android.model.PicInfo.PicType;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.util.AppUtils;

/**
 * One picture of a blog body, full item width; a tap goes to the listener with the position.
 */
public class BlogDetailPicItemView extends FrameLayout {

    private ImageView picView;

    /**
     * These three are package-private so that BlogDetailPicClickListener can read them.
     */
    RichMediaInfo mediaInfo;
    int position;
    PicItemClickListener listener;

    public BlogDetailPicItemView(Context context, PicItemClickListener listener) {
        super(context);
        this.listener = listener;

        View rootView = View.inflate(context, R.layout.item_blog_detail_pic, this);
        picView = (ImageView) rootView.findViewById(R.id.icon_view);
        picView.setOnClickListener(new BlogDetailPicClickListener(this));
    }

    public void bind(RichMediaInfo mediaInfo, int position, boolean isFirst) {
        this.mediaInfo = mediaInfo;
        this.position = position;

        // The cast requires picView's parent in the inflated layout to be a FrameLayout.
        LayoutParams layoutParams = (LayoutParams) picView.getLayoutParams();
        layoutParams.width = BlogDetailVideoItemView.getPicWidth(getContext());
        // The first item takes first_item_margin_top; every later item takes item_margin_top.
        layoutParams.topMargin = isFirst
                ? getResources().getDimensionPixelSize(R.dimen.first_item_margin_top)
                : getResources().getDimensionPixelSize(R.dimen.item_margin_top);
        // Setting the params again applies the new width and margin on the next layout.
        picView.setLayoutParams(layoutParams);

        // A picture still on the device (a preview) shows its file; a posted one its server copy.
        if (mediaInfo.getMediaInfo() == null) {
            // With no MediaInfo, the PicInfo is loaded keeping its aspect at BIG size; otherwise
            // the MediaInfo is loaded. The item's position goes along in both cases.
            AppUtils.loadPicAspect(getContext(), picView, mediaInfo.getPicInfo(), PicType.BIG, position);
        } else {
            AppUtils.loadMediaAspect(getContext(), picView, mediaInfo.getMediaInfo(), position);
        }
    }
}
