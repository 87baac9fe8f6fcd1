/*
 * Shows a read-only preview of a blog draft that arrives as the "composer" extra, before it is
 * published. onCreate builds the title bar and a list with a header view and a detail adapter, and
 * turns off clicks on the save, favorite and comment stats. bindBlogContent then wraps the
 * composer in a LocalBlog and feeds that one object to the header, the stat views and the list
 * adapter. If the extra is missing, the activity finishes without finding or building any views.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.adapter.BlogDetailAdapter;
import com.renvirio.android.adapter.BlogDetailRichInfoAdapter;
import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.LocalBlog;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.view.BlogDetailHeaderView;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;
import java.util.List;

public class BlogPreviewActivity extends BaseActivity {
    private TitleBar titleBar;

    private BlogDetailHeaderView headerView;

    private TListView listView;

    private BlogDetailAdapter adapter;

    private ImageView saveIcon;

    private TextView saveCountText;

    private ImageView favIcon;

    private TextView favCountText;

    private ImageView commentIcon;

    private TextView commentCountText;

    /**
     * Set once in onCreate from the intent and read again by bindBlogContent to build the
     * LocalBlog.
     */
    SendBlogComposer composer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blog_preview);

        composer = getIntent().getParcelableExtra("composer");

        // Finishing here skips every findViewById below, so all view fields stay null for the rest
        // of this instance.
        if (composer == null) {
            finish();
        } else {
            titleBar = (TitleBar) findViewById(R.id.title_bar);

            titleBar.init(TitleBarIcon.ICON_BACK, R.string.blog_preview_title,
                    TitleRightIcon.TEXT_PUBLISH);

            titleBar.setLeftClick(new BlogPreviewCloseListener(this));
            titleBar.setRightClick(new BlogPreviewActionListener(this));

            headerView = new BlogDetailHeaderView(this);


            listView = (TListView) findViewById(R.id.list);
            listView.setEnable(false);
            listView.addHeader(headerView);

            BlogDetailRichInfoAdapter richInfoAdapter = new BlogDetailRichInfoAdapter(this);
            adapter = new BlogDetailAdapter(this, richInfoAdapter);
            adapter.setListener(new BlogPreviewItemListener(this));

            listView.setAdapter(adapter, null);

            saveIcon = (ImageView) findViewById(R.id.refer_save_icon);
            // Each stat icon and count is made non-clickable, so the preview shows the numbers but
            // does not react to taps on them.
            saveIcon.setClickable(false);
            saveCountText = (TextView) findViewById(R.id.refer_save_count);
            saveCountText.setClickable(false);

            favIcon = (ImageView) findViewById(R.id.refer_favorite_icon);
            favIcon.setClickable(false);
            favCountText = (TextView) findViewById(R.id.refer_favorite_count);
            favCountText.setClickable(false);

            commentIcon = (ImageView) findViewById(R.id.refer_comment_icon);
            commentIcon.setClickable(false);
            commentCountText = (TextView) findViewById(R.id.refer_comment_count);
            commentCountText.setClickable(false);

            // Must run last, because bindBlogContent writes to headerView, the adapter and all the
            // stat views found above.
            bindBlogContent();
        }
    }

    private void bindBlogContent() {
        // A fresh LocalBlog is built from the composer on each call; the header, the stats and the
        // adapter all get this same instance.
        Blog localBlog = new LocalBlog(composer);

        headerView.setBlog(localBlog);

        bindStats(localBlog);

        // Rich infos are copied into a new list, so the removal below changes only this copy and
        // not the list the blog returned.
        List<RichInfo> richInfos = new ArrayList<RichInfo>();
        richInfos.addAll(localBlog.getRichInfos());

        // The guard keeps remove(0) from throwing on an empty list; with three entries, the
        // adapter gets only the second and third.
        if (!richInfos.isEmpty()) {
            // 去掉第一项
            richInfos.remove(0);
        }

        adapter.setData(richInfos, localBlog, null, null);
    }

    /**
     * Picks the on or off drawable from isSave and isFav, then writes each count as decimal text;
     * a save count of 12 shows "12".
     */
    private void bindStats(Blog blog) {
        if (blog.isSave()) {
            saveIcon.setImageResource(R.drawable.blog_refer_action_save_on);
        } else {
            saveIcon.setImageResource(R.drawable.blog_refer_action_save_off);
        }

        if (blog.isFav()) {
            favIcon.setImageResource(R.drawable.hot_bloglist_favorited_icon);
        } else {
            favIcon.setImageResource(R.drawable.blog_refer_action_collect_off);
        }

        saveCountText.setText(String.valueOf(blog.getSaveNum()));
        favCountText.setText(String.valueOf(blog.getFavoriteNum()));
        commentCountText.setText(String.valueOf(blog.getCommentNum()));
    }
}
