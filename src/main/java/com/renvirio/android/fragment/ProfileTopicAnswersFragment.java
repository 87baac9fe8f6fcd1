/*
 * Shows the answers a user gave on topics as a paged list. Loading and the adapter belong to
 * ProfileTopicAnswersManager. A tap opens the detail screen of the topic behind the tapped answer.
 * The first page loads as soon as the view is created.
 */
package com.renvirio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renvirio.android.R;
import com.renvirio.android.manager.ProfileTopicAnswersManager;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TListView;

public class ProfileTopicAnswersFragment extends BaseFragment {

    private ProfileTopicAnswersManager mProfileTopicAnswersManager;

    private TListView mPullDownView;

    private String mUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);

        mPullDownView = (TListView) v.findViewById(R.id.pd_list);

        // The manager gets the user id only at creation, so setUserId must come before
        // onCreateView.
        mProfileTopicAnswersManager = new ProfileTopicAnswersManager(mPullDownView, mUserId);

        mPullDownView.setAdapter(mProfileTopicAnswersManager.getAdapter(),
                new PageSelectListener() {

                    @Override
                    public void onPageSelected(int page) {
                        mProfileTopicAnswersManager.loadData(page);
                    }
                });

        mPullDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getTopic() of the answer item is what is opened, not the answer itself.
                Utils.startTopicDetailActivity(getActivity(), mProfileTopicAnswersManager
                        .getAdapter().getItem(position).getTopic());
            }
        });

        mPullDownView.firstUpdate();

        // The list view is returned as the fragment's view in place of the inflated root.
        return mPullDownView;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
