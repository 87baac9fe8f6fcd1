/*
 * Draws one compact chip with an icon, a blog title and an optional delete button. Call order
 * matters: setDeleteVisible only records a flag. The delete controls follow that flag on the next
 * bind, and the title width reserve follows it on the next setMaxWidth. Clicks on the chip and
 * clicks on the delete button go to two listener objects built around this view.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;
import com.renvirio.android.util.AppUtils;

public class BlogTipView extends LinearLayout {

    private ImageView leftIcon;
    private TextView titleView;

    private View deleteBg;
    private ImageView deleteButton;

    /**
     * False by default, so chips start without delete controls.
     */
    private boolean deleteVisible = false;

    Blog blog;

    BlogTipListener listener;

    public BlogTipView(Context context) {
        super(context);

        initView();
    }

    public BlogTipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public BlogTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    public void setOnBlogClickLisener(BlogTipListener listener) {
        this.listener = listener;
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.blog_tip_view_bg);

        View rootView = View.inflate(getContext(), R.layout.blog_tip_view, this);

        leftIcon = (ImageView)rootView.findViewById(R.id.left_icon);
        titleView = (TextView)rootView.findViewById(R.id.tip_title_view);
        deleteBg = (View)rootView.findViewById(R.id.delete_bg);
        deleteButton = (ImageView)rootView.findViewById(R.id.delete_button);
        // The delete button has its own listener, so tapping it is told apart from tapping the
        // rest of the chip.
        deleteButton.setOnClickListener(new BlogTipClickListener(this));
        setOnClickListener(new BlogTipOpenListener(this));
    }

    public void bind(Blog blog) {
        this.blog = blog;

        titleView.setText(this.blog.getTitle());

        if (deleteVisible) {
            deleteBg.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteBg.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public void setMaxWidth(int maxWidth) {
        // Reserves 50dp beside the title when delete controls show and 26dp otherwise; at density
        // 2, a 300px limit leaves 200px or 248px for the title.
        if (deleteVisible) {
            titleView.setMaxWidth(maxWidth - AppUtils.dpToPx(getContext(), 50));
        } else {
            titleView.setMaxWidth(maxWidth - AppUtils.dpToPx(getContext(), 26));
        }
    }

}
