/*
 * Fills a ListView from the chat library's conversations, leaving out empty ones and sorting the
 * rest by the time of their last message. The list reloads when the view is built, on every
 * resume, and whenever the fragment is shown again. It also reloads in MessageLoginReceiver, which
 * is registered with the activity for login and logout and unregistered in onDestroyView. Item
 * clicks and taps on the error row go to separate listener classes that are given this fragment.
 * Without a login the list is empty.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.renvirio.android.R;
import com.renvirio.android.adapter.MessageListAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message centre (tab 2): the inbox entries, then the chats, newest first, each with its
 * unread count. A tap opens the chat; the error row tells of a lost connection.
 */
public class MessageListFragment extends BaseFragment {

    /**
     * Null until onCreateView, which is why refresh checks it.
     */
    MessageListAdapter adapter;
    /**
     * Public so that other classes can show or hide the error row and set its text.
     */
    public View errorItem;
    public TextView errorText;
    private BroadcastReceiver loginReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messagelist, container, false);

        TitleBar titleBar = (TitleBar) view.findViewById(R.id.titlebar);
        titleBar.init(TitleBarIcon.NONE, R.string.chat_messages_title, TitleRightIcon.NONE);

        errorItem = view.findViewById(R.id.lt_message_error);
        errorText = (TextView) view.findViewById(R.id.tv_message);
        // The error row's click goes to MessageClearClickListener.
        errorItem.setOnClickListener(new MessageClearClickListener(this));

        adapter = new MessageListAdapter(getActivity());
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        // Loads at once, so the list is filled before the first onResume.
        refresh();

        // Registered with the activity, so it must be unregistered before the view goes.
        loginReceiver = new MessageLoginReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("logout_success");
        getActivity().registerReceiver(loginReceiver, filter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches messages that arrived while another screen was in front.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When fragments are shown and hidden instead of being replaced, onResume does not run on
        // a tab switch, so this is where the list reloads.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        if (loginReceiver != null) {
            // Nulling the field keeps a second onDestroyView from unregistering the receiver
            // twice.
            getActivity().unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Reloads the chats and the inbox counts.
     */
    public void refresh() {
        // Before the view exists there is nothing to fill, so a call from outside is ignored.
        if (adapter != null) {
            adapter.setItems(loadConversations());
        }
    }

    /**
     * The chats that hold messages, the newest first; none without a login.
     */
    private List<EMConversation> loadConversations() {
        List<EMConversation> conversations = new ArrayList<EMConversation>();
        // A detached fragment or a logged-out user gets an empty list.
        if (getActivity() == null || !LoginUser.isLogin(getActivity())) {
            return conversations;
        }
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Conversations without messages are skipped, so getLastMessage is never called on an
            // empty one.
            if (conversation.getAllMessages().size() != 0) {
                // The key is the last message's time, so a chat with a message at 2000 ms comes
                // before or after one at 1000 ms as the comparator decides, not in the map's
                // order.
                sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(),
                        conversation));
            }
        }
        Collections.sort(sortList, new ConversationTimeComparator(this));
        // After sorting, the times are dropped and only the conversations are kept.
        for (Pair<Long, EMConversation> pair : sortList) {
            conversations.add(pair.second);
        }
        return conversations;
    }
}
