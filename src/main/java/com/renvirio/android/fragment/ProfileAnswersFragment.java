/*
 * Shows one user's answers as a paged list. A ProfileAnswersManager owns the adapter and does the
 * page loading. A tap opens the detail screen of the question the tapped answer belongs to. The
 * first page loads as soon as the view is created.
 */
package com.renvirio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renvirio.android.R;
import com.renvirio.android.manager.ProfileAnswersManager;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TListView;

public class ProfileAnswersFragment extends BaseFragment {

    private ProfileAnswersManager mProfileAnswersManager;

    private TListView mPullDownView;

    private String mUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);

        mPullDownView = (TListView) v.findViewById(R.id.pd_list);

        // The manager receives the user id only here, so setUserId must be called before the view
        // is created.
        mProfileAnswersManager = new ProfileAnswersManager(mPullDownView, mUserId, true);

        mPullDownView.setAdapter(mProfileAnswersManager.getAdapter(), new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                mProfileAnswersManager.loadData(page);
            }
        });

        mPullDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into the manager's adapter.
                Utils.startQuestionDetailActivity(getActivity(),
                        mProfileAnswersManager.getAdapter().getItem(position).getQuestion());
            }
        });

        mPullDownView.firstUpdate();

        // The list view itself, not the inflated root, becomes the fragment's view.
        return mPullDownView;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
