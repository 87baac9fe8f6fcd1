/*
 * Card for one groupon. bind loads its picture and fills in the title, a time range, an author
 * line and the read count.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Groupon;
import com.renvirio.android.util.AppUtils;

public class GrouponItemView extends LinearLayout {

    private ImageView picView;
    private TextView titleView;
    private TextView timeView;
    private TextView authorView;
    private TextView readNumView;

    private Groupon groupon;

    public GrouponItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_item_card);

        View view = View.inflate(getContext(), R.layout.view_groupon_item, this);

        picView = (ImageView) view.findViewById(R.id.pic_view);

        titleView = (TextView) view.findViewById(R.id.title_view);
        
        timeView = (TextView) view.findViewById(R.id.time_view);

        authorView = (TextView) view.findViewById(R.id.author_view);

        readNumView = (TextView) view.findViewById(R.id.readnum_view);
    }

    public void bind(Groupon groupon, int position) {
        this.groupon = groupon;

        AppUtils.loadCardImage(getContext(), picView, this.groupon.getPic(), position);
        
        titleView.setText(this.groupon.getTitle());
        
        // The start and end strings are formatted into the groupon_time resource, and the author
        // into groupon_author.
        timeView.setText(getContext().getString(R.string.groupon_time, this.groupon.getStartTimeStr(), this.groupon.getEndTimeStr()));
        
        authorView.setText(getContext().getString(R.string.groupon_author, this.groupon.getAuthor()));
        
        // Converted to a String because TextView.setText with an int looks up a string resource by
        // that id instead of showing the number.
        readNumView.setText(String.valueOf(this.groupon.getReadNum()));
    }
}
