/*
 * Shows a user's saved topics as a paged list. Loading is delegated to ProfileFavTopicsManager. A
 * tap opens the topic's detail screen. A long press offers a one-item menu that removes the topic
 * from the saved list. The removal first requires a logged-in user, then runs CancelSaveTopicTask.
 * After the server confirms, it broadcasts the change with the user and topic ids and reloads the
 * list.
 */
package com.renvirio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renvirio.android.R;
import com.renvirio.android.dialog.TMenuDialog;
import com.renvirio.android.manager.ProfileFavTopicsManager;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.model.Topic;
import com.renvirio.android.task.CancelSaveTopicTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TListView;

public class ProfileFavTopicsFragment extends BaseFragment {

    private ProfileFavTopicsManager mProfileFavTopicsManager;

    private TListView mPullDownView;

    private String mUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);

        mPullDownView = (TListView) v.findViewById(R.id.pd_list);

        // The user id is handed over only here, so setUserId has to be called before onCreateView.
        mProfileFavTopicsManager = new ProfileFavTopicsManager(mPullDownView, mUserId, true);

        mPullDownView.setAdapter(mProfileFavTopicsManager.getAdapter(), new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                mProfileFavTopicsManager.loadData(page);
            }
        });

        mPullDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.startTopicDetailActivity(getActivity(), mProfileFavTopicsManager.getAdapter()
                        .getItem(position));
            }
        });

        mPullDownView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The topic is captured as final so the menu's click handler can still reach it
                // after this method returns.
                final Topic topic = mProfileFavTopicsManager.getAdapter().getItem(position);
                TMenuDialog.TMenuItem menuItem = new TMenuDialog.TMenuItem(getString(R.string.unmark),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                unfavTopic(topic);
                            }
                        });

                TMenuDialog dialog = new TMenuDialog(getActivity(), menuItem);
                dialog.show();
                // Returning true marks the long press as handled, so the ordinary item click does
                // not also open the detail screen.
                return true;
            }
        });

        mPullDownView.firstUpdate();

        return mPullDownView;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    private void unfavTopic(final Topic question) {
        // When no one is logged in, no request is sent. An error message is shown and the login
        // flow starts instead.
        if (!LoginUser.isLogin(getActivity())) {
            MessageHelper.getInstance().showErrorMessage(R.string.pre_save_str);
            Utils.login(getActivity());
            return;
        }

        // The uid is read once and reused in the callback, so the broadcast names the same user
        // the request was sent for.
        final String uid = LoginUser.getId();

        CancelSaveTopicTask task = new CancelSaveTopicTask(getActivity(), uid, question.getId(),
                new CancelSaveTopicTask.CancelSaveTopicTaskResult() {

                    @Override
                    public void onTaskResult(ResultBean result) {
                        // The broadcast and reload happen only when checkNetResult accepts the
                        // result. A failed request leaves the list unchanged.
                        if (MessageHelper.getInstance().checkNetResult(result)) {
                            Utils.sendTopicUnfavoriteBroadcast(getActivity(), uid, question.getId());

                            // The list is reloaded so it reflects the server after the removal.
                            mPullDownView.reload();
                        }
                    }
                });

        task.execute();
    }
}
