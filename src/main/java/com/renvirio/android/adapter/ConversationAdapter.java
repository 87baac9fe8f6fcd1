/*
 * Lists fixed entry rows, one per MessageEntryType constant, ahead of the conversations held in
 * items. A row position maps to an entry type by enum order, or to a conversation after
 * subtracting the entry count. Two view types keep the recycled views of the two kinds apart.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMConversation;
import com.renvirio.android.view.ConversationItemView;
import com.renvirio.android.view.MessageEntryType;
import com.renvirio.android.view.MessageEntryView;

public class ConversationAdapter extends ListBaseAdapter<EMConversation> {
    
    private Context context;

    public ConversationAdapter(Context context) {
        this.context = context;
    }

    // Fixed entry rows come first, followed by the conversations.
    @Override
    public int getCount() {
        int count = getMenuItemCount();
        
        // When items is null, only the entry rows are counted.
        if (items != null) {
            count += items.size();
        }
        
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getConversation(position);
    }
    
    /**
     * With k entry types, position k + 2 returns items.get(2), and any position below k returns
     * null.
     */
    public EMConversation getConversation(int position) {
        int menuCount = getMenuItemCount();
        if (position < getMenuItemCount()) {
            return null;
        } else {
            return items.get(position - menuCount);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    /**
     * Together with a getViewTypeCount of 2, this makes ListView pass back only a view of the same
     * kind, which the casts in getView rely on.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getMenuItemCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(getItemViewType(position) == 0) {
            ConversationItemView conversationView;
            if(convertView == null) {
                conversationView = new ConversationItemView(context);
                view = conversationView;
            } else {
                conversationView = (ConversationItemView) convertView;
                view = conversationView;
            }
            conversationView.setConversation(getConversation(position));
        } else {
            MessageEntryView messageEntryView;
            if(convertView == null) {
                messageEntryView = new MessageEntryView(context);
                view = messageEntryView;
            } else {
                messageEntryView = (MessageEntryView) convertView;
                view = messageEntryView;
            }
            
            // Entry rows fill positions 0 to k - 1, so the position indexes the enum directly and
            // the enum order sets the row order.
            MessageEntryType type = MessageEntryType.values()[position];
            messageEntryView.setType(type);
        }
        
        return view;
    }
    
    /**
     * Removes the conversation by equals and redraws at once.
     */
    public void removeConversation(EMConversation conversation) {
        items.remove(conversation);
        
        notifyDataSetChanged();
    }
    
    public int getMenuItemCount() {
        return MessageEntryType.values().length;
    }

}
