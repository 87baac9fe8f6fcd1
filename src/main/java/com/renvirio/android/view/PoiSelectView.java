/*
 * Shows a horizontal list of chosen places with a count label, and hides itself when there are
 * none. setPois stores the list in a package-private field, refreshes the adapter, then updates
 * visibility and the count. The adapter and the click listeners for the whole view, each item and
 * the count label are all built with this view.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Poi;

import java.util.List;

public class PoiSelectView extends RelativeLayout {
    private HorizontalListView listView;
    private BaseAdapter adapter;
    private TextView countView;

    /**
     * May be null; setPois treats null the same as an empty list.
     */
    List<Poi> pois;

    PoiSelectListener listener;

    public PoiSelectView(Context context) {
        super(context);
        init();
    }

    public PoiSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PoiSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnPoiSelectListener(PoiSelectListener listener) {
        this.listener = listener;
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.view_poi_select, this);

        setOnClickListener(new PoiSelectViewClickListener(this));

        listView = (HorizontalListView) view.findViewById(R.id.poi_tips);
        listView.setOnItemClickListener(new PoiSelectItemClickListener(this));

        adapter = new PoiSelectAdapter(this);
        listView.setAdapter(adapter);

        countView = (TextView) view.findViewById(R.id.count);
        countView.setOnClickListener(new PoiSelectClearListener(this));
    }

    public void setPois(List<Poi> pois) {
        this.pois = pois;
        // Notifies before the visibility check so the list is current whichever branch runs.
        adapter.notifyDataSetChanged();

        if (this.pois == null || this.pois.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The count is formatted into a string resource, so three places pass 3 as its
            // argument.
            countView.setText(getContext().getString(R.string.confirm_add_poi_title, this.pois.size()));
        }
    }
}
