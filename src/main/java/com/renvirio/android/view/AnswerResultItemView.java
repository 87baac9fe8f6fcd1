/*
 * Shows one answer as a list row and decides which action buttons and menu entries the logged-in
 * user gets for it. update(Answer) fills the content subviews and hides any that have nothing to
 * show. It then picks a branch by the viewer's role (UserUtils.isService, then isDaren, then
 * everyone else) and by how the answer author, the question author and the current user relate,
 * and turns the resulting flags into visibility. The click listeners set up in init read mAnswer
 * when clicked, so update must run before any of them fire. Menu choices lead to dialogs and
 * background tasks; after a successful count or invalid mark, the row raises a local counter and
 * calls update again to redraw itself.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.ProfileQuestionsActivity;
import com.renvirio.android.R;
import com.renvirio.android.SendActivity;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.dialog.MenuMoreDialog;
import com.renvirio.android.dialog.TDialog;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.CommentAnswerTask;
import com.renvirio.android.task.CountQuestionTask;
import com.renvirio.android.task.HideAnswerTask;
import com.renvirio.android.task.ReportAnswerTask;
import com.renvirio.android.task.TurnAskTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.UserUtils;
import com.renvirio.android.util.Utils;

import java.util.Date;

public class AnswerResultItemView extends LinearLayout {
    /**
     * Built on first use and shared by the invalid and report flows, together with the comment
     * view below it.
     */
    private TDialog mCommentDialog;
    private InvalidAnswerCommentView mInvalidAnswerCommentView;
    /**
     * Read by the shared dialog's OK handler: true runs invalidAnswer, false runs reportAnswer. It
     * is set on every showCommentDialog call, so the handler follows the flow that last opened the
     * dialog.
     */
    private boolean mCommentInvalid;

    private PortraitTopView mPortraitLt;

    /**
     * The turn-ask and delete confirmations are each built once, on first use, and then reused.
     */
    private TDialog mTurnAskDialog;
    private TDialog mDeleteDialog;

    private ImageView mMenuMoreIv;

    private TextView mDetailTv;
    private AudioView mAudioView;

    private ImageView mPicIv;
    private CardsView mCardsView;
    private PoisView mPoisView;
    private ProductsView mProductsView;

    private HotelProductsView mHotelProductsView;

    private LocationView mLocationView;

    private TextView mTimeBottomTv;

    private TextView mSourceBottomTv;

    private TextView mAnswerTv;

    private TextView mCountTv;

    private FrameLayout mCommentLt;

    private ImageView mInvalidIv;

    private FrameLayout mQuestionLt;

    private FrameLayout mMessageLt;

    /**
     * ui data
     */

    private Answer mAnswer;

    /**
     * Builds the whole row at once; no answer is bound until update is called, so no click handler
     * may fire before that.
     */
    public AnswerResultItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflating with this as the parent attaches item_answer_result under this LinearLayout, so
     * the views looked up below are its children. Each listener reads mAnswer only when clicked,
     * so rebinding through update retargets them with no need to reinstall.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(context, R.layout.item_answer_result, this);
        mPortraitLt = (PortraitTopView) view.findViewById(R.id.lt_portrait);
        // The portrait header shows the verify mark but not the time; the time goes in the bottom
        // text instead.
        mPortraitLt.setVerifyVisible(true);
        mPortraitLt.setTimeVisible(false);
        mMenuMoreIv = (ImageView) view.findViewById(R.id.iv_menu_more);
        mDetailTv = (TextView) view.findViewById(R.id.tv_detail);
        mAudioView = (AudioView) view.findViewById(R.id.v_audio);
        mPicIv = (ImageView) view.findViewById(R.id.iv_pic);
        mPicIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the full image for whichever answer is bound when the click happens.
                Utils.startSingleImageActivity(getContext(),
                        mAnswer.getPicInfo());
            }
        });
        mCardsView = (CardsView) view.findViewById(R.id.lt_cards);
        mPoisView = (PoisView) view.findViewById(R.id.lt_pois);
        mProductsView = (ProductsView) view.findViewById(R.id.lt_products);
        mHotelProductsView = (HotelProductsView) view
                .findViewById(R.id.lt_hotel_products);
        mLocationView = (LocationView) view.findViewById(R.id.v_location);
        mLocationView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the bound answer's coordinates and address to the map helper.
                Utils.openMap(getContext(), mAnswer.getLat(), mAnswer.getLng(),
                        mAnswer.getAddress());
            }
        });
        mTimeBottomTv = (TextView) view.findViewById(R.id.tv_time_bottom);
        mSourceBottomTv = (TextView) view.findViewById(R.id.tv_source_bottom);
        mAnswerTv = (TextView) view.findViewById(R.id.tv_answer);
        mAnswerTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through goAnswer, which blocks non-service users when the question no
                // longer accepts replies.
                goAnswer(getContext().getString(R.string.questiondetail_answer));
            }
        });
        mCountTv = (TextView) view.findViewById(R.id.tv_count);
        mCommentLt = (FrameLayout) view.findViewById(R.id.lt_comment);
        mCommentLt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the shared comment dialog in invalid mode.
                invalid();
            }
        });
        mInvalidIv = (ImageView) view.findViewById(R.id.iv_invalid);
        mQuestionLt = (FrameLayout) view.findViewById(R.id.lt_question);
        mQuestionLt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flow as the answer button, only with a different title passed to the
                // composer.
                goAnswer(getContext().getString(R.string.requestion));
            }
        });
        mMessageLt = (FrameLayout) view.findViewById(R.id.lt_message);
        mMessageLt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the service detail page for the answer author's goods id.
                message();
            }
        });
    }

    /**
     * Binds an answer and works out every button and menu flag from it, then applies them. It is
     * called again after a successful count or invalid mark, so every visibility and listener it
     * touches must be reset on each call, never only switched on. The question must be non-null,
     * because its user info is read without a check.
     */
    public void update(Answer answer) {
        mAnswer = answer;

        // The created time is passed here even though the header's time display is turned off in
        // init.
        mPortraitLt.bind(mAnswer.getUserInfo(), mAnswer.getCreated());
        mDetailTv.setText(mAnswer.getDetail());
        // Audio is shown only when audio info is present; update is called again on it so a reused
        // row shows the new clip.
        if (mAnswer.getAudioInfo() == null) {
            mAudioView.setVisibility(View.GONE);
        } else {
            mAudioView.setVisibility(View.VISIBLE);
            mAudioView.update(mAnswer.getAudioInfo());
        }
        // The picture is left to the resize helper, with no visibility toggle here.
        Utils.setResizeImage(getContext(), mPicIv, mAnswer.getPicInfo(),
                PicInfo.PicType.MIDDLE);
        // The cards, pois, products and hotel product lists are read with isEmpty directly, so
        // each must be non-null; an empty list hides its section.
        if (mAnswer.getCards().isEmpty()) {
            mCardsView.setVisibility(View.GONE);
        } else {
            mCardsView.setVisibility(View.VISIBLE);
            mCardsView.update(mAnswer.getCards());
        }
        if (mAnswer.getPois().isEmpty()) {
            mPoisView.setVisibility(View.GONE);
        } else {
            mPoisView.setVisibility(View.VISIBLE);
            mPoisView.setPois(mAnswer.getPois());
        }
        if (mAnswer.getProducts().isEmpty()) {
            mProductsView.setVisibility(View.GONE);
        } else {
            mProductsView.setVisibility(View.VISIBLE);
            mProductsView.update(mAnswer.getProducts());
        }
        if (mAnswer.getHotelProducts().isEmpty()) {
            mHotelProductsView.setVisibility(View.GONE);
        } else {
            mHotelProductsView.setVisibility(View.VISIBLE);
            mHotelProductsView.update(mAnswer.getHotelProducts());
        }
        // The location view gets an empty first argument and only the address.
        mLocationView.update("", mAnswer.getAddress());
        // created is treated as seconds and scaled to milliseconds. The 1000L makes the product a
        // long, so a value such as 1,500,000,000 seconds becomes 1,500,000,000,000 ms without
        // passing int's limit of 2,147,483,647.
        mTimeBottomTv.setText(Utils.formatDate2(getContext(), new Date(
                mAnswer.getCreated() * 1000L)));
        // The source label shows only to a daren viewer, and only when the answer has a source
        // with a non-empty company name; in every other case it is hidden.
        if (UserUtils.isDaren(LoginUser.getUser(getContext()))
                && mAnswer.getSource() != null
                && !TextUtils.isEmpty(mAnswer.getSource().getCompanyName())) {
            mSourceBottomTv.setVisibility(View.VISIBLE);
            mSourceBottomTv.setText(getResources().getString(
                    R.string.source_from, mAnswer.getSource().getCompanyName()));
        } else {
            mSourceBottomTv.setVisibility(View.GONE);
        }

        /**
         * 答案类别：0-无  1-回答  2-关闭
         */
        int answerType = 0;
        /**
         * 计数类别：0-无  1-未计数 2-已计数
         */
        int countType = 0;
        // These four flags control buttons shown directly in the row; all start false, and each
        // branch below sets the ones it needs.
        boolean commentBtnVisible = false;
        boolean invalidIconVisible = false;
        boolean questionBtnVisible = false;
        boolean messageBtnVisible = false;

        // These six flags choose the entries in the more menu; if all stay false, the menu icon is
        // hidden.
        boolean historyQuestionVisible = false;
        boolean reportVisible = false;
        boolean messageVisible = false;
        boolean askVisible = false;
        boolean editVisible = false;
        boolean deleteVisible = false;

        // The three role branches all compare ids first: is the answer's author id equal to the
        // question's author id?
        Question question = mAnswer.getQuestion();
        // Service viewer branch.
        if (UserUtils.isService(LoginUser.getUser(getContext()))) {
            // In this case the answer author and question author share an id. The history entry
            // and delete are offered, and whether the question accepts replies picks answer button
            // type 1 or 2.
            if (mAnswer.getUserInfo().getId()
                    .equals(question.getUserInfo().getId())) {
                commentBtnVisible = false;
                messageBtnVisible = false;
                historyQuestionVisible = true;
                reportVisible = false;
                messageVisible = false;
                if (question.isReply()) {
                    answerType = 1;
                } else {
                    answerType = 2;
                }
                // Only attr 2 turns on the ask entry and a count button. markHide 1 hides the
                // count; otherwise mark above zero gives 2 (counted) and zero gives 1 (clickable).
                // For example markHide 0 with mark 0 gives countType 1.
                if (question.getAttr() == 2) {
                    askVisible = true;
                    if (mAnswer.getMarkHide() == 1) {
                        countType = 0;
                    } else if (mAnswer.getMark() > 0) {
                        countType = 2;
                    } else {
                        countType = 1;
                    }
                } else {
                    askVisible = false;
                }
                deleteVisible = true;
            } else {
                // Answers by anyone else: the comment button stays hidden, and a bad count above
                // zero only shows the invalid icon. The report and delete entries are offered.
                if (mAnswer.getBadCount() == 0) {
                    commentBtnVisible = false;
                    invalidIconVisible = false;
                } else {
                    commentBtnVisible = false;
                    invalidIconVisible = true;
                }
                questionBtnVisible = false;
                messageBtnVisible = false;
                historyQuestionVisible = false;
                reportVisible = true;
                // A non-zero goods id is what makes the message entry available; message() later
                // opens that id.
                if (mAnswer.getUserInfo()
                        .getGoodsId() != 0) {
                    messageVisible = true;
                } else {
                    messageVisible = false;
                }
                askVisible = false;
                editVisible = false;
                deleteVisible = true;
            }
        } else if (UserUtils.isDaren(LoginUser.getUser(getContext()))) {
            if (mAnswer.getUserInfo().getId()
                    .equals(question.getUserInfo().getId())) {
                // When the author also owns the question and is the viewer, every flag stays
                // false.
                if (mAnswer.getUserInfo().equals(
                        LoginUser.getUser(getContext()))) {
                    /**
                     * 达人自己的私密答案，达人自己不能comment
                     */
                    commentBtnVisible = false;
                    messageBtnVisible = false;
                    historyQuestionVisible = false;
                    reportVisible = false;
                    messageVisible = false;
                    askVisible = false;
                    editVisible = false;
                    deleteVisible = false;
                } else {
                    commentBtnVisible = false;
                    messageBtnVisible = false;
                    historyQuestionVisible = true;
                    reportVisible = false;
                    messageVisible = false;
                    askVisible = false;
                    // A question that accepts replies gives answer type 1. With attr 2, belong "t"
                    // counts by mark. Status 2 or 3 keeps ask but resets the answer and count
                    // types to 0. Any other status counts by mark. For example, replying, attr 2,
                    // belong not "t" and status 3 gives ask only.
                    if (question.isReply()) {
                        answerType = 1;
                        if (question.getAttr() == 2) {
                            if ("t".equals(question.getBelong())) {
                                askVisible = true;
                                if (mAnswer.getMarkHide() == 1) {
                                    countType = 0;
                                } else if (mAnswer.getMark() > 0) {
                                    countType = 2;
                                } else {
                                    countType = 1;
                                }
                            } else if (question.getStatus() == 2) {
                                askVisible = true;
                                answerType = 0;
                                countType = 0;
                            } else if (question.getStatus() == 3) {
                                askVisible = true;
                                answerType = 0;
                                countType = 0;
                            } else {
                                askVisible = true;
                                if (mAnswer.getMarkHide() == 1) {
                                    countType = 0;
                                } else if (mAnswer.getMark() > 0) {
                                    countType = 2;
                                } else {
                                    countType = 1;
                                }
                            }
                        }
                    } else {
                        answerType = 2;
                    }
                    editVisible = false;
                    deleteVisible = false;
                }
            } else {
                // The answer is by someone other than the question author. The viewer's own answer
                // gets nothing. The question owner gets the comment or invalid state, plus a
                // message button when a goods id is set. Anyone else gets the report entry, plus a
                // message entry when a goods id is set.
                if (mAnswer.getUserInfo().equals(
                        LoginUser.getUser(getContext()))) {
                    commentBtnVisible = false;
                    invalidIconVisible = false;
                    questionBtnVisible = false;
                    messageBtnVisible = false;
                    historyQuestionVisible = false;
                    reportVisible = false;
                    messageVisible = false;
                    askVisible = false;
                    editVisible = false;
                    deleteVisible = false;
                } else if (question.getUserInfo().equals(
                        LoginUser.getUser(getContext()))) {
                    // The comment button shows only while the bad count is zero; once any bad mark
                    // exists, the invalid icon takes its place.
                    if (mAnswer.getBadCount() == 0) {
                        commentBtnVisible = true;
                        invalidIconVisible = false;
                    } else {
                        commentBtnVisible = false;
                        invalidIconVisible = true;
                    }
                    questionBtnVisible = true;
                    if (mAnswer.getUserInfo()
                            .getGoodsId() != 0) {
                        messageBtnVisible = true;
                    } else {
                        messageBtnVisible = false;
                    }
                    historyQuestionVisible = false;
                    reportVisible = false;
                    messageVisible = false;
                    askVisible = false;
                    editVisible = false;
                    deleteVisible = false;
                } else {
                    if (mAnswer.getBadCount() == 0) {
                        commentBtnVisible = false;
                        invalidIconVisible = false;
                    } else {
                        commentBtnVisible = false;
                        invalidIconVisible = true;
                    }
                    questionBtnVisible = false;
                    messageBtnVisible = false;
                    historyQuestionVisible = false;
                    reportVisible = true;
                    if (mAnswer.getUserInfo()
                            .getGoodsId() != 0) {
                        messageVisible = true;
                    } else {
                        messageVisible = false;
                    }
                    askVisible = false;
                    editVisible = false;
                    deleteVisible = false;
                }
            }
        } else {
            // When the author and the question owner share an id, both sub-cases clear every flag.
            if (mAnswer.getUserInfo().getId()
                    .equals(question.getUserInfo().getId())) {
                if (mAnswer.getUserInfo().equals(
                        LoginUser.getUser(getContext()))) {
                    commentBtnVisible = false;
                    invalidIconVisible = false;
                    questionBtnVisible = false;
                    messageBtnVisible = false;
                    historyQuestionVisible = false;
                    reportVisible = false;
                    messageVisible = false;
                    askVisible = false;
                    editVisible = false;
                    deleteVisible = false;
                } else {
                    commentBtnVisible = false;
                    invalidIconVisible = false;
                    questionBtnVisible = false;
                    messageBtnVisible = false;
                    historyQuestionVisible = false;
                    reportVisible = false;
                    messageVisible = false;
                    askVisible = false;
                    editVisible = false;
                    deleteVisible = false;
                }
            } else if (mAnswer.getUserInfo().equals(
                    LoginUser.getUser(getContext()))) {
                commentBtnVisible = false;
                invalidIconVisible = false;
                questionBtnVisible = false;
                messageBtnVisible = false;
                historyQuestionVisible = false;
                reportVisible = false;
                messageVisible = false;
                askVisible = false;
                editVisible = false;
                deleteVisible = false;
            } else if (question.getUserInfo().equals(
                    LoginUser.getUser(getContext()))) {
                if (mAnswer.getBadCount() == 0) {
                    commentBtnVisible = true;
                    invalidIconVisible = false;
                } else {
                    commentBtnVisible = false;
                    invalidIconVisible = true;
                }
                questionBtnVisible = true;
                if (mAnswer.getUserInfo()
                        .getGoodsId() != 0) {
                    messageBtnVisible = true;
                } else {
                    messageBtnVisible = false;
                }
                historyQuestionVisible = false;
                reportVisible = false;
                messageVisible = false;
                askVisible = false;
                editVisible = false;
                deleteVisible = false;
            } else {
                if (mAnswer.getBadCount() == 0) {
                    commentBtnVisible = false;
                    invalidIconVisible = false;
                } else {
                    commentBtnVisible = false;
                    invalidIconVisible = true;
                }
                questionBtnVisible = false;
                if (mAnswer.getUserInfo()
                        .getGoodsId() != 0) {
                    messageBtnVisible = true;
                } else {
                    messageBtnVisible = false;
                }
                historyQuestionVisible = false;
                reportVisible = false;
                messageVisible = false;
                askVisible = false;
                editVisible = false;
                deleteVisible = false;
            }
        }

        /**
         * 判断自己的答案是否可编辑
         */

        if (LoginUser.isLogin(getContext())
                && LoginUser.getUser(getContext()).equals(mAnswer.getUserInfo())) {
            editVisible = true;
        } else {
            editVisible = false;
        }

        /**
         * 显示答案控制
         */
        if (answerType == 1) {
            mAnswerTv.setVisibility(View.VISIBLE);
            mAnswerTv.setText(R.string.questiondetail_answer);
            mAnswerTv.setTextColor(getResources().getColor(
                    android.R.color.white));
            mAnswerTv.setBackgroundResource(R.drawable.button_orange_normal);
        } else if (answerType == 2) {
            mAnswerTv.setVisibility(View.VISIBLE);
            mAnswerTv.setText(R.string.questiondetail_close);
            mAnswerTv
                    .setTextColor(getResources().getColor(android.R.color.white));
            mAnswerTv.setBackgroundResource(R.drawable.button_dark_grey);
        } else {
            mAnswerTv.setVisibility(View.GONE);
        }
        /**
         * 计数控制
         */
        if (countType == 1) {
            mCountTv.setVisibility(View.VISIBLE);
            mCountTv.setText(R.string.questiondetail_count);
            mCountTv.setTextColor(getResources().getColor(
                    R.color.tb_light_grey));
            mCountTv.setBackgroundResource(R.drawable.button_grey_hollow);
            mCountTv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    countAnswer(mAnswer);
                }
            });
        } else if (countType == 2) {
            mCountTv.setVisibility(View.VISIBLE);
            mCountTv.setText(R.string.questiondetail_counted);
            mCountTv.setTextColor(getResources().getColor(
                    android.R.color.white));
            mCountTv.setBackgroundResource(R.drawable.button_dark_grey);
            // The listener is cleared so that a row which went from clickable to counted, after a
            // refresh, cannot send a second count.
            mCountTv.setOnClickListener(null);
        } else {
            mCountTv.setVisibility(View.GONE);
        }

        if (commentBtnVisible) {
            mCommentLt.setVisibility(View.VISIBLE);
        } else {
            mCommentLt.setVisibility(View.GONE);
        }

        if (invalidIconVisible) {
            mInvalidIv.setVisibility(View.VISIBLE);
        } else {
            mInvalidIv.setVisibility(View.GONE);
        }

        if (questionBtnVisible) {
            mQuestionLt.setVisibility(View.GONE);
        } else {
            mQuestionLt.setVisibility(View.GONE);
        }

        if (messageBtnVisible) {
            mMessageLt.setVisibility(View.VISIBLE);
        } else {
            mMessageLt.setVisibility(View.GONE);
        }

        // The more icon appears only when at least one menu entry is on.
        if (historyQuestionVisible || reportVisible || messageVisible
                || askVisible || editVisible || deleteVisible) {
            mMenuMoreIv.setVisibility(View.VISIBLE);

            // The flags are reassigned above, so they are not effectively final; they are copied
            // into finals so the anonymous listener can capture them.
            final boolean menuHistoryQuestion = historyQuestionVisible;
            final boolean menuReport = reportVisible;
            final boolean menuMessage = messageVisible;
            final boolean menuAsk = askVisible;
            final boolean menuEdit = editVisible;
            final boolean menuDelete = deleteVisible;
            mMenuMoreIv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showMenuMoreDialog(menuHistoryQuestion, menuReport,
                            menuMessage, menuAsk, menuEdit, menuDelete);
                }
            });
        } else {
            mMenuMoreIv.setVisibility(View.GONE);
        }
    }

    /**
     * Refuses quietly when no answer or question is bound. A question that no longer accepts
     * replies shows an error, unless the viewer is a service user. Otherwise it opens SendActivity
     * in re-answer mode with the given title and the answer.
     */
    private void goAnswer(String title) {
        if (mAnswer == null) {
            return;
        }

        if (mAnswer.getQuestion() == null) {
            return;
        }

        if (!mAnswer.getQuestion().isReply()
                && !UserUtils.isService(LoginUser.getUser(getContext()))) {
            MessageHelper.getInstance()
                    .showErrorMessage(R.string.question_closed);
        } else {
            Intent intent = new Intent(getContext(), SendActivity.class);
            intent.putExtra("composer_type",
                    ComposerType.SEND_REANSWER.getCode());
            intent.putExtra("title", title);
            intent.putExtra("answer", mAnswer);
            getContext().startActivity(intent);
        }
    }

    /**
     * Sends the count request with the application context. On success, the callback adds one to
     * mAnswer's mark and calls update. With markHide not 1, that moves countType from 1 to 2, so
     * the button becomes the counted state with no listener. For example, mark 0 becomes 1, which
     * is counted.
     */
    private void countAnswer(Answer answer) {
        if (answer == null) {
            return;
        }

        if (answer.getQuestion() == null) {
            return;
        }

        CountQuestionTask task = new CountQuestionTask(
                RenvirioApplication.mContext, LoginUser.getId(), answer
                .getQuestion().getId(), answer.getId(),
                new CountQuestionTask.CountQuestionTaskResult() {

                    @Override
                    public void onTaskResult(ResultBean result) {
                        // Only a result that checkNetResult accepts changes state; the server's
                        // message is then shown.
                        if (MessageHelper.getInstance().checkNetResult(result)) {
                            mAnswer.setMark(mAnswer.getMark() + 1);
                            update(mAnswer);
                            MessageHelper.getInstance().showErrorMessage(
                                    result.getMessage());
                        }
                    }
                });
        task.execute();
    }

    private void invalid() {
        showCommentDialog(true);
    }

    /**
     * goodsId is turned into a string for the service detail helper. Both the button and the menu
     * entry are shown only when it is non-zero.
     */
    private void message() {
        Utils.openLocalServiceDetail(
                getContext(), String.valueOf(mAnswer
                        .getUserInfo()
                        .getGoodsId()));
    }

    /**
     * Builds a fresh menu dialog each time, with the given flags and a fixed false first option.
     * Result codes 1 to 6 map to history, report, message, turn-ask, edit and delete; any other
     * code does nothing.
     */
    private void showMenuMoreDialog(final boolean historyQuestionVisible,
            final boolean reportVisible, final boolean messageVisible,
            final boolean askVisible, final boolean editVisible,
            final boolean deleteVisible) {
        MenuMoreDialog dialog = new MenuMoreDialog(getContext(), false,
                historyQuestionVisible, reportVisible, messageVisible,
                askVisible, editVisible, deleteVisible,
                new MenuMoreDialog.DialogItemListener() {

                    @Override
                    public void onClick(int result) {
                        if (result == 1) {// 历史问题
                            historyQuestions();
                        } else if (result == 2) {// 举报
                            report();
                        } else if (result == 3) {// 单独咨询
                            message();
                        } else if (result == 4) {// 转Ask问题
                            showTurnAskDialog();
                        } else if (result == 5) {// 编辑答案
                            editAnswer();
                        } else if (result == 6) {// 删除答案
                            showDeleteDialog();
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Opens the profile questions screen for the answer author's id and passes the question along.
     */
    private void historyQuestions() {
        Intent intent = new Intent(getContext(), ProfileQuestionsActivity.class);
        intent.putExtra("user_id", mAnswer
                .getUserInfo().getId());
        intent.putExtra("question",
                mAnswer.getQuestion());
        getContext().startActivity(intent);
    }

    /**
     * Opens the same dialog as invalid(), but in report mode.
     */
    private void report() {
        showCommentDialog(false);
    }

    /**
     * The dialog and its comment view are built once and reused for both the invalid and report
     * flows. The invalid flag read by onOkClick, the title icon, the answer id and the comment
     * title are refreshed on every call.
     */
    private void showCommentDialog(final boolean invalid) {
        if (mCommentDialog == null) {
            mCommentDialog = new TDialog(getContext(),
                    new TDialog.OnDialogButtonClickListener() {

                @Override
                public void onOkClick(TDialog dialog) {
                    // A false result leaves the dialog open, so the user can finish logging in or
                    // fill in a reason. True only means the request was sent.
                    boolean isAuthenticated = true;
                    if (mCommentInvalid) {
                        isAuthenticated = invalidAnswer();
                    } else {
                        isAuthenticated = reportAnswer();
                    }

                    if (isAuthenticated) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelClick(TDialog dialog) {

                }
            });
            mCommentDialog.setOkText(getContext().getString(R.string.publish));
            mInvalidAnswerCommentView = new InvalidAnswerCommentView(
                    getContext());
            mCommentDialog.setView(mInvalidAnswerCommentView);
        }
        mCommentInvalid = invalid;
        mCommentDialog
                .setTitle(invalid ? R.drawable.icon_dialog_answer_invalid
                        : R.drawable.icon_dialog_answer_report);
        mInvalidAnswerCommentView.setAnswerId(mAnswer.getId());
        if (invalid) {
            mInvalidAnswerCommentView.setCommentTitle(getContext().getString(
                    R.string.invalid_answer_comment));
        } else {
            mInvalidAnswerCommentView.setCommentTitle(getContext().getString(
                    R.string.report_answer_comment));
        }
        // The show call is skipped when the dialog is already open, because the content above was
        // just updated on it in place.
        if (!mCommentDialog.isShowing()) {
            mCommentDialog.show();
        }
    }

    /**
     * The confirm handler closes the dialog before calling deleteAnswer and ignores its result. A
     * user who is not logged in is still sent to login, but the dialog is already gone.
     */
    private void showDeleteDialog() {
        if (mDeleteDialog == null) {
            mDeleteDialog = new TDialog(getContext(),
                    new TDialog.OnDialogButtonClickListener() {

                @Override
                public void onOkClick(TDialog dialog) {
                    dialog.dismiss();
                    deleteAnswer();
                }

                @Override
                public void onCancelClick(TDialog dialog) {
                }
            });
            mDeleteDialog.setTitle(R.drawable.icon_prompt_delete);
            View quitView = View.inflate(getContext(),
                    R.layout.view_notify_delete, null);
            mDeleteDialog.setView(quitView);
        }
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * Returns false, and sends nothing, when no one is logged in (login is started) or when both
     * the grade id and the comment are empty; either one alone is enough. Otherwise it sends a
     * CommentAnswerTask with type 1 and returns true.
     */
    private boolean invalidAnswer() {
        boolean isAuthenticated = true;

        if (!LoginUser.isLogin(getContext())) {
            MessageHelper.getInstance()
                    .showErrorMessage(R.string.message_no_login);
            Utils.login(getContext());
            isAuthenticated = false;
        } else if (TextUtils.isEmpty(mInvalidAnswerCommentView.getGradeId())
                && TextUtils.isEmpty(mInvalidAnswerCommentView.getComment())) {
            MessageHelper.getInstance().showErrorMessage(
                    R.string.invalid_answer_comment_empty);
            isAuthenticated = false;
        } else {
            CommentAnswerTask task = new CommentAnswerTask(getContext(),
                    LoginUser.getId(), mAnswer.getId(), 1,
                    mInvalidAnswerCommentView.getGradeId(),
                    mInvalidAnswerCommentView.getComment(),
                    new CommentAnswerTask.CommentAnswerTaskResult() {

                        @Override
                        public void onTaskResult(ResultBean result) {
                            if (MessageHelper.getInstance().checkNetResult(result)) {
                                MessageHelper.getInstance().showErrorMessage(
                                        result.getMessage());
                                // The shared comment view keeps the answer id it was opened for.
                                // The bad count is raised only if that id still matches the bound
                                // answer, so a row rebound to a different answer is not changed.
                                // Going from 0 to 1 then hides the comment button and shows the
                                // invalid icon.
                                if (mInvalidAnswerCommentView != null
                                        && mAnswer
                                        .getId()
                                        .equals(mInvalidAnswerCommentView
                                                .getAnswerId())) {
                                    mAnswer.setBadCount(mAnswer.getBadCount() + 1);
                                    update(mAnswer);
                                }
                            }
                        }
                    });
            task.execute();
        }

        return isAuthenticated;
    }

    /**
     * Same checks and return rules as invalidAnswer, with the report wording. A successful report
     * only shows the server message and leaves the row unchanged.
     */
    private boolean reportAnswer() {
        boolean isAuthenticated = true;

        if (!LoginUser.isLogin(getContext())) {
            MessageHelper.getInstance()
                    .showErrorMessage(R.string.message_no_login);
            Utils.login(getContext());
            isAuthenticated = false;
        } else if (TextUtils.isEmpty(mInvalidAnswerCommentView.getGradeId())
                && TextUtils.isEmpty(mInvalidAnswerCommentView.getComment())) {
            MessageHelper.getInstance().showErrorMessage(
                    R.string.report_answer_comment_empty);
            isAuthenticated = false;
        } else {
            ReportAnswerTask task = new ReportAnswerTask(getContext(),
                    LoginUser.getId(), mAnswer.getId(), 1,
                    mInvalidAnswerCommentView.getGradeId(),
                    mInvalidAnswerCommentView.getComment(),
                    new ReportAnswerTask.ReportAnswerTaskResult() {

                        @Override
                        public void onTaskResult(ResultBean result) {
                            if (MessageHelper.getInstance().checkNetResult(result)) {
                                MessageHelper.getInstance().showErrorMessage(
                                        result.getMessage());
                            }
                        }
                    });
            task.execute();
        }

        return isAuthenticated;
    }

    /**
     * Sends a hide request with the question id, answer id and author id. On success it only shows
     * the server message; the row itself is not removed or refreshed here.
     */
    private boolean deleteAnswer() {
        boolean isAuthenticated = true;

        if (!LoginUser.isLogin(getContext())) {
            MessageHelper.getInstance()
                    .showErrorMessage(R.string.message_no_login);
            Utils.login(getContext());
            isAuthenticated = false;
        } else {
            HideAnswerTask task = new HideAnswerTask(getContext(),
                    LoginUser.getId(), mAnswer.getQuestion().getId(),
                    mAnswer.getId(), mAnswer.getUserInfo().getId(),
                    new HideAnswerTask.HideAnswerTaskResult() {

                        @Override
                        public void onTaskResult(ResultBean result) {
                            if (MessageHelper.getInstance().checkNetResult(result)) {
                                MessageHelper.getInstance().showErrorMessage(
                                        result.getMessage());
                            }
                        }
                    });
            task.execute();
        }

        return isAuthenticated;
    }

    /**
     * The confirm handler reads mAnswer at click time, so it acts on whichever answer is bound
     * when OK is pressed.
     */
    private void showTurnAskDialog() {
        if (mTurnAskDialog == null) {
            mTurnAskDialog = new TDialog(getContext(),
                    new TDialog.OnDialogButtonClickListener() {

                @Override
                public void onOkClick(TDialog dialog) {
                    dialog.dismiss();
                    turnAsk(mAnswer);
                }

                @Override
                public void onCancelClick(TDialog dialog) {
                }
            });
            mTurnAskDialog.setTitle(R.drawable.icon_turn_ask);
            View quitView = View.inflate(getContext(), R.layout.view_turn_ask,
                    null);
            mTurnAskDialog.setView(quitView);
        }
        if (!mTurnAskDialog.isShowing()) {
            mTurnAskDialog.show();
        }
    }

    /**
     * Returns early when there is no answer or question. The task runs with the application
     * context, and success only shows the server's message.
     */
    private void turnAsk(Answer answer) {
        if (answer == null) {
            return;
        }

        if (answer.getQuestion() == null) {
            return;
        }

        TurnAskTask task = new TurnAskTask(RenvirioApplication.mContext,
                LoginUser.getId(), answer.getQuestion().getId(),
                answer.getId(), new TurnAskTask.TurnAskTaskResult() {

                    @Override
                    public void onTaskResult(ResultBean result) {
                        if (MessageHelper.getInstance().checkNetResult(result)) {
                            MessageHelper.getInstance().showErrorMessage(
                                    result.getMessage());
                        }
                    }
                });
        task.execute();

    }

    /**
     * Opens SendActivity in edit mode for the bound answer, with the send-answer title. The menu
     * offers this only when the logged-in user wrote the answer.
     */
    private void editAnswer() {
        if (mAnswer == null) {
            return;
        }

        Intent intent = new Intent(getContext(), SendActivity.class);
        intent.putExtra("composer_type",
                ComposerType.EDIT_ANSWER.getCode());
        intent.putExtra("title",
                getContext().getString(R.string.titlebar_send_answer));
        intent.putExtra("answer", mAnswer);
        getContext().startActivity(intent);
    }
}
