/*
 * Shows up to three blog chips side by side, one for each leading item of the bound list; later
 * items are ignored and a null list counts as empty. Delete mode and the click listener are pushed
 * to all three chips at once. Switching delete mode also recomputes each chip's share of the
 * screen width, so the title reserve changes right away. The delete controls themselves change
 * only on the chips' next bind.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;
import com.renvirio.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BlogTipsView extends LinearLayout {

    private BlogTipView tip1;
    private BlogTipView tip2;
    private BlogTipView tip3;

    private List<Blog> blogs;

    public BlogTipsView(Context context) {
        super(context);

        initView();
    }

    public BlogTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public BlogTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);

        View rootView = View.inflate(getContext(), R.layout.blog_tips_view, this);

        tip1 = (BlogTipView)rootView.findViewById(R.id.blog_tip_1);
        tip2 = (BlogTipView)rootView.findViewById(R.id.blog_tip_2);
        tip3 = (BlogTipView)rootView.findViewById(R.id.blog_tip_3);
    }

    public void bind(List<Blog> blogs) {
        // A null list is replaced with an empty one so the size checks below cannot fail.
        this.blogs = blogs == null ? new ArrayList<Blog>() : blogs;

        // Chips past the list size are hidden; two blogs show tip1 and tip2 and hide tip3.
        if (this.blogs.size() == 0) {
            tip1.setVisibility(View.GONE);
            tip2.setVisibility(View.GONE);
            tip3.setVisibility(View.GONE);
        } else {
            tip1.setVisibility(View.VISIBLE);
            tip1.bind(this.blogs.get(0));

            if (this.blogs.size() == 1) {
                tip2.setVisibility(View.GONE);
                tip3.setVisibility(View.GONE);
            } else {
                tip2.setVisibility(View.VISIBLE);
                tip2.bind(this.blogs.get(1));
                if (this.blogs.size() == 2) {
                    tip3.setVisibility(View.GONE);
                } else {
                    tip3.setVisibility(View.VISIBLE);
                    tip3.bind(this.blogs.get(2));
                }
            }
        }
    }

    public void setDeleteVisible(boolean deleteVisible) {
        tip1.setDeleteVisible(deleteVisible);
        tip2.setDeleteVisible(deleteVisible);
        tip3.setDeleteVisible(deleteVisible);

        // The flags are set first because each chip's setMaxWidth reads its own flag to choose its
        // reserve.
        setMaxWidth(AppUtils.getDisplayMetrics2(getContext()).widthPixels - AppUtils.dpToPx(getContext(), 30));
    }

    public void setOnBlogClickLisener(BlogTipListener listener) {
        tip1.setOnBlogClickLisener(listener);
        tip2.setOnBlogClickLisener(listener);
        tip3.setOnBlogClickLisener(listener);
    }

    private void setMaxWidth(int maxWidth) {
        // Two 10dp gaps are removed and the rest is split three ways; at density 3 on a 1080px
        // screen: 1080 - 90 = 990, 990 - 60 = 930, 930 / 3 = 310px per chip.
        int width = (maxWidth - AppUtils.dpToPx(getContext(), 10) * 2) / 3;
        tip1.setMaxWidth(width);
        tip2.setMaxWidth(width);
        tip3.setMaxWidth(width);
    }

}
