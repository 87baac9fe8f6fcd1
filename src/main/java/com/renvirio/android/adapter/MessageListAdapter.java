/*
 * Builds a conversation list whose first rows are fixed message boxes, taken from
 * MessageBoxItemView.Type ordinals, followed by the EMConversation items. How many boxes appear
 * depends on whether the logged-in user passes UserUtils.isAnswerPayUser: all types, or two fewer.
 * getCount, getItem, getItemViewType and getView all offset positions by getBoxCount, which looks
 * up the logged-in user on every call.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.easemob.chat.EMConversation;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.UserUtils;
import com.renvirio.android.view.MessageBoxItemView;
import com.renvirio.android.view.MessageBoxItemView.Type;
import com.renvirio.android.view.MessageItemView;

public class MessageListAdapter extends ListBaseAdapter<EMConversation> {

    private Context mContext;

    public MessageListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {

        int count = getBoxCount();

        if (items != null) {
            count += items.size();
        }

        return count;
    }

    @Override
    public EMConversation getItem(int position) {

        int count = getBoxCount();

        // Box rows have no conversation and return null; the conversation at position p is items[p
        // - box count].
        return position < getBoxCount() ? null : items.get(position - count);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks box rows and type 0 conversations, matching the two view types declared
        // above.
        return position < getBoxCount() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout view = null;

        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                MessageItemView msgView = new MessageItemView(mContext);
                view = msgView;
            } else {
                view = (MessageItemView) convertView;
            }

            ((MessageItemView) view).update(getItem(position));
        } else {
            if (convertView == null) {
                MessageBoxItemView msgView = new MessageBoxItemView(mContext);
                view = msgView;
            } else {
                view = (MessageBoxItemView) convertView;
            }

            // Paying users get one box per Type ordinal, in order. Others skip ordinals 0 and 2:
            // position 0 shows ordinal 1 and position p from 1 shows ordinal p + 2, so with five
            // types positions 0, 1 and 2 show ordinals 1, 3 and 4.
            if (UserUtils.isAnswerPayUser(LoginUser.getUser(mContext))) {
                ((MessageBoxItemView) view).update(Type.values()[position]);
            } else {
                if (position == 0) {
                    ((MessageBoxItemView) view).update(Type.values()[1]);
                } else {
                    ((MessageBoxItemView) view).update(Type.values()[position + 2]);
                }
            }
        }

        return view;
    }

    public void remove(EMConversation conversation) {

        // Leaves the box rows untouched, because only conversations live in items.
        items.remove(conversation);

        notifyDataSetChanged();
    }

    public int getBoxCount() {
        // The difference of two must match the two ordinals that getView skips for other users.
        return UserUtils.isAnswerPayUser(LoginUser.getUser(mContext)) ? Type.values().length : Type.values().length - 2;
    }

}
