/*
 * Shows the parts of a blog post being composed, each a picture, text, POI or video entry, as its
 * own view type. Every item view's callbacks are forwarded to a SendBlogListener together with the
 * part and its position. The adapter also remembers which text part last gained focus and hands
 * that to each text view it builds. Picture, POI and video views reuse convertView, while text
 * views are created anew on every bind.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.RichInfo;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichPoiInfo;
import com.renvirio.android.model.RichTextInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.view.SendBlogPicItemView;
import com.renvirio.android.view.SendBlogPoiItemView;
import com.renvirio.android.view.SendBlogTextItemView;
import com.renvirio.android.view.SendBlogVideoItemView;

public class SendBlogAdapter extends TAdapter<RichInfo> {

    private Context mContext;

    /**
     * Position of the last text part that gained focus; -1 means none. It is set by the text
     * views' focus callback and reset by clearTouchedPosition.
     */
    private int mTouchedPosition = -1;

    private SendBlogListener mListener;

    public void setSendBlogListener(SendBlogListener listener) {
        mListener = listener;
    }

    public SendBlogAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getItem is not asked for a position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RichInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // PIC maps to 0, TEXT to 1 and POI to 2; any other type, video included, maps to 3.
        // getView casts each part by this type, so a part's class must match its type.
        return getItem(position).getType() == RichInfo.Type.PIC ? 0
                : getItem(position).getType() == RichInfo.Type.TEXT ? 1
                        : getItem(position).getType() == RichInfo.Type.POI ? 2 : 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            SendBlogPicItemView itemView;
            if (convertView == null) {
                // The listener is attached only when a view is first created. It reads mListener
                // at click time, so a listener set later still receives the events.
                itemView = new SendBlogPicItemView(mContext, new SendBlogPicItemView.OnPicClickListener() {

                    @Override
                    public void onPicDel(SendBlogPicItemView sendBlogPicItemView,
                            RichMediaInfo richMediaInfo, int position) {
                        if (mListener != null) {
                            mListener.onPicDel(richMediaInfo, position);
                        }
                    }

                    @Override
                    public void onPicClick(SendBlogPicItemView sendBlogPicItemView,
                            RichMediaInfo richMediaInfo, int position) {
                        if (mListener != null) {
                            mListener.onPicClicked(richMediaInfo, position);
                        }
                    }
                });
            } else {
                itemView = (SendBlogPicItemView) convertView;
            }
            itemView.update((RichMediaInfo) getItem(position), position);

            return itemView;
        } else if (getItemViewType(position) == 1) {
            // A text view is built on every call, ignoring convertView, each with its own callback
            // that can update mTouchedPosition.
            SendBlogTextItemView itemView = new SendBlogTextItemView(mContext,
                    new SendBlogTextItemView.OnTextClickListener() {

                        @Override
                        public void onTextDel(SendBlogTextItemView sendBlogTextItemView,
                                RichTextInfo richTextInfo, int position) {
                            if (mListener != null) {
                                mListener.onTextDel(richTextInfo, position);
                            }
                        }

                        @Override
                        public void onTextChanged(SendBlogTextItemView sendBlogTextItemView,
                                RichTextInfo richTextInfo, int position) {
                            if (mListener != null) {
                                mListener.onTextChanged(richTextInfo, position);
                            }
                        }

                        @Override
                        public void onFocusChange(SendBlogTextItemView sendBlogTextItemView,
                                boolean hasFocus, int position) {
                            // Losing focus does not clear the position; only another text part
                            // gaining focus or clearTouchedPosition changes it.
                            if (hasFocus) {
                                mTouchedPosition = position;
                            }
                        }
                    });
            // The remembered focus position is passed along, letting the text view compare it with
            // its own position.
            itemView.update((RichTextInfo) getItem(position), position, mTouchedPosition);

            return itemView;
        } else if (getItemViewType(position) == 2) {
            SendBlogPoiItemView itemView;
            if (convertView == null) {
                itemView = new SendBlogPoiItemView(mContext, new SendBlogPoiItemView.OnPoiClickListener() {

                    @Override
                    public void onPoiDel(SendBlogPoiItemView sendBlogPoiItemView,
                            RichPoiInfo richPoiInfo, int position) {
                        if (mListener != null) {
                            mListener.onPoiDel(richPoiInfo, position);
                        }
                    }

                    @Override
                    public void onPoiClick(SendBlogPoiItemView sendBlogPoiItemView,
                            RichPoiInfo richPoiInfo, int position) {
                        if (mListener != null) {
                            mListener.onPoiClicked(richPoiInfo, position);
                        }
                    }
                });
            } else {
                itemView = (SendBlogPoiItemView) convertView;
            }
            itemView.update((RichPoiInfo) getItem(position), position);

            return itemView;
        } else {
            SendBlogVideoItemView itemView;
            if (convertView == null) {
                itemView = new SendBlogVideoItemView(mContext, new SendBlogVideoItemView.OnVideoClickListener() {

                    @Override
                    public void onVideoDel(SendBlogVideoItemView sendBlogVideoItemView,
                            RichVideoInfo richVideoInfo, int position) {
                        if (mListener != null) {
                            mListener.onVideoDel(richVideoInfo, position);
                        }
                    }

                    @Override
                    public void onVideoClick(SendBlogVideoItemView sendBlogVideoItemView,
                            RichVideoInfo richVideoInfo, int position) {
                        if (mListener != null) {
                            mListener.onVideoClicked(richVideoInfo, position);
                        }
                    }
                });
            } else {
                itemView = (SendBlogVideoItemView) convertView;
            }
            itemView.update((RichVideoInfo) getItem(position), position);

            return itemView;
        }
    }

    /**
     * Resets to -1, so text views bound later see no remembered focus position.
     */
    public void clearTouchedPosition() {
        mTouchedPosition = -1;
    }

    /**
     * Receives delete, click and text-change events for each kind of part, with the part's list
     * position. Every callback is skipped while no listener is set.
     */
    public static interface SendBlogListener {
        public void onPicDel(RichMediaInfo richMediaInfo, int position);

        public void onTextDel(RichTextInfo richTextInfo, int position);

        public void onPicClicked(RichMediaInfo richMediaInfo, int position);

        public void onTextChanged(RichTextInfo richTextInfo, int position);

        public void onPoiDel(RichPoiInfo richPoiInfo, int position);

        public void onPoiClicked(RichPoiInfo richPoiInfo, int position);

        public void onVideoDel(RichVideoInfo richVideoInfo, int position);

        public void onVideoClicked(RichVideoInfo richVideoInfo, int position);
    }
}
