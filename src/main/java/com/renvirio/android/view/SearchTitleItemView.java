/*
 * Heading row above one kind of search result. setType picks the heading text for the kind; the
 * row keeps no other state.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.SearchResult.Type;

/**
 * The heading row above one kind of search result: questions, posts, places or services.
 */
public class SearchTitleItemView extends FrameLayout {

    private TextView titleView;

    public SearchTitleItemView(Context context) {
        super(context);

        View view = View.inflate(getContext(), R.layout.item_search_title, this);
        titleView = (TextView) view.findViewById(R.id.tv_search_title);
    }

    public void setType(Type type) {
        // type must not be null, or the switch throws NullPointerException.
        switch (type) {
        case QUESTION:
            titleView.setText(R.string.search_title_question);
            break;
        case BLOG:
            titleView.setText(R.string.search_title_blog);
            break;
        case POI:
            titleView.setText(R.string.search_title_poi);
            break;
        // Every kind not listed falls back to the recharge heading.
        default:
            titleView.setText(R.string.search_title_recharge);
            break;
        }
    }

    public void update(Type type) {
        setType(type);
    }
}
