/*
 * Shows the signed-in user's received paid questions as a paged list and lets the user choose
 * between two sort orders, each served by its own request task. The list view asks for each page
 * through its page listener, and loadData picks the task from mAnswerOrder and hands the result
 * back to the list through MessageHelper. The chosen order is loaded from shared preferences
 * before the first load and saved again whenever the user picks a different option in the
 * title-bar popup. A "rush_question" broadcast or a new intent reloads the list.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvirio.android.adapter.QuestionListAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.GetMoneyAnswerTimeTask;
import com.renvirio.android.task.GetNeedMoneyAnswerTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class ReceivedPayQuestionListActivity extends BaseActivity {

    /**
     * Name of the preferences file and the boolean key under which the chosen sort order is
     * stored.
     */
    private static final String ORDER_SP = "order_sp";
    private static final String PAY_QUESTIONLIST = "pay_questionlist";
    private BroadcastReceiver mReceiver;
    private TitleBar mTitleBar;
    private TListView mPullDownView;
    private QuestionListAdapter mAdapter;
    private PopupWindow mPopup;
    private View mPopView;
    private TextView mQuestionOrderTv;
    private TextView mAnswerOrderTv;
    /**
     * True selects GetMoneyAnswerTimeTask and false selects GetNeedMoneyAnswerTask in loadData;
     * read in onCreate and changed only through order().
     */
    private boolean mAnswerOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        mTitleBar = (TitleBar) this.findViewById(R.id.titlebar);
        mTitleBar.initTitleBar(TitleBarIcon.ICON_BACK, R.string.titlebar_received_pay_questions,
                TitleRightIcon.TEXT_ORDER);
        mTitleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the current order so the popup can highlight the option that is already
                // active.
                showOrderPrompt(mAnswerOrder);
            }
        });

        mPullDownView = (TListView) this.findViewById(R.id.pd_list);
        mPullDownView.setEmptyType(EmptyType.QUESTIONS);
        mAdapter = new QuestionListAdapter(ReceivedPayQuestionListActivity.this, true, false, true);
        // The list calls onPageSelected with the page it needs, both on the first update and on
        // reloads, so all fetching goes through loadData.
        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                loadData(page);
            }
        });
        mPullDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.startQuestionDetailActivity(ReceivedPayQuestionListActivity.this, mAdapter.getItem(position));
            }
        });

        // Reloads the whole list when a "rush_question" broadcast arrives; the receiver stays
        // registered until onDestroy.
        mReceiver = new BroadcastReceiver() {
            
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("rush_question".equals(intent.getAction())) {
                    mPullDownView.reload();
                }
            }
        };
        IntentFilter intent = new IntentFilter();
        intent.addAction("rush_question");
        registerReceiver(mReceiver, intent);

        // Must run before firstUpdate, because the first page request reads mAnswerOrder to choose
        // its task.
        mAnswerOrder = getOrder();

        mPullDownView.firstUpdate();

        // Opening this screen resets the unread count of paid questions for the current user.
        MessageUnread.getInstance(LoginUser.getUser(this)).clearPayQuestionNum();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When the running activity is handed a new intent, it keeps its state and only refreshes
        // the list.
        mPullDownView.reload();
    }

    private void loadData(int page) {
        // Both branches pass the same user id and page, and both handle the result the same way;
        // only the request task differs.
        if (mAnswerOrder) {
            GetMoneyAnswerTimeTask task = new GetMoneyAnswerTimeTask(this, LoginUser.getId(), page,
                    new GetMoneyAnswerTimeTask.GetMoneyAnswerTimeTaskResult() {
                        
                        @Override
                        public void onTaskResult(QuestionList result) {
                            MessageHelper.getInstance().checkNetResult(mPullDownView, result);
                        }
                    });
            task.execute();
        } else {
            GetNeedMoneyAnswerTask task = new GetNeedMoneyAnswerTask(this, LoginUser.getId(), page,
                    new GetNeedMoneyAnswerTask.GetNeedMoneyAnswerTaskResult() {
                        
                        @Override
                        public void onTaskResult(QuestionList result) {
                            MessageHelper.getInstance().checkNetResult(mPullDownView, result);
                        }
                    });
            task.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registerReceiver call in onCreate, so the broadcast no longer reaches this
        // destroyed activity.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }

        super.onDestroy();
    }

    /**
     * The popup and its two option views are built once, on the first call, and reused; each later
     * call only re-applies the window flags, shows the popup again and recolors the options.
     */
    public void showOrderPrompt(boolean answerOrder) {
        if (mPopup == null) {
            mPopView = View.inflate(this, R.layout.view_questionlist_order, null);
            mQuestionOrderTv = (TextView) mPopView.findViewById(R.id.tv_order_question);
            mAnswerOrderTv = (TextView) mPopView.findViewById(R.id.tv_order_answer);
            mQuestionOrderTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Choosing the question option sets the order to false, and the answer option
                    // sets it to true; both close the popup afterwards.
                    order(false);
                    mPopup.dismiss();
                }
            });
            mAnswerOrderTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    order(true);
                    mPopup.dismiss();
                }
            });
            // The popup is 120 dp wide with wrapping height; the focusable flag passed here is
            // turned off again below on every show.
            mPopup = new PopupWindow(mPopView, Utils.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_prompt_right));
        }
        mPopup.setFocusable(false);
        mPopup.setClippingEnabled(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setTouchable(true);
        mPopup.update();

        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mPopup.dismiss();
            }
        });

        // The x offset is the screen width minus the popup view's width, which pushes the popup
        // toward the right edge under the title bar; for example, a 1080 px screen and a 360 px
        // popup give an offset of 720. The y offset of -11 dp lifts it up to overlap the bottom of
        // the title bar.
        mPopup.showAsDropDown(mTitleBar, Utils.getWindowRect(this).widthPixels - mPopView.getWidth(),
                Utils.dip2px(this, -11));

        // The active order is shown in orange and the other one in dark grey.
        if (answerOrder) {
            mQuestionOrderTv.setTextColor(getResources().getColor(R.color.tb_dark_grey));
            mAnswerOrderTv.setTextColor(getResources().getColor(R.color.tb_orange));
        } else {
            mQuestionOrderTv.setTextColor(getResources().getColor(R.color.tb_orange));
            mAnswerOrderTv.setTextColor(getResources().getColor(R.color.tb_dark_grey));
        }
    }

    /**
     * The preference is written only when the choice changes, but picking the same option again
     * still scrolls to the top and reloads from the first page.
     */
    private void order(boolean answerOrder) {
        if (mAnswerOrder != answerOrder) {
            mAnswerOrder = answerOrder;
            setOrder();
        }
        mPullDownView.setSelection(0);
        // firstUpdate is posted so that it runs on a later pass of the UI thread, after the scroll
        // to position 0 has been handled.
        mPullDownView.post(new Runnable() {
            
            @Override
            public void run() {
                mPullDownView.firstUpdate();
            }
        });
    }

    private boolean getOrder() {
        SharedPreferences sp = getSharedPreferences(ORDER_SP, Context.MODE_PRIVATE);
        // Returns false when nothing has been saved yet, so the first run uses
        // GetNeedMoneyAnswerTask.
        return sp.getBoolean(PAY_QUESTIONLIST, false);
    }
    
    private void setOrder() {
        SharedPreferences sp = getSharedPreferences(ORDER_SP, Context.MODE_PRIVATE);
        // commit writes synchronously on the UI thread and returns only after the value has been
        // stored.
        sp.edit().putBoolean(PAY_QUESTIONLIST, mAnswerOrder).commit();
    }
}
