/*
 * Shows a RichTextInfo's value in one TextView, with a top margin chosen by whether it is the
 * first body item.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.RichTextInfo;

/**
 * One paragraph of a blog body.
 */
public class BlogDetailTextItemView extends FrameLayout {

    private TextView textView;

    public BlogDetailTextItemView(Context context) {
        super(context);

        View rootView = View.inflate(context, R.layout.item_blog_detail_text, this);
        textView = (TextView) rootView.findViewById(R.id.text_view);
    }

    public void bind(RichTextInfo textInfo, boolean isFirst) {
        // The cast requires textView's parent to be a FrameLayout. The margin is set on every
        // bind, so a view bound first and later bound at another place gets the right gap.
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.topMargin = isFirst
                ? getResources().getDimensionPixelSize(R.dimen.first_item_margin_top)
                : getResources().getDimensionPixelSize(R.dimen.item_margin_top);
        textView.setLayoutParams(layoutParams);

        textView.setText(textInfo.getValue());
    }
}
