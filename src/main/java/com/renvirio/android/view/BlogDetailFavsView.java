/*
 * Builds a blog's favourites row from an inflated layout, and bind fills it. bind must run before
 * any tap, because onClick reads the bound blog. The favourite button only reports the blog's
 * current state to the FavsChangeListener. The icon changes only when bind runs again. Taps on the
 * count or on the portraits open BlogFavUserListActivity, with the blog's id under "blog_id".
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.BlogFavUserListActivity;
import com.renvirio.android.R;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogFavUserInfo;
import com.renvirio.android.util.AppUtils;

import java.util.List;

/**
 * The favourites row of a blog: the favourite button, the count and the newest favouriting
 * users; the users open the whole list.
 */
public class BlogDetailFavsView extends LinearLayout implements View.OnClickListener {

    /** Portraits shown in the row. */
    private static final int MAX_PORTRAITS = 6;

    private ImageView favButton;
    private TextView countView;
    private LinearLayout portraitsLayout;

    private Blog blog;

    private FavsChangeListener listener;

    public BlogDetailFavsView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        // Inflating with this as the root attaches the layout's views to this row, so the
        // findViewById calls below search them.
        View rootView = View.inflate(context, R.layout.view_blog_detail_favs, this);
        favButton = (ImageView) rootView.findViewById(R.id.fav_button);
        countView = (TextView) rootView.findViewById(R.id.fav_count_view);
        portraitsLayout = (LinearLayout) rootView.findViewById(R.id.portraits_layout);

        favButton.setOnClickListener(this);
        countView.setOnClickListener(this);
        portraitsLayout.setOnClickListener(this);
    }

    public void setOnBlogFavLisener(FavsChangeListener listener) {
        this.listener = listener;
    }

    public void bind(Blog blog, List<BlogFavUserInfo> favUsers) {
        this.blog = blog;

        favButton.setImageResource(blog.isFav() ? R.drawable.icon_fav : R.drawable.icon_unfav);
        countView.setText(getResources().getString(R.string.blog_fav_count, blog.getFavoriteNum()));

        // Clearing first keeps a second bind from stacking new portraits after the old ones.
        portraitsLayout.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.blog_fav_portrait_size);
        // The loop stops at whichever is smaller, the list size or MAX_PORTRAITS. For example, 10
        // users give 6 portraits, 2 users give 2, and an empty list leaves the row empty. favUsers
        // must not be null.
        for (int i = 0; i < favUsers.size() && i < MAX_PORTRAITS; i++) {
            PortraitView portraitView = new PortraitView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The 6 dp gap is converted for the device density, and the last portrait gets it too.
            params.rightMargin = AppUtils.dpToPx(getContext(), 6);
            portraitsLayout.addView(portraitView, params);
            AppUtils.loadUserPortrait(getContext(), portraitView, favUsers.get(i).getUserInfo());
        }
    }

    @Override
    public void onClick(View v) {
        // Every other registered view, the count or the portraits layout, falls to the else branch
        // and opens the full list.
        if (v == favButton) {
            if (listener != null) {
                // The state passed is the one from before the tap. The listener decides what
                // changes.
                listener.onFavsChanged(this, blog.isFav());
            }
        } else {
            Intent intent = new Intent(getContext(), BlogFavUserListActivity.class);
            intent.putExtra("blog_id", blog.getId());
            getContext().startActivity(intent);
        }
    }
}
