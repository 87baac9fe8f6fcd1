/*
 * Square media thumbnail tile. bind records the media, its selected flag and its index, loads the
 * thumbnail, and on selection dims it and swaps the action icon. Both click listeners read those
 * fields at click time and report them to the listener. The editable flag, set only at
 * construction, decides whether the action icon is shown and gets a listener.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvirio.android.R;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.util.AppUtils;

public class MediaItemView extends FrameLayout {

    private static int thumbSize;

    private ImageView thumbView;
    private ImageView actionView;

    /**
     * Fixed at construction and read once by initViews, so it cannot change afterwards.
     */
    private boolean editable;

    MediaInfo media;
    /**
     * Passed to the action callback as the state the tile was bound with. The tile does not flip
     * it on a tap.
     */
    boolean selected;
    int position;

    MediaItemListener listener;

    public MediaItemView(Context context, boolean editable,
            MediaItemListener listener) {
        super(context);

        this.editable = editable;
        this.listener = listener;
        
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.view_media_item, this);

        thumbView = (ImageView) view.findViewById(R.id.pic_view);
        ViewGroup.LayoutParams thumbParams = thumbView.getLayoutParams();
        thumbParams.width = getThumbSize(getContext());
        thumbParams.height = getThumbSize(getContext());
        thumbView.setLayoutParams(thumbParams);

        actionView = (ImageView) view.findViewById(R.id.action_view);
        // When editable is set, the action icon is hidden and gets no listener. Otherwise it is
        // shown and reports taps.
        if (editable) {
            actionView.setVisibility(View.GONE);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMediaActionClick(MediaItemView.this, media,
                                selected, position);
                    }
                }
            });
        }

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onMediaClick(MediaItemView.this, media, position);
                }
            }
        });
    }

    public void bind(MediaInfo mediaInfo, boolean isSelected, int index) {
        media = mediaInfo;
        selected = isSelected;
        position = index;

        // The load rect matches the thumbnail's own size from getThumbSize.
        AppUtils.loadMediaWithRect(getContext(), thumbView, media, new Rect(0,
                0, getThumbSize(getContext()), getThumbSize(getContext())),
                R.drawable.default_video);

        // Selected tiles are drawn at 80 percent opacity.
        thumbView.setAlpha(selected ? 0.8f : 1f);
        actionView.setImageResource(selected ? R.drawable.ic_media_selected
                : R.drawable.ic_media_selectable);
    }

    /**
     * While thumbSize is 0, this returns a third of the screen width in pixels, so 1080 gives 360.
     * Integer division drops the remainder, so 1000 gives 333.
     */
    static int getThumbSize(Context context) {
        return thumbSize == 0 ? AppUtils.getDisplayMetrics2(context).widthPixels / 3
                : thumbSize;
    }
}
