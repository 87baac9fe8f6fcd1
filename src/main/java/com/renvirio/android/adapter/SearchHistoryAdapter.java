/*
 * Turns two flat lists of search terms, local history and hot searches, into sections, each a
 * title row followed by rows of button-like text items. notifyData first packs each list into rows
 * with getSubLists, which measures each term and starts a new row when the next one would overflow
 * the screen width. getCount and getView then walk the sections in the same order to map a
 * position to a title or a row. Clicks on a term, or on the local title's delete control, go to
 * the SearchHistoryListener.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.HistoryTitleItemView;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Each inner list is one displayed row of terms. The field is null when its source list was
     * null or empty, which hides that whole section, title included.
     */
    private List<List<String>> mSubLocalSearch;
    private List<List<String>> mSubHotSearch;

    private SearchHistoryListener mListener;

    public SearchHistoryAdapter(Context mContext, SearchHistoryListener listener) {
        this.mContext = mContext;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // Each non-empty section adds one title row plus one row per packed line; for example, 3
        // local lines and 2 hot lines give 1+3+1+2 = 7.
        int count = 0;
        if (mSubLocalSearch != null && !mSubLocalSearch.isEmpty()) {
            count++; // localtitle
            count += mSubLocalSearch.size(); // local item
        }
        if (mSubHotSearch != null && !mSubHotSearch.isEmpty()) {
            count++; // hottitle
            count += mSubHotSearch.size(); // hot item
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Keeps the same running count as getCount, where count marks the exclusive end of
        // everything passed so far. convertView is ignored, so a new view is built on every call.
        int count = 0;
        if (mSubLocalSearch != null && !mSubLocalSearch.isEmpty()) {
            count++; // localtitle
            if (position < count) {
                return getLocalTitleView(true);
            }

            count += mSubLocalSearch.size(); // local item
            if (position < count) {
                // count - position is the distance from the end of the local block, so subtracting
                // it from size gives the row index. With 3 local rows, count is 4 here and
                // position 2 maps to 3 - (4 - 2) = 1.
                return getItemView(mSubLocalSearch.get(mSubLocalSearch.size() - (count - position)),
                        true);
            }
        }

        if (mSubHotSearch != null && !mSubHotSearch.isEmpty()) {
            count++; // hottitle
            if (position < count) {
                return getHotTitleView();
            }

            count += mSubHotSearch.size(); // hot item
            if (position < count) {
                // The same mapping, shifted past the local block: with 3 local rows and 2 hot
                // rows, the hot title sits at 4, count reaches 7, and position 6 maps to 2 - (7 -
                // 6) = 1.
                return getItemView(mSubHotSearch.get(mSubHotSearch.size() - (count - position)),
                        false);
            }
        }

        return null;
    }

    /**
     * Only the local title gets a click listener, which forwards onHistoryDelete; getHotTitleView
     * passes null.
     */
    private View getLocalTitleView(boolean show) {
        HistoryTitleItemView titleItemView = new HistoryTitleItemView(mContext);
        titleItemView.update(true, show, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onHistoryDelete();
                }
            }
        });

        return titleItemView;
    }

    private View getHotTitleView() {
        HistoryTitleItemView titleItemView = new HistoryTitleItemView(mContext);
        titleItemView.update(false, false, null);

        return titleItemView;
    }

    private View getItemView(List<String> subDataList, final boolean isLOcal) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(Utils.dip2px(mContext, 15), 0, Utils.dip2px(mContext, 15), 0);

        for (int index = 0; index < subDataList.size(); index++) {
            String data = subDataList.get(index);
            TextView textView = getTextItemView(data, isLOcal);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.height = Utils.dip2px(mContext, 25);
            layoutParams2.topMargin = Utils.dip2px(mContext, 8);
            layoutParams2.bottomMargin = Utils.dip2px(mContext, 1);

            // The 15dp row padding and this 10dp gap before every item but the first are the same
            // amounts getSubLists reserves, so the packed rows fit the layout.
            if (index > 0) {
                layoutParams2.leftMargin = Utils.dip2px(mContext, 10);
            }
            textView.setLayoutParams(layoutParams2);
            layout.addView(textView);
        }

        return layout;
    }

    private TextView getTextItemView(final String data, final boolean isSub) {
        TextView textItemView = new TextView(mContext);
        textItemView.setBackgroundResource(R.drawable.button_grey_hollow);
        textItemView.setPadding(Utils.dip2px(mContext, 14), 0, Utils.dip2px(mContext, 14), 0);
        textItemView.setGravity(Gravity.CENTER);
        textItemView.setSingleLine(true);
        textItemView.setEllipsize(TextUtils.TruncateAt.END);
        textItemView.setTextSize(11);
        textItemView.setTextColor(mContext.getResources().getColor(R.color.tb_dark_grey));
        textItemView.setText(data);

        textItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onHistoryItemClick(data, isSub);
                }
            }
        });
        return textItemView;
    }

    /**
     * Estimates an item's width as its text measured with a Paint of text size 22, plus the 14dp
     * left and right padding that getTextItemView applies.
     */
    private int getTextItemLength(String data) {
        Paint paint = new Paint();
        paint.setTextSize(22);

        return (int) (paint.measureText(data) + Utils.dip2px(mContext, 14) * 2);
    }

    /**
     * Greedy packing: a row starts with one item and takes the next one while its width plus a
     * 10dp gap still fits maxWidth, otherwise a new row begins. An item wider than maxWidth still
     * gets a row of its own. With maxWidth 300, widths 100, 120, 150 and a gap of 20, the rows are
     * [A, B] (240) and [C], since 240 + 170 exceeds 300.
     */
    private List<List<String>> getSubLists(List<String> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }

        List<List<String>> mSubData = null;

        int maxWidth = Utils.getWindowRect(mContext).widthPixels - Utils.dip2px(mContext, 15) * 2;

        mSubData = new ArrayList<List<String>>();
        List<String> items = null;
        int width = 0;
        for (int startIndex = 0, endIndex = 0; startIndex < dataList.size(); startIndex++) {
            if (startIndex == endIndex) {
                items = new ArrayList<String>();
                items.add(dataList.get(startIndex));
                width = getTextItemLength(dataList.get(startIndex));
            }

            // 加入最后一项后直接插入
            if (startIndex == dataList.size() - 1) {
                // This step, together with the loop's own increment, moves startIndex past the end
                // and ends the loop. The last row is added after the loop.
                startIndex++;
                continue;
            }

            int w = Utils.dip2px(mContext, 10) + getTextItemLength(dataList.get(startIndex + 1));
            // On overflow only the current row is stored; the next item is not added here but
            // opens a new row on the next pass, because endIndex now equals that pass's
            // startIndex.
            if (width + w > maxWidth) {
                mSubData.add(items);
                // the next item starts a new row
                endIndex = startIndex + 1;
            } else {
                width += w;
                items.add(dataList.get(startIndex + 1));
            }
        }
        // The final row is never stored inside the loop, whether or not the last item fit.
        if (items != null && !items.isEmpty()) {
            mSubData.add(items);
        }

        return mSubData;
    }

    /**
     * A null or empty argument hides that section. Rows are repacked against the current window
     * width on each call.
     */
    public void notifyData(List<String> localSearchStrings, List<String> hotSearchStrings) {
        mSubLocalSearch = getSubLists(localSearchStrings);
        mSubHotSearch = getSubLists(hotSearchStrings);

        notifyDataSetChanged();
    }

    public static interface SearchHistoryListener {
        public void onHistoryItemClick(String item, boolean fromLocal);

        public void onHistoryDelete();
    }
}
