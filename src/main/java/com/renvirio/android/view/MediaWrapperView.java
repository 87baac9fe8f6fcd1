/*
 * Padded frame that is the same size as a media tile and reports taps on itself to an optional
 * listener.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvirio.android.R;

public class MediaWrapperView extends FrameLayout {

    private FrameLayout contentView;
    
    MediaWrapperListener listener;

    public MediaWrapperView(Context context) {
        super(context);
        
        initViews();
    }

    public MediaWrapperView(Context context, MediaWrapperListener listener) {
        this(context);
        
        this.listener = listener;
    }

    private void initViews() {
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_common);
        this.setPadding(padding, padding, padding, padding);
        
        View view = View.inflate(getContext(), R.layout.view_media_wrapper, this);
        
        contentView = (FrameLayout) view.findViewById(R.id.content_view);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        // Padding is subtracted on both sides so the whole wrapper matches a tile. For example, a
        // 360 px tile with 24 px padding gets 312 px of content, and 312 + 48 = 360.
        contentParams.width = MediaItemView.getThumbSize(getContext()) - padding * 2;
        contentParams.height = MediaItemView.getThumbSize(getContext()) - padding * 2;
        contentView.setLayoutParams(contentParams);
        
        // The listener is read at click time, so one assigned by the two-argument constructor
        // after initViews still receives taps.
        this.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onWrapperClick(MediaWrapperView.this);
                }
            }
        });
    }
}
