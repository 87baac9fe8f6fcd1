/*
 * One picture row of the blog composer. setInfo stores the picture and its position and loads a
 * square thumbnail. The delete button reports both to PicItemListener through onPicClick.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvirio.android.R;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.util.AppUtils;

/**
 * A picture row of the blog composer; its delete button goes to the listener.
 */
public class SendBlogPicItemView extends FrameLayout implements View.OnClickListener {

    private ImageView picView;

    private RichMediaInfo info;
    /**
     * The position given by the last setInfo; the click reports it unchanged.
     */
    private int position;

    private final PicItemListener listener;

    public SendBlogPicItemView(Context context, PicItemListener listener) {
        super(context);
        this.listener = listener;

        View rootView = View.inflate(context, R.layout.item_send_blog_pic, this);
        picView = (ImageView) rootView.findViewById(R.id.icon_view);
        rootView.findViewById(R.id.delete_button).setOnClickListener(this);
    }

    public void setInfo(RichMediaInfo info, int position) {
        this.info = info;
        this.position = position;

        // The thumbnail is loaded at the row's picture size, as a square of that many pixels.
        int size = getResources().getDimensionPixelSize(R.dimen.send_blog_item_pic_size);
        AppUtils.loadMedia(getContext(), picView, info.getMediaInfo(), new Rect(0, 0, size, size));
    }

    /**
     * Only the delete button has this listener, so every call here comes from it.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onPicClick(this, info, position);
        }
    }
}
