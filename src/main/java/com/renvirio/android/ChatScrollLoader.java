/*
 * Pages older chat messages in from the local database once the message list comes to rest at its
 * top, using the activity's isLoading, haveMoreData and conversation fields to gate each load.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

class ChatScrollLoader implements AbsListView.OnScrollListener {
	final ChatActivity chatActivity;

	ChatScrollLoader(ChatActivity chatactivity) {
		this.chatActivity = chatactivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int arg1) {
		switch (arg1) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Loads only at position 0, with no load running, more history possible, and at least
			// one message already loaded to anchor the query.
			if ((absListView.getFirstVisiblePosition() == 0) && (!this.chatActivity.isLoading)
					&& (this.chatActivity.haveMoreData) && this.chatActivity.conversation.getAllMessages().size() != 0) {
				this.chatActivity.isLoading = true;
				this.chatActivity.loadMoreProgressBar.setVisibility(View.VISIBLE);
				// The first loaded message is the oldest, so its id marks where the next page of
				// up to 20 older messages starts.
				EMMessage mess = this.chatActivity.conversation.getAllMessages().get(0);
				List<EMMessage> messages = null;
				try {
					// chatType 1 reads single-chat history; any other value reads group history.
					if (this.chatActivity.chatType == 1)
						messages = this.chatActivity.conversation.loadMoreMsgFromDB(mess.getMsgId(), 20);
					else
						messages = this.chatActivity.conversation.loadMoreGroupMsgFromDB(mess.getMsgId(), 20);
				} catch (Exception e) {
					this.chatActivity.loadMoreProgressBar.setVisibility(View.GONE);
					return;
				}
				try {
					Thread.sleep(300L);
				} catch (InterruptedException localInterruptedException) {
				}
				if (messages.size() != 0) {
					if (messages.size() > 0)
						this.chatActivity.messageAdapter.refreshSeekTo(messages.size() - 1);
					// A short page ends paging: 7 messages returned clears haveMoreData, while
					// exactly 20 keeps it set and seeks the list to index 19.
					if (messages.size() != 20)
						this.chatActivity.haveMoreData = false;
				} else {
					this.chatActivity.haveMoreData = false;
				}
				this.chatActivity.loadMoreProgressBar.setVisibility(View.GONE);
				this.chatActivity.isLoading = false;
			}
		}
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}
}
