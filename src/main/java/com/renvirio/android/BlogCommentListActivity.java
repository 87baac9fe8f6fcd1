/*
 * Lists the comments on the Blog passed in under the "blog" extra, page by page, and lets a
 * logged-in user post a new comment or a reply. The reply target comes from the "blog_comment"
 * extra, or is set later by tapping a comment through replyToComment and setReplyTarget.
 * sendComment picks the plain comment task or the reply task, depending on whether a target with
 * user info is set. onCommentSent clears the input and appends the returned comment to the
 * adapter. Listener objects built with this activity connect the views back to these methods.
 */
package com.renvirio.android;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.renvirio.android.adapter.CommentItemAdapter;
import com.renvirio.android.dialog.ActionSheetDialog;
import com.renvirio.android.dialog.ActionSheetItem;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogComment;
import com.renvirio.android.model.BlogCommentResult;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.BlogCommentTask;
import com.renvirio.android.task.BlogCommentListTask;
import com.renvirio.android.task.AddCommentReplyTask;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class BlogCommentListActivity extends BaseActivity {

    private TitleBar titleBar;

    private Blog blog;

    /**
     * The comment being replied to, or null for a plain comment. It also decides the input hint.
     */
    BlogComment replyTo;

    private CommentItemAdapter commentAdapter;

    TListView listView;

    EditText commentEdit;

    private ImageView sendButton;

    private InputMethodManager inputMethodManager;

    /**
     * Guards against a second send while one is in flight. It is set before the task starts.
     */
    boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_list);

        blog = getIntent().getParcelableExtra("blog");
        replyTo = getIntent().getParcelableExtra("blog_comment");

        // Without a blog id nothing can be loaded or posted, so the screen closes at once.
        if (blog == null || TextUtils.isEmpty(blog.getId())) {
            finish();
            return;
        }

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.init(TitleBarIcon.ICON_BACK, R.string.comment, TitleRightIcon.NONE);
        titleBar.setLeftClick(new BlogCommentListFinishClickListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        listView.setEmptyType(EmptyType.COMMENTS);
        listView.setDivider(getResources().getDrawable(R.drawable.list_divider_small_corner));
        listView.setDividerHeight(getResources().getDimensionPixelSize(
                R.dimen.item_list_layout_padding_left));

        commentAdapter = new CommentItemAdapter(this);
        commentAdapter.setListener(new CommentSelectListener(this));

        listView.initAdapter(commentAdapter, new CommentPageSelectListener(this));
        listView.setOnScrollListener(new CommentScrollListener(this));

        commentEdit = (EditText) findViewById(R.id.comment_edit);
        commentEdit.setOnFocusChangeListener(new CommentFocusListener(this));

        sendButton = (ImageView) findViewById(R.id.send_button);
        sendButton.setOnClickListener(new SendClickListener(this));

        listView.loadFirstPage();

        // 普通跟帖，不必弹出输入框
        if (replyTo != null) {
            // With a reply target, BlogCommentListRefreshTask runs 200 ms after creation, when the
            // edit view is laid out.
            commentEdit.postDelayed(new BlogCommentListRefreshTask(this), 200);
        }

    }

    /**
     * page is passed as the page number from the list's page listener, and the results go to
     * BlogCommentListLoadCallback.
     */
    final void loadComments(int page) {
        new BlogCommentListTask(this, blog.getId(), page,
                new BlogCommentListLoadCallback(this)).execute(new Void[0]);
    }

    final void sendComment() {
        // Checks run in this order: empty text, then login, then blog author and an in-flight
        // send. A user who is not logged in is sent to the login screen instead of posting.
        if (TextUtils.isEmpty(commentEdit.getText().toString())) {
            MessageHelper.getInstance().showToast(R.string.error_content_empty);
            return;
        }

        if (!LoginUser.isLogin(this)) {
            MessageHelper.getInstance().showToast(R.string.error_comment_no_login);
            AppUtils.openLoginClearTop(this);
            return;
        }

        if (blog.getUserInfo() == null || submitting) {
            return;
        }

        submitting = true;

        String userId = LoginUser.getId();

        // A reply target without user info falls back to a plain comment, because the reply needs
        // the target's nickname and id.
        if (replyTo == null || replyTo.getUserInfo() == null) {
            new BlogCommentTask(RenvirioApplication.instance, userId, commentEdit.getText().toString(),
                    blog.getId(), blog.getUserInfo().getId(), new BlogCommentPostCallback(this,
                            userId)).execute(new Void[0]);

        } else {
            // The posted text is the comment_reply format string filled with the target's nickname
            // and the typed text.
            new AddCommentReplyTask(RenvirioApplication.instance, userId, getString(R.string.comment_reply,
                    replyTo.getUserInfo().getNickname(), commentEdit.getText().toString()),
                    blog.getId(), blog.getUserInfo().getId(), replyTo.getUserInfo().getId(),
                    new CommentLoadListener(this, userId)).execute(new Void[0]);
        }

    }

    /**
     * Only a result that passes checkResult clears the input, adds the returned comment to the
     * list, and broadcasts the success to other screens with the user and blog ids.
     */
    final void onCommentSent(String userId, BlogCommentResult result) {
        if (MessageHelper.getInstance().checkResult(result)) {
            toggleKeyboard(false);
            commentEdit.setText("");

            commentAdapter.addComment(result.getBlogComment());

            AppUtils.broadcastCommentBlogSuccess(RenvirioApplication.instance, userId, blog.getId());
        }
    }

    final void toggleKeyboard(boolean show) {
        // Does nothing if the input service or edit view is missing. Hiding happens only while the
        // edit view is active for input.
        if (inputMethodManager == null || commentEdit == null) {
        } else if (show) {
            inputMethodManager.showSoftInput(commentEdit, 0);
        } else {
            if (inputMethodManager.isActive(commentEdit)) {
                inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    final void replyToComment(BlogComment comment) {
        if (comment.getUserInfo() == null) {
            return;
        }

        // 输入框为空，直接展开键盘并回复
        if (TextUtils.isEmpty(commentEdit.getText().toString())) {
            // The keyboard is shown before the target is set, so the hint changes as input opens.
            toggleKeyboard(true);
            setReplyTarget(comment);
        } else {
            // Text is already typed, so instead of switching the target directly, a single
            // action-sheet item offers the reply and is handled by CommentReplyClickListener.
            toggleKeyboard(false);
            ActionSheetItem item = new ActionSheetItem(getString(R.string.comment_reply_to,
                    comment.getUserInfo().getNickname()), new CommentReplyClickListener(this,
                    comment));

            new ActionSheetDialog(this, item).show();
        }
    }

    /**
     * Passing null goes back to a plain comment and its default hint. A non-null target must have
     * user info, because its nickname fills the hint.
     */
    final void setReplyTarget(BlogComment target) {
        this.replyTo = target;
        if (replyTo == null) {
            commentEdit.setHint(R.string.add_comment);
        } else {
            commentEdit.setHint(getString(R.string.comment_reply_to, replyTo.getUserInfo()
                    .getNickname()));
        }
    }

}
