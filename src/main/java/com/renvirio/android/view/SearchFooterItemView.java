/*
 * The last row of the search results offers to ask the searched words as a question. Tapping the
 * link starts SendActivity with the keyword as its "text" extra.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.SendActivity;

/**
 * The last row of the search results: offers to ask the searched words as a question, as the
 * empty list does.
 */
public class SearchFooterItemView extends FrameLayout {

    private TextView textView;

    /**
     * Null until setKeyword is called; a tap before that sends a null extra.
     */
    private String keyword;

    public SearchFooterItemView(Context context) {
        super(context);

        View view = View.inflate(getContext(), R.layout.item_search_footer, this);
        textView = (TextView) view.findViewById(R.id.tv_search_text);

        view.findViewById(R.id.tv_search_jump).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SendActivity.class);
                intent.putExtra("text", keyword);
                getContext().startActivity(intent);
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // A null keyword is shown as empty text in the sentence, but it is still stored as null.
        textView.setText(getContext().getString(R.string.search_footer_text,
                keyword == null ? "" : keyword));
    }

    public void update(String keyword) {
        setKeyword(keyword);
    }
}
