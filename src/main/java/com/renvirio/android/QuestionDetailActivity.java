/*
 * Shows one question with its answers in a paged list and lets the user favorite, share or answer
 * it. The question arrives as a parcelable extra, and each page of answers comes from loadAnswers.
 * loadAnswersDone passes the list to MessageHelper and, when the result carries a question,
 * replaces the local one and refreshes the title icon and headers. refreshHeaders feeds the
 * question to two list headers and to an answer count view from the layout. A receiver for answer
 * and favorite broadcasts is registered in onCreate and removed in onDestroy.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvirio.android.adapter.QuestionDetailAdapter;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.dialog.ShareDialog;
import com.renvirio.android.model.AnswerResultList;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.task.AnswerTask;
import com.renvirio.android.task.ItemResultTask;
import com.renvirio.android.task.PagedBeanTask;
import com.renvirio.android.center.ShareCenter;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.AnswerNumView;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.QuestionDetailHeaderView;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class QuestionDetailActivity extends BaseActivity {
    String questionId;

    TitleBar titleBar;

    TListView listView;

    private QuestionDetailHeaderView headerView;

    private AnswerNumView answerNumHeader;

    AnswerNumView answerNumView;

    private ImageView shareButton;

    private LinearLayout answerButton;

    private QuestionDetailAdapter adapter;

    private AnswerTask loadTask;

    /**
     * The current question. The favorite icon, the headers, sharing and toggleFavorite all read
     * it, and loadAnswersDone may replace it.
     */
    Question question;

    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_detail);

        this.question = (Question) getIntent().getParcelableExtra("question");
        // A missing question and one with an empty id both close the screen before any view or
        // receiver is set up.
        if (question == null) {
            finish();
            return;
        }

        this.questionId = question.getId();
        if (TextUtils.isEmpty(questionId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.question_detail,
                question.isSave() ? TitleRightIcon.ICON_FAVORITE : TitleRightIcon.ICON_UNFAVORITE);
        titleBar.setLeftClick(new QuestionDetailCloseListener(this));
        titleBar.setRightClick(new QuestionDetailActionListener(this));

        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new QuestionDetailOptionListener(this));

        answerButton = (LinearLayout) findViewById(R.id.ll_answer);
        answerButton.setOnClickListener(new QuestionDetailCommentListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        listView.setEmptyType(EmptyType.QUESTION_DETAIL);
        listView.setDivider(getResources().getDrawable(R.drawable.divider));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.default_padding));

        headerView = new QuestionDetailHeaderView(this);
        answerNumHeader = new AnswerNumView(this);
        // Headers appear in the order they are added, so the question header sits above the answer
        // count header.
        listView.addHeader(headerView);
        listView.addHeader(answerNumHeader);

        // A separate answer count view in the layout, outside the list, which refreshHeaders
        // updates along with the two headers.
        answerNumView = (AnswerNumView) findViewById(R.id.answer_num_view);

        adapter = new QuestionDetailAdapter(this, question);
        listView.bindAdapter(adapter, new QuestionDetailPageListener(this));
        listView.setOnScrollListener(new QuestionDetailScrollListener(this));

        receiver = new QuestionDetailUpdateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("answer_success");
        filter.addAction("favorite_success");
        filter.addAction("unfavorite_success");
        registerReceiver(receiver, filter);

        // The headers show the passed-in question until the first answer page brings a newer one.
        refreshHeaders();

        listView.firstLoad();
    }

    /**
     * Each call replaces loadTask with a new task for the given page, and its callback delivers
     * the result to loadAnswersDone.
     */
    final void loadAnswers(int page) {
        loadTask = new AnswerTask(RenvirioApplication.appContext, questionId, page,
                new QuestionDetailAnswersCallback(this));
        loadTask.execute();
    }

    /**
     * A result that carries a question replaces the local one so the headers show fresh counts and
     * the star whether the user saved it.
     */
    final void loadAnswersDone(AnswerResultList value) {
        // A result without a question only updates the list; the title icon and headers keep the
        // current question.
        MessageHelper.getInstance().handleListResult(listView, value, false);
        if (value != null && value.getQuestion() != null) {
            question = value.getQuestion();
            titleBar.setIcons(TitleBarIcon.ICON_BACK, R.string.question_detail,
                    question.isSave() ? TitleRightIcon.ICON_FAVORITE : TitleRightIcon.ICON_UNFAVORITE);
            refreshHeaders();
        }
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early, and onDestroy still runs in that case.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    final void openSendAnswer() {
        Intent intent = new Intent(QuestionDetailActivity.this, SendActivity.class);
        intent.putExtra("composer_type", ComposerType.SEND_ANSWER.getCode());
        intent.putExtra("question", question);
        startActivity(intent);
    }

    /**
     * Does nothing when there is no question. ShareCenter gets the type and question id before the
     * dialog opens, and the question also travels in the dialog's arguments.
     */
    final void share() {
        if (question != null) {
            ShareCenter.getInstance().setType(ShareCenter.TYPE_QUESTION);
            ShareCenter.getInstance().setQuestionId(question.getId());

            Bundle args = new Bundle();
            args.putParcelable("question", question);
            new ShareDialog(this, question.getTitle(),
                    "\u6211\u89c9\u5f97\u8fd9\u4e2a\u95ee\u9898\u5f88\u6709\u8da3\uff0c\u63a8\u8350\u7ed9\u4f60\u770b~",
                    getShareBitmap(), getShareUrl(), 3, args).show();
        }
    }

    private Bitmap getShareBitmap() {
        // The cast holds only if this drawable resource is a bitmap; any other drawable type
        // throws ClassCastException.
        BitmapDrawable bmpDraw = (BitmapDrawable) getResources().getDrawable(
                R.drawable.tripster_logo_s);
        return bmpDraw.getBitmap();
    }

    private String getShareUrl() {
        // The question id is appended as the last query value of a fixed link.
        return "http://www.travel.example/adminqps/index.php?m=home&c=indexs&a=questiondetail&question_id="
                + questionId;
    }

    /**
     * Without a login the user gets a toast and the login screen instead of a request. A saved
     * question runs a PagedBeanTask with the save callback, and an unsaved one runs an
     * ItemResultTask with the favorite callback; both callbacks receive the user id.
     */
    final void toggleFavorite() {
        if (!LoginUser.isLogin(QuestionDetailActivity.this)) {
            MessageHelper.getInstance().showToast(R.string.login_hint_favorite);
            AppUtils.openLoginClearTop(QuestionDetailActivity.this);
        } else {
            // Blocked until the favorite request answers
            titleBar.setRightClickable(false);

            String userId = LoginUser.getId();
            if (question.isSave()) {
                new PagedBeanTask(getApplicationContext(), userId, questionId,
                        new QuestionDetailSaveCallback(this, userId)).execute();
            } else {
                new ItemResultTask(getApplicationContext(), userId, questionId,
                        new QuestionDetailFavoriteCallback(this, userId)).execute();
            }
        }
    }

    /**
     * All three views get the same question object, so they stay in step after each replacement.
     */
    final void refreshHeaders() {
        headerView.setQuestion(question);
        answerNumHeader.setQuestion(question);
        answerNumView.setQuestion(question);
    }

}
