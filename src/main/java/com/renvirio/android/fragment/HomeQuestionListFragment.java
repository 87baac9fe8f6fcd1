/*
 * One page of questions for the request type in its arguments, filled through QuestionCenter. Each
 * load asks for local database results until a local result for the user's current country has
 * arrived, then relies on the network only. Every callback compares the result's country with the
 * stored one and ends the load as failed when they differ. A location change clears the list and
 * restarts it with a local read, while a question_success broadcast reloads it.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.HomeQuestionListAdapter;
import com.renvirio.android.center.QuestionCenter;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

import java.util.List;

public class HomeQuestionListFragment extends BaseFragment {

    public static final String ARGS = "args";

    private TListView mPullDownView;
    private HomeQuestionListAdapter mAdapter;
    /**
     * False until a local result for the current country arrives; loadData requests local data
     * only while it is false.
     */
    private boolean mLocalLoaded;
    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);

        mPullDownView = (TListView) v.findViewById(R.id.pd_list);

        mPullDownView.setEmptyType(EmptyType.QUESTIONS);
        // A transparent divider with a set height leaves a gap between items instead of a line.
        mPullDownView.setDivider(getResources().getDrawable(android.R.color.transparent));
        mPullDownView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.question_divider_height));
        mAdapter = new HomeQuestionListAdapter(getActivity());
        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                loadData(page, !mLocalLoaded);
            }
        });

        mPullDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.startQuestionDetailActivity(getActivity(), (Question) mAdapter.getItem(position));
            }
        });

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("change_location".equals(intent.getAction())) {
                    // Reset so the next load reads the local cache again for the new country.
                    mLocalLoaded = false;

                    // Cleared first so items of the old country do not stay visible during the new
                    // load.
                    mPullDownView.clear();
                    mPullDownView.firstUpdate();
                } else if ("question_success".equals(intent.getAction())) {
                    mPullDownView.reload();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();

        // Protected hook; overriding it changes which broadcasts can reach the two receiver
        // branches.
        setFilterAction(intentFilter);

        getActivity().registerReceiver(mReceiver, intentFilter);

        // Reset on every view creation, so a rebuilt page again starts with a local read.
        mLocalLoaded = false;
        mPullDownView.firstUpdate();
        return v;
    }

    protected void setFilterAction(IntentFilter intentFilter) {
        intentFilter.addAction("change_location");
        intentFilter.addAction("question_success");
    }

    private void loadData(int page, boolean requestLocal) {
        QuestionCenter.getInstance().getQuestionList(getActivity(), page, getRequestType(), null, requestLocal,
                new QuestionCenter.QuestionListListener() {

                    @Override
                    public void onDatabaseResult(Country country, List<Question> questions) {
                        // Results for a country other than the stored one are late answers to an
                        // older request, and they end the load as failed.
                        if (country != null
                                && country.equals(LoginUser.getCountry(RenvirioApplication.mContext))) {
                            mLocalLoaded = true;
                            // An empty local list adds nothing, but the load type is still
                            // switched and the local read counts as done.
                            if (!questions.isEmpty()) {
                                mPullDownView.endLoadSuccess(questions);
                            }
                            mPullDownView.setLoadType(1);
                        } else {
                            mPullDownView.endLoadFailed(null, false);
                        }
                    }

                    @Override
                    public void onNetResult(Country country, QuestionList questionList) {
                        if (country != null
                                && country.equals(LoginUser.getCountry(RenvirioApplication.mContext))) {
                            setResultInfo(questionList);

                            // A non-empty tip from the server is passed on through a broadcast; a
                            // null list skips it.
                            if (questionList != null && !TextUtils.isEmpty(questionList.getTip())) {
                                Utils.sendHomeNotifyBroadcast(RenvirioApplication.mContext,
                                        questionList.getTip());
                            }
                        } else {
                            mPullDownView.endLoadFailed(null, false);
                        }
                    }

                    @Override
                    public void onError(Country country) {
                        if (country != null
                                && country.equals(LoginUser.getCountry(RenvirioApplication.mContext))) {
                            // Only a failure for the current country uses the default failed
                            // state.
                            mPullDownView.endLoadFailed();
                        } else {
                            mPullDownView.endLoadFailed(null, false);
                        }
                    }
                });
    }

    private void setResultInfo(QuestionList result) {
        MessageHelper.getInstance().checkNetResult(mPullDownView, result);
    }

    @Override
    public void onDestroyView() {
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        super.onDestroyView();
    }

    protected int getRequestType() {
        // The value comes from HomeFragment's getItem; if the key is missing, Bundle.getInt
        // returns 0.
        return getArguments().getInt(ARGS);
    }

    public void reloadWithClick() {
        // Jumps to the top first. The reload is posted so it runs on a later pass of the UI
        // thread, after the selection change has been applied.
        mPullDownView.setSelection(0);
        mPullDownView.post(new Runnable() {

            @Override
            public void run() {
                mPullDownView.firstUpdate();
            }
        });
    }
}
