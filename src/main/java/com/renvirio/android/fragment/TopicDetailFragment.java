/*
 * Shows one topic as a list header above a paged list of its answers. Every load of page 1 first
 * fetches the topic, either the home topic for the user's country or the topic with mTopicId,
 * stores it in mTopic and mTopicId, and then requests that page's answers. Later pages fetch
 * answers only, using the stored mTopicId and the filter in mType. updateHeader keeps the two list
 * headers and the fixed answer-count view in step with mTopic. A broadcast receiver, registered in
 * onCreateView and unregistered in onDestroyView, reloads the list on location changes and adjusts
 * local answer and favorite counts. setTopic and setHomeTopic are read by the first load, so they
 * take effect when called before the view is created.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.TopicAnswerResultListAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Topic;
import com.renvirio.android.model.TopicAnswerList;
import com.renvirio.android.model.TopicResult;
import com.renvirio.android.task.GetTopicAnswerTask;
import com.renvirio.android.task.GetTopicDetailTask;
import com.renvirio.android.task.GetTopicTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TopicAnswerNumView;
import com.renvirio.android.view.TopicDetailHeaderView;

public class TopicDetailFragment extends BaseFragment {

    private TListView mPullDownView;
    private TopicAnswerResultListAdapter mAdapter;

    private String mTopicId;
    private Topic mTopic;

    private TopicDetailHeaderView mTopicDetailHeaderView;
    /**
     * The same count view appears twice: one copy scrolls as a list header, and the other is fixed
     * in the layout and shown once the headers scroll away.
     */
    private TopicAnswerNumView mTopicAnswerNumHeaderView;
    private TopicAnswerNumView mTopicAnswerNumView;

    private BroadcastReceiver mReceiver;

    private int mType = 1; // 当前筛选类型
    /**
     * While true, page 1 loads the home topic and ignores mTopicId.
     */
    private boolean mHomeTopic = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_topic_detail, container, false);

        mPullDownView = (TListView) v.findViewById(R.id.pd_answer);
        mPullDownView.setEmptyType(EmptyType.QUESTION_DETAIL);
        mPullDownView.setDivider(getResources().getDrawable(R.drawable.bg_divider));
        mPullDownView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.tb_divider_height));

        mTopicDetailHeaderView = new TopicDetailHeaderView(getActivity());
        mTopicAnswerNumHeaderView = new TopicAnswerNumView(getActivity());

        mPullDownView.addHeaderView(mTopicDetailHeaderView);
        mPullDownView.addHeaderView(mTopicAnswerNumHeaderView);

        mTopicAnswerNumView = (TopicAnswerNumView) v.findViewById(R.id.v_answer_num);

        // Both count views share this listener, so a filter chosen in either one updates both
        // through updateHeader before the list reloads.
        TopicAnswerNumView.OnFilterListener onFilterListener = new TopicAnswerNumView.OnFilterListener() {

            @Override
            public void onFilter(int type) {
                mType = type;
                updateHeader();
                mPullDownView.reload();
            }
        };

        mTopicAnswerNumHeaderView.setOnFilterListener(onFilterListener);
        mTopicAnswerNumView.setOnFilterListener(onFilterListener);

        mAdapter = new TopicAnswerResultListAdapter(getActivity());

        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            @Override
            public void onPageSelected(final int page) {
                TopicDetailFragment.this.loadData(page);
            }
        });

        mPullDownView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts header rows, so 0 means the detail header is still at
                // the top and the fixed count view is hidden; scrolling past it shows the fixed
                // view.
                if (firstVisibleItem > 0) {
                    mTopicAnswerNumView.setVisibility(View.VISIBLE);
                } else {
                    mTopicAnswerNumView.setVisibility(View.GONE);
                }
            }
        });

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // A location change clears the list and restarts loading whether or not a topic is
                // loaded, since the home topic is chosen by country.
                if ("change_location".equals(intent.getAction())) {
                    mPullDownView.clear();
                    mPullDownView.firstUpdate();

                } else if (mTopic != null) {
                    if ("topic_answer_success".equals(intent.getAction())) {
                        if (mTopicId.equals(intent.getStringExtra("topic_id"))) {
                            // The count is raised locally for the header, and the reload then
                            // fetches the answer list again.
                            mTopic.setAnswerNum(mTopic.getAnswerNum() + 1);
                            updateHeader();
                            mPullDownView.reload();
                        }
                    } else if ("topic_favorite_success".equals(intent.getAction())) {
                        if (mTopicId.equals(intent.getStringExtra("topic_id"))) {
                            mTopic.setSave(true);
                            mTopic.setSaveNum(mTopic.getSaveNum() + 1);
                            updateHeader();
                        }
                    } else if ("topic_unfavorite_success".equals(intent.getAction())) {
                        if (mTopicId.equals(intent.getStringExtra("topic_id"))) {
                            mTopic.setSave(false);
                            mTopic.setSaveNum(mTopic.getSaveNum() - 1);
                            updateHeader();
                        }
                    }
                }
            }
        };
        IntentFilter intent = new IntentFilter();
        intent.addAction("change_location");
        intent.addAction("topic_answer_success");
        intent.addAction("topic_favorite_success");
        intent.addAction("topic_unfavorite_success");
        getActivity().registerReceiver(mReceiver, intent);

        // This runs while mTopic is still null, so the headers start hidden and the empty type set
        // above is replaced by TOPIC_HOME until a topic loads.
        updateHeader();
        mPullDownView.firstUpdate();

        return v;
    }

    private void loadData(final int page) {
        if (page == 1) {
            if (mHomeTopic) {
                // The home topic is requested with the user id and the Chinese name of the stored
                // country.
                new GetTopicTask(RenvirioApplication.mContext, LoginUser.getId(), LoginUser.getCountry(
                        RenvirioApplication.mContext).getCountryNameCn(), new GetTopicTask.GetTopicTaskResult() {

                    @Override
                    public void onTaskResult(TopicResult result) {
                        setReloadResultInfo(result, page);
                    }
                }).execute();
            } else {
                new GetTopicDetailTask(RenvirioApplication.mContext, LoginUser.getId(), mTopicId, new GetTopicDetailTask.GetTopicDetailTaskResult() {

                    @Override
                    public void onTaskResult(TopicResult result) {
                        setReloadResultInfo(result, page);
                    }
                }).execute();
            }
        } else {
            loadTopicAnswers(page);
        }
    }

    private void setReloadResultInfo(TopicResult result, int page) {
        // A null result ends the load as failed, and no answers are requested.
        if (result == null) {
            mPullDownView.endLoadFailed(null, false);
        } else {
            if (result.isSuccessful()) {
                // In home mode this replaces mTopicId with the id of whichever topic came back,
                // which later pages and broadcast matching then use.
                mTopic = result.getTopic();
                mTopicId = mTopic.getId();
                updateHeader();
                loadTopicAnswers(page);
            } else {
                // On failure the topic is cleared and the id set to "", so updateHeader hides the
                // headers and the receiver skips its topic branches.
                mTopic = null;
                mTopicId = "";
                updateHeader();
                mPullDownView.endLoadFailed(null, false);
            }
        }
    }

    private void loadTopicAnswers(final int page) {
        // For pages after 1 this uses whatever mTopicId holds, which is the value from setTopic or
        // "" if page 1 has not succeeded.
        new GetTopicAnswerTask(RenvirioApplication.mContext, LoginUser.getId(), mTopicId, mType, page, new GetTopicAnswerTask.GetTopicAnswerTaskResult() {

            @Override
            public void onTaskResult(TopicAnswerList result) {
                setResultInfo(result);
            }
        }).execute();
    }

    private void setResultInfo(TopicAnswerList result) {

        MessageHelper.getInstance().checkNetResult(mPullDownView, result, false);
    }

    @Override
    public void onDestroyView() {
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        super.onDestroyView();
    }

    private void updateHeader() {
        // Without a topic, all three header views are hidden and the empty view switches to
        // TOPIC_HOME.
        if (mTopic == null) {
            mPullDownView.setEmptyType(EmptyType.TOPIC_HOME);

            mTopicDetailHeaderView.setVisible(false);

            mTopicAnswerNumHeaderView.setVisible(false);

            mTopicAnswerNumView.setVisibility(View.GONE);
        } else {
            mPullDownView.setEmptyType(EmptyType.QUESTION_DETAIL);
            mTopicDetailHeaderView.setVisible(true);

            mTopicAnswerNumHeaderView.setVisible(true);

            mTopicAnswerNumView.setVisibility(View.VISIBLE);

            mTopicDetailHeaderView.update(mTopic, mHomeTopic);

            // Both count views get the same topic and filter, so they show the same state.
            mTopicAnswerNumHeaderView.update(mTopic, mType);

            mTopicAnswerNumView.update(mTopic, mType);
        }
    }

    public void reloadWithClick() {
        // The list scrolls to the top first, and firstUpdate is posted to the view's message queue
        // so it runs after the selection has been handled.
        mPullDownView.setSelection(0);
        mPullDownView.post(new Runnable() {

            @Override
            public void run() {
                mPullDownView.firstUpdate();
            }
        });
    }

    public void setTopic(Topic topic) {
        // Only the id is kept; mTopic stays unset until page 1 loads, and in home mode page 1 does
        // not read this id.
        mTopicId = topic.getId();
    }

    public void setHomeTopic(boolean homeTopic) {
        mHomeTopic = homeTopic;
    }
}
