/*
 * Shows one video entry of a blog's detail page as a preview picture sized to the screen width.
 * Each constructor inflates the layout and caps the picture at a 4:3 height. bind then stores the
 * video and its list position, sets the width and top margin, and picks the image source. Clicks
 * on the picture go to a listener object built around this view, which can reach the
 * package-private videoInfo, position and picClickListener fields set here.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvirio.android.R;
import com.renvirio.android.model.PicInfo.PicType;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.util.AppUtils;

public class BlogDetailVideoItemView extends FrameLayout {

    private ImageView picView;

    /**
     * getPicWidth returns this instead of the computed width when it is nonzero; while it stays 0
     * the width is worked out from the display on each call.
     */
    private static int cachedWidth = 0;

    RichVideoInfo videoInfo;
    int position;
    PicClickListener picClickListener;

    public BlogDetailVideoItemView(Context context) {
        super(context);
        initView();
    }

    public BlogDetailVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlogDetailVideoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    public BlogDetailVideoItemView(Context context, PicClickListener picClickListener){
        this(context);

        this.picClickListener=picClickListener;
    }
    
    public void setOnPicClickListener(PicClickListener picClickListener){
        this.picClickListener=picClickListener;
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.blog_detail_pic_view, this);
        picView = (ImageView)rootView.findViewById(R.id.icon_view);
        // The height cap is three quarters of the picture width, e.g. 786px for a picture 1048px
        // wide.
        picView.setMaxHeight(getPicHeight(getContext()));
        picView.setOnClickListener(new BlogDetailVideoClickListener(this));
    }

    public void bind(RichVideoInfo videoInfo, int position, boolean isFirst) {
        this.videoInfo = videoInfo;
        this.position = position;

        LayoutParams layoutParams = (LayoutParams)picView.getLayoutParams();
        layoutParams.width = getPicWidth(getContext());
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        // The first item in the list gets its own top-margin dimension and every later item gets
        // the regular one.
        layoutParams.topMargin = isFirst ? 
            getResources().getDimensionPixelSize(R.dimen.first_item_margin_top) :
            getResources().getDimensionPixelSize(R.dimen.item_margin_top);
        picView.setLayoutParams(layoutParams);

        // A local media file takes priority; without one the remote video's cover picture is
        // loaded when video info is present, otherwise the preview is cleared.
        if (videoInfo.getMediaInfo() == null) {
            if (videoInfo.getVideoInfo() != null) {
                AppUtils.loadPicAspect(getContext(), picView, videoInfo.getVideoInfo().getPic(), PicType.BIG, position);
            } else {
                picView.setImageDrawable(null);
            }
        } else {
            AppUtils.loadMediaAspect(getContext(), picView, videoInfo.getMediaInfo(), position);
        }
    }

    static int getPicWidth(Context context) {
        // Screen width minus the side margin on both sides, e.g. 1080 - 16 * 2 = 1048px.
        return cachedWidth == 0 ? AppUtils.getDisplayMetrics2(context).widthPixels
            - context.getResources().getDimensionPixelSize(R.dimen.pic_margin) * 2 : cachedWidth;
    }

    static int getPicHeight(Context context){
        // Integer division truncates, so a 1050px width gives 1050 * 3 / 4 = 787.
        return getPicWidth(context) * 3 / 4;
    }
}
