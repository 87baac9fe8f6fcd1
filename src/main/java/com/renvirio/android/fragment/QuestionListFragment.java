/*
 * Shows a paged list of questions under a search header. Pages load through QuestionLoader, and
 * the list reloads on location-change or question broadcasts. Subclasses can change the list type
 * and the broadcast actions by overriding getListType and addFilterActions.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.renvirio.android.SearchActivity;
import com.renvirio.android.adapter.QuestionAdapter;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.question.QuestionLoader;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.SearchHeaderView;
import com.renvirio.android.view.TListView;

public class QuestionListFragment extends BaseFragment {
    TListView listView;
    QuestionAdapter questionAdapter;

    private SearchHeaderView searchHeader;

    boolean refreshing;

    private BroadcastReceiver loginReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questionlist, container,
                false);

        listView = (TListView) view.findViewById(R.id.listview);
        listView.setEmptyType(EmptyType.QUESTIONS);
        searchHeader = new SearchHeaderView(getActivity());
        searchHeader.setOnClickListener(new QuestionListRetryClickListener(this));
        listView.addHeader(searchHeader);

        questionAdapter = new QuestionAdapter(getActivity());
        listView.setAdapter(questionAdapter, new QuestionListPageCallback(this));
        listView.setOnItemClickListener(new QuestionListItemClickListener(this));

        // The receiver is registered here and unregistered in onDestroyView, so it lives only as
        // long as the view.
        loginReceiver = new QuestionListReceiver(this);
        IntentFilter filter = new IntentFilter();
        addFilterActions(filter);
        getActivity().registerReceiver(loginReceiver, filter);

        // The flag is reset before autoRefresh starts the first load each time the view is
        // created.
        refreshing = false;
        listView.autoRefresh();

        return view;
    }

    /**
     * The base actions are location change and question success. An override may add to or replace
     * them before registration.
     */
    protected void addFilterActions(IntentFilter filter) {
        filter.addAction("change_location");
        filter.addAction("question_success");
    }

    /**
     * startIndex sets where the page starts, and refresh asks the loader to reload. Results come
     * back through QuestionListLoadCallback, which holds this fragment.
     */
    final void loadQuestions(int startIndex, boolean refresh) {
        QuestionLoader.getInstance().loadQuestions(getActivity(), startIndex,
                getListType(), null, refresh, new QuestionListLoadCallback(this));
    }

    void showQuestions(QuestionList questions) {
        MessageHelper
                .getInstance()
                .showQuestions(listView, questions);
    }

    @Override
    public void onDestroyView() {
        if (loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
        }
        super.onDestroyView();
    }

    /**
     * List type 0 is passed with every load. Overriding this changes which questions are
     * requested.
     */
    protected int getListType() {
        return 0;
    }

    final void openSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Jumps to the first row, then posts QuestionListReloadRunnable to the list's message queue so
     * it runs on the UI thread after the selection change.
     */
    public void scrollToTop() {
        listView.setSelection(0);
        listView.post(new QuestionListReloadRunnable(this));
    }

}
