/*
 * One video row of the blog composer. setInfo loads a square frame of the video, and the delete
 * button reports the video and the position from the last setInfo through onVideoClick.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvirio.android.R;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.util.AppUtils;

/**
 * A video row of the blog composer; its delete button goes to the listener.
 */
public class SendBlogVideoItemView extends FrameLayout implements View.OnClickListener {

    private ImageView picView;

    private RichVideoInfo info;
    /**
     * The position given by the last setInfo; the click reports it unchanged.
     */
    private int position;

    private final VideoItemListener listener;

    public SendBlogVideoItemView(Context context, VideoItemListener listener) {
        super(context);
        this.listener = listener;

        View rootView = View.inflate(context, R.layout.item_send_blog_video, this);
        picView = (ImageView) rootView.findViewById(R.id.icon_view);
        rootView.findViewById(R.id.delete_button).setOnClickListener(this);
    }

    public void setInfo(RichVideoInfo info, int position) {
        this.info = info;
        this.position = position;

        // The frame is loaded at the same square size as a picture row.
        int size = getResources().getDimensionPixelSize(R.dimen.send_blog_item_pic_size);
        AppUtils.loadMedia(getContext(), picView, info.getMediaInfo(), new Rect(0, 0, size, size));
    }

    /**
     * Only the delete button has this listener, so every call here comes from it.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onVideoClick(this, info, position);
        }
    }
}
