/*
 * Shows a blog's rich body as one list and picks one of four row classes from each item's type.
 * Picture, POI and video rows reuse convertView; text rows never do. Each row is told whether it
 * starts a section, judged only from its position and the view type of the row above. Picture and
 * video rows are built with listeners made from this adapter, and setListener stores the listener
 * those rows are given access to.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.RichInfo;
import com.renvirio.android.model.RichInfo.Type;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichPoiInfo;
import com.renvirio.android.model.RichTextInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.view.BlogDetailPicItemView;
import com.renvirio.android.view.BlogDetailPoiItemView;
import com.renvirio.android.view.BlogDetailTextItemView;
import com.renvirio.android.view.BlogDetailVideoItemView;

/**
 * Shows blog body parts; view types are 0 picture, 1 text, 2 POI, 3 anything else (video).
 */
public class BlogDetailRichInfoAdapter extends ListBaseAdapter<RichInfo> {
    private Context context;
    RichItemListener listener;

    public BlogDetailRichInfoAdapter(Context context) {
        this.context = context;
    }

    public void setListener(RichItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public RichInfo getRichInfo(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRichInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the four types returned by getItemViewType, or recycled views get the wrong
        // class.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the item's type up to three times. The result drives getView: type 3 is cast to
        // RichVideoInfo, so any RichInfo type besides PIC, TEXT and POI reaches the video branch
        // and must be a RichVideoInfo.
        return getRichInfo(position).getType() == Type.PIC ? 0
                : getRichInfo(position).getType() == Type.TEXT ? 1
                        : getRichInfo(position).getType() == Type.POI ? 2 : 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (getItemViewType(position) == 0) { // 图片
            BlogDetailPicItemView picView;

            if (convertView == null) {
                // The listener is attached only when the row is built; a recycled picture row
                // keeps the one it was created with.
                picView = new BlogDetailPicItemView(context, new PicItemListener(this));
            } else {
                picView = (BlogDetailPicItemView) convertView;
            }

            // A picture counts as first in its section at the top of the list or when the row
            // above is also a picture.
            boolean isFirstInSection = position == 0 || (getItemViewType(position - 1) == 0);

            picView.bind((RichMediaInfo) getRichInfo(position), position, isFirstInSection);
            view = picView;
        } else if (getItemViewType(position) == 1) { // 文本
            BlogDetailTextItemView textView;

            boolean isFirstInSection = position == 0;

            // Text rows are built fresh every time and never reuse convertView.
            textView = new BlogDetailTextItemView(context);
            textView.bind((RichTextInfo) getRichInfo(position), isFirstInSection);
            view = textView;
        } else if (getRichInfo(position).getType() == Type.POI) { // POI
            BlogDetailPoiItemView poiView;

            if (convertView == null) {
                poiView = new BlogDetailPoiItemView(context);
            } else {
                poiView = (BlogDetailPoiItemView) convertView;
            }

            // A POI is first in its section at the top or right after a text row.
            boolean isFirstInSection = position == 0
                    || (getItemViewType(position - 1) == 1);

            poiView.bind((RichPoiInfo) getRichInfo(position), isFirstInSection);
            view = poiView;
        } else { // 视频
            BlogDetailVideoItemView videoView;

            if (convertView == null) {
                // As with pictures, the video listener is attached only when the row is first
                // built.
                videoView = new BlogDetailVideoItemView(context, new VideoItemListener(this));
            } else {
                videoView = (BlogDetailVideoItemView) convertView;
            }

            // Uses the same rule as pictures: first at the top or after a picture row.
            boolean isFirstInSection = position == 0 || (getItemViewType(position - 1) == 0);

            videoView.bind((RichVideoInfo) getRichInfo(position), position, isFirstInSection);
            view = videoView;
        }

        return view;
    }
}
