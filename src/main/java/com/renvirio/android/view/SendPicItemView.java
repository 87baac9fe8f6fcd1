/*
 * Shows a picture or video frame attached to a question or answer being written. setMediaInfo
 * stores the media and its position, sizes the thumbnail and loads it. A tap on the picture
 * reports a preview and a tap on the delete button reports a removal, both carrying what the last
 * setMediaInfo stored. With no listener set, both taps are ignored.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvirio.android.R;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.util.AppUtils;

/**
 * The picture (or video frame) attached to a question or answer being written: a tap opens it, its
 * delete button takes it off. Both go to the listener.
 */
public class SendPicItemView extends FrameLayout {

    private ImageView picView;

    private MediaInfo mediaInfo;
    /**
     * The position given by the last setMediaInfo; both taps report it unchanged.
     */
    private int position;
    private SendPicItemViewListener listener;

    public SendPicItemView(Context context) {
        super(context);
        init();
    }

    public SendPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.item_send_pic, this);
        picView = (ImageView) findViewById(R.id.iv_pic);
        // Reports what was bound last, null media if setMediaInfo was never called.
        picView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicItemPreview(SendPicItemView.this, mediaInfo, position);
                }
            }
        });
        findViewById(R.id.iv_delete).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicItemRemoved(SendPicItemView.this, mediaInfo, position);
                }
            }
        });
    }

    public void setOnPicClickListener(SendPicItemViewListener listener) {
        this.listener = listener;
    }

    /**
     * first: the item leads its row, so it takes the first item's top margin.
     */
    public void setMediaInfo(MediaInfo mediaInfo, int position, boolean first) {
        this.mediaInfo = mediaInfo;
        this.position = position;

        // The picture's parameters are changed in place and set again so the new size and margin
        // take effect.
        MarginLayoutParams params = (MarginLayoutParams) picView.getLayoutParams();
        params.topMargin = getResources().getDimensionPixelSize(
                first ? R.dimen.first_item_margin_top : R.dimen.item_margin_top);
        // The thumbnail is square: width and height both take the thumbnail width.
        int size = getResources().getDimensionPixelSize(R.dimen.pic_thumb_width);
        params.width = size;
        params.height = size;
        picView.setLayoutParams(params);

        // The media is loaded at the same square size the view now has.
        AppUtils.loadMedia(getContext(), picView, mediaInfo, new Rect(0, 0, size, size));
    }
}
