/*
 * Shows a single Blog passed in under the "blog" extra: a header view, a list of its rich content,
 * liked users and comments, plus save, favourite and comment buttons with counts. Icon and count
 * clicks go to listener objects that call back into toggleSave, toggleFavorite, openComments or
 * share. A BroadcastReceiver listens for save, favourite and comment success actions, from this
 * screen or others, and is unregistered in onDestroy. refreshContent rebuilds the header, the
 * buttons and the list from the blog, favUsers and comments fields, which the load callbacks fill
 * later.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.adapter.BlogDetailAdapter;
import com.renvirio.android.adapter.BlogDetailRichInfoAdapter;
import com.renvirio.android.dialog.ShareDialog;
import com.renvirio.android.center.ShareCenter;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogComment;
import com.renvirio.android.model.BlogFavUserInfo;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.task.ActionResultTask;
import com.renvirio.android.task.BeanTask;
import com.renvirio.android.task.BlogCommentListTask;
import com.renvirio.android.task.BlogFavUserTask;
import com.renvirio.android.task.ResultBeanTask;
import com.renvirio.android.task.TokenActionResultTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.view.BlogDetailHeaderView;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;
import java.util.List;

public class BlogDetailActivity extends BaseActivity {

    private TitleBar titleBar;

    private BroadcastReceiver receiver;

    BlogDetailHeaderView headerView;

    private TListView listView;

    private BlogDetailAdapter adapter;

    private ImageView saveIcon;

    private TextView saveCount;

    private ImageView favIcon;

    private TextView favCount;

    private ImageView commentIcon;

    private TextView commentCount;

    String blogId;

    Blog blog;

    /**
     * Both of these fields stay null until their load callbacks set them, and refreshContent
     * passes them to the adapter as they are.
     */
    List<BlogFavUserInfo> favUsers;

    List<BlogComment> comments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blog_detail);

        blog = getIntent().getParcelableExtra("blog");

        // Without a blog, or a blog without an id, the screen closes before any view or receiver
        // is set up.
        if (blog == null) {
            finish();
            return;
        }

        blogId = blog.getId();

        if (TextUtils.isEmpty(blogId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.init(TitleBarIcon.ICON_BACK, R.string.blog, TitleRightIcon.ICON_SHARE);
        titleBar.setLeftClick(new BlogDetailCloseListener(this));
        titleBar.setRightClick(new BlogDetailShareClickListener(this));

        headerView = new BlogDetailHeaderView(this);

        listView = (TListView) findViewById(R.id.list_view);
        listView.setEnable(false);
        listView.addHeader(headerView);

        adapter = new BlogDetailAdapter(this, new BlogDetailRichInfoAdapter(this));

        adapter.setListener(new BlogDetailItemListener(this));

        // A null page listener is passed, so this list is not paged by scrolling.
        listView.initAdapter(adapter, null);

        saveIcon = (ImageView) findViewById(R.id.save_icon);
        saveIcon.setOnClickListener(new BlogDetailSaveClickListener(this));

        saveCount = (TextView) findViewById(R.id.save_count);
        saveCount.setOnClickListener(new BlogDetailSaveToggleListener(this));

        favIcon = (ImageView) findViewById(R.id.fav_icon);
        favIcon.setOnClickListener(new BlogDetailFavClickListener(this));

        favCount = (TextView) findViewById(R.id.fav_count);
        favCount.setOnClickListener(new BlogDetailFavToggleListener(this));

        commentIcon = (ImageView) findViewById(R.id.comment_icon);
        commentIcon.setOnClickListener(new BlogDetailCommentClickListener(this));

        commentCount = (TextView) findViewById(R.id.comment_count);
        commentCount.setOnClickListener(new BlogDetailCommentToggleListener(this));

        // These action strings must match the actions sent when a blog is saved, favourited or
        // commented, for example by AppUtils.broadcastCommentBlogSuccess.
        receiver = new BlogActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("save_blog_success");
        filter.addAction("unsave_blog_success");
        filter.addAction("favorite_blog_success");
        filter.addAction("unfavorite_blog_success");
        filter.addAction("comment_blog_success");

        registerReceiver(receiver, filter);

        refreshContent();

        loadFavUsers();
        loadComments();
    }

    @Override
    protected void onDestroy() {
        // receiver stays null if onCreate finished early, and unregistering a receiver that was
        // never registered would throw.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    final void share() {
        if (blog != null) {
            // The local share type and blog id are set on the shared ShareCenter before the dialog
            // opens.
            ShareCenter.getInstance().setType(ShareCenter.TYPE_LOCAL);

            // 日志统计
            ShareCenter.getInstance().setLocalId(blog.getId());

            Bundle bundle = new Bundle();
            bundle.putParcelable("blog", blog);
            new ShareDialog(this, blog.getTitle(), blog.getDetail(), headerView.getIcon(),
                    blog.getUrl(), 1, bundle).show();
        }
    }

    private void loadFavUsers() {
        // Only page 1 of liked users and comments is loaded here for the detail view.
        new BlogFavUserTask(RenvirioApplication.instance, blogId, 1, new BlogFavUserListLoadCallback(
                this)).execute(new Void[0]);
    }

    final void loadComments() {
        new BlogCommentListTask(RenvirioApplication.instance, blogId, 1, new BlogDetailCommentListCallback(
                this)).execute(new Void[0]);
    }

    /**
     * Takes the current state: true (saved) unsaves, false saves. A login is required, and so is
     * the blog author, whose id goes with the request.
     */
    final void toggleSave(boolean because) {
        if (!LoginUser.isLogin(this)) {
            MessageHelper.getInstance().showToast(R.string.error_save_no_login);
            AppUtils.openLoginClearTop(this);
            return;
        }

        // The author's id is sent with either request, so nothing happens when it is missing.
        if (blog.getUserInfo() == null) {
            return;
        }

        String userId = LoginUser.getId();

        if (because) {
            new ResultBeanTask(this.getApplicationContext(), userId, blogId,
                    blog.getUserInfo().getId(), new BlogUnsaveCallback(this, userId)).execute(
                    new Void[0]);

        } else {
            // 点亮
            new TokenActionResultTask(this.getApplicationContext(), userId, blogId, blog
                    .getUserInfo().getId(), new BlogSaveCallback(this, userId)).execute(
                    new Void[0]);
        }
    }

    /**
     * Takes the current state: true (a favourite) unfavourites, false favourites; unlike saving,
     * this does not need the blog author.
     */
    final void toggleFavorite(boolean because) {
        if (!LoginUser.isLogin(this)) {
            MessageHelper.getInstance().showToast(R.string.error_favorite_no_login);
            AppUtils.openLoginClearTop(this);
            return;
        }

        String userId = LoginUser.getId();

        // The true branch removes the favourite through BeanTask and BlogShareCallback. The false
        // branch adds it through ActionResultTask.
        if (because) {
            new BeanTask(RenvirioApplication.instance, userId, blogId, new BlogShareCallback(
                    this, userId)).execute(new Void[0]);
        } else {
            new ActionResultTask(RenvirioApplication.instance, userId, blogId, new BlogFavoriteCallback(this,
                    userId)).execute(new Void[0]);
        }

    }

    /**
     * replyTo may be null, and then the comment screen opens without a reply target.
     */
    final void openComments(BlogComment replyTo) {
        Intent intent = new Intent(this, BlogCommentListActivity.class);
        intent.putExtra("blog", blog);
        intent.putExtra("blog_comment", replyTo);
        startActivity(intent);
    }

    final void refreshContent() {
        headerView.setBlog(blog);

        updateButtons(blog);

        // The blog's rich items are copied and the first one is left out of the list. For example,
        // three items give a list of the last two.
        List<RichInfo> data = new ArrayList<RichInfo>();
        data.addAll(blog.getRichInfos());
        if (!data.isEmpty()) {
            data.remove(0);
        }

        // favUsers and comments may still be null here during the first call from onCreate.
        adapter.setData(data, blog, favUsers, comments);

    }

    private void updateButtons(Blog blog) {
        // The icons follow the saved and favourite flags, and the three counts are shown as plain
        // numbers.
        if (blog.isSave()) {
            saveIcon.setImageResource(R.drawable.icon_save);
        } else {
            saveIcon.setImageResource(R.drawable.icon_unsave);
        }

        if (blog.isFav()) {
            favIcon.setImageResource(R.drawable.icon_fav);
        } else {
            favIcon.setImageResource(R.drawable.icon_unfav);
        }

        saveCount.setText(String.valueOf(blog.getSaveNum()));
        favCount.setText(String.valueOf(blog.getFavoriteNum()));
        commentCount.setText(String.valueOf(blog.getCommentNum()));
    }

}
