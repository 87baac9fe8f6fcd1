/*
 * Orders pairs of a Long key and an EMConversation by that key, largest key first.
 */
package com.renvirio.android.fragment;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationTimeComparator implements
        Comparator<Pair<Long, EMConversation>> {
    final MessageListFragment owner;

    ConversationTimeComparator(MessageListFragment messageListFragment) {
        this.owner = messageListFragment;
    }

    @Override
    public int compare(Pair<Long, EMConversation> first, Pair<Long, EMConversation> second) {
        int result = 0;
        // Equal keys give 0. A larger second key returns 1, so with keys 100 and 200 the pair
        // holding 200 sorts ahead of the pair holding 100.
        if (first.first == second.first || first.first.equals(second.first)) {
            result = 0;
        } else if (second.first > first.first) {
            result = 1;
        } else {
            result = -1;
        }

        return result;
    }

}
