/*
 * Opens a chat for a tapped conversation row in MessageListFragment. It looks the conversation up
 * in the fragment's adapter by list position and builds the launch intent with ChatUtils.
 */
package com.renvirio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMConversation;
import com.renvirio.android.R;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.MessageHelper;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageListFragment owner;

    MessageItemClickListener(MessageListFragment messageListFragment) {
        this.owner = messageListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        EMConversation conversation = owner.adapter
                .getItem(position);
        // A null item at the tapped position is ignored without feedback.
        if (conversation != null) {
            // A conversation whose user name equals the logged-in user's chat id would be a chat
            // with oneself, so a toast is shown and no chat is opened.
            if (conversation.getUserName().equals(
                    ChatUtils.getChatId(LoginUser.getId()))) {
                MessageHelper.getInstance().showToast(
                        R.string.cannot_chat_with_self);
            } else {
                owner.getActivity().startActivity(
                        ChatUtils.getChatIntent(owner.getActivity(),
                                conversation));
            }
        }
    }
}
