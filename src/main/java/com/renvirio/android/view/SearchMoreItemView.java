/*
 * A "more" row under one kind of search result. setType picks the label and stores the kind. The
 * whole row is clickable, and a tap reports the stored kind to the listener. Because the kind is
 * read at tap time, a reused row reports whatever it was last bound to.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.SearchResult.Type;

/**
 * The "more" row under one kind of search result; a tap reports the kind the row shows now.
 */
public class SearchMoreItemView extends FrameLayout {

    /**
     * Adds nothing to SearchMoreListener; setOnSearchMoreListener accepts either.
     */
    public interface OnSearchMoreListener extends SearchMoreListener {
    }

    private TextView moreView;

    private Type type;

    private SearchMoreListener listener;

    public SearchMoreItemView(Context context) {
        super(context);

        setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(getContext(), R.layout.item_search_more, this);
        moreView = (TextView) view.findViewById(R.id.tv_search_more);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The kind is read at tap time and is null if setType was never called.
                    listener.onSearchMore(SearchMoreItemView.this, type);
                }
            }
        });
    }

    public void setOnSearchMoreListener(SearchMoreListener listener) {
        this.listener = listener;
    }

    /**
     * type must not be null: a switch on a null enum throws NullPointerException.
     */
    public void setType(Type type) {
        this.type = type;

        switch (type) {
        case QUESTION:
            moreView.setText(R.string.search_more_question);
            break;
        case BLOG:
            moreView.setText(R.string.search_more_blog);
            break;
        case POI:
            moreView.setText(R.string.search_more_poi);
            break;
        // Every kind not listed, including any added later, gets the recharge label.
        default:
            moreView.setText(R.string.search_more_recharge);
            break;
        }
    }

    public void update(Type type) {
        setType(type);
    }
}
