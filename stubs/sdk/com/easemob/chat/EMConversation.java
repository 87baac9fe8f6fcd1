// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMConversation.
package com.easemob.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user, group or chat room, oldest first, and how many received
 * ones are unread. Every message is kept in the chat store; the conversation holds the newest page
 * of them (getAllMessages) and loads older pages on request (loadMoreMsgFromDB).
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    static final int PAGE_SIZE = 20;

    private final String username;
    private EMConversationType type;
    /** Every stored message, oldest first. */
    private final List<EMMessage> stored = new ArrayList<EMMessage>();
    /** The loaded newest part of stored. */
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unreadCount;

    EMConversation(String username, EMConversationType type) {
        this.username = username;
        this.type = type;
    }

    public String getUserName() {
        return username;
    }

    public EMConversationType getType() {
        return type;
    }

    /** The loaded messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return messages;
    }

    /** The loaded message at a position; a received message counts as read from then on. */
    public EMMessage getMessage(int position) {
        EMMessage message;
        boolean changed = false;
        synchronized (this) {
            message = messages.get(position);
            if (message.unread) {
                message.unread = false;
                unreadCount--;
                changed = true;
            }
        }
        if (changed) {
            EMChatDB.getInstance().save();
        }
        return message;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** How many messages are loaded. */
    public synchronized int getMsgCount() {
        return messages.size();
    }

    public synchronized int getUnreadMsgCount() {
        return unreadCount;
    }

    /** Marks every message of the conversation read. */
    public void resetUnreadMsgCount() {
        synchronized (this) {
            for (EMMessage message : stored) {
                message.unread = false;
            }
            unreadCount = 0;
        }
        EMChatDB.getInstance().save();
    }

    /** Adds a message to the conversation and the chat store, once per message id. */
    public void addMessage(EMMessage message) {
        synchronized (this) {
            if (find(message.getMsgId()) != null) {
                return;
            }
            if (stored.isEmpty() && message.getChatType() != EMMessage.ChatType.Chat) {
                type = message.getChatType() == EMMessage.ChatType.GroupChat ? EMConversationType.GroupChat
                        : EMConversationType.ChatRoom;
            }
            stored.add(message);
            messages.add(message);
            if (message.unread) {
                unreadCount++;
            }
        }
        EMChatDB.getInstance().addConversation(this);
    }

    /** Deletes a message from the conversation and the chat store. */
    public void removeMessage(String msgId) {
        synchronized (this) {
            EMMessage message = find(msgId);
            if (message == null) {
                return;
            }
            stored.remove(message);
            messages.remove(message);
            if (message.unread) {
                unreadCount--;
            }
        }
        EMChatDB.getInstance().save();
    }

    /** Loads up to pageSize stored messages older than startMsgId in front of the loaded ones and returns them. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = stored.indexOf(find(startMsgId));
        List<EMMessage> older = new ArrayList<EMMessage>();
        if (end > 0) {
            older.addAll(stored.subList(Math.max(0, end - pageSize), end));
            messages.addAll(0, older);
        }
        return older;
    }

    /** Group conversations page the same way, from the same store. */
    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    synchronized EMMessage find(String msgId) {
        for (EMMessage message : stored) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    synchronized boolean isEmpty() {
        return stored.isEmpty();
    }

    /** Back to the newest page only, as when the conversation is loaded again. */
    synchronized void reload() {
        messages.clear();
        messages.addAll(stored.subList(Math.max(0, stored.size() - PAGE_SIZE), stored.size()));
    }

    synchronized JSONObject toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (EMMessage message : stored) {
            array.put(message.toJson());
        }
        return new JSONObject().put("name", username).put("type", type.name()).put("messages", array);
    }

    static EMConversation fromJson(JSONObject json) throws JSONException {
        EMConversation conversation = new EMConversation(json.getString("name"),
                EMConversationType.valueOf(json.getString("type")));
        JSONArray array = json.getJSONArray("messages");
        for (int i = 0; i < array.length(); i++) {
            EMMessage message = EMMessage.fromJson(array.getJSONObject(i));
            conversation.stored.add(message);
            if (message.unread) {
                conversation.unreadCount++;
            }
        }
        conversation.reload();
        return conversation;
    }
}
