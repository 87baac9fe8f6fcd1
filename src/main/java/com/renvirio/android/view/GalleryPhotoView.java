/*
 * A padded square gallery tile that shows either a camera icon or a video icon. It is sized to
 * line up with MediaItemView thumbnails and reports taps to an optional OnPhotoClickListener.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvirio.android.R;

public class GalleryPhotoView extends FrameLayout {

    private boolean mImageType;

    private ImageView mPicIv;

    private OnPhotoClickListener mListener;

    public GalleryPhotoView(Context context) {
        super(context);
        init();
    }

    /**
     * The listener is set after init has attached the click handler. This works because the
     * handler reads mListener at tap time.
     */
    public GalleryPhotoView(Context context, OnPhotoClickListener listener) {
        this(context);

        mListener = listener;
    }

    private void init() {
        int padding = getResources().getDimensionPixelSize(R.dimen.galley_item_padding);
        setPadding(padding, padding, padding, padding);

        View v = View.inflate(getContext(), R.layout.view_gallery_photo, this);

        mPicIv = (ImageView) v.findViewById(R.id.iv_pic);

        // The tile is getPicSize square overall, so the image is that size minus the padding on
        // both sides. This keeps it lined up with the MediaItemView cells.
        ViewGroup.LayoutParams lpPic = mPicIv.getLayoutParams();
        // For example, a thumb size of 240 and a padding of 10 give an image 220 wide and 220
        // high.
        lpPic.width = MediaItemView.getThumbSize(getContext()) - padding * 2;
        lpPic.height = MediaItemView.getThumbSize(getContext()) - padding * 2;
        mPicIv.setLayoutParams(lpPic);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPhotoClick(GalleryPhotoView.this);
                }
            }
        });
    }

    public void update(boolean imageType) {
        mImageType = imageType;

        // True shows the camera icon and false shows the video icon. The flag is stored but only
        // used here.
        if (mImageType) {
            mPicIv.setImageResource(R.drawable.icon_gallery_camera);
        } else {
            mPicIv.setImageResource(R.drawable.icon_gallery_video);
        }
    }

    public interface OnPhotoClickListener {
        public void onPhotoClick(GalleryPhotoView view);
    }
}
