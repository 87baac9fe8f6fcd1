// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMMessage.
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One chat message: its type, chat type, direction, send status, sender, recipient, time, body and
 * string/boolean attributes. A received message stays unread until its conversation hands it out
 * with getMessage(int) or resetUnreadMsgCount().
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    /** CREATE until sent or received; INPROGRESS while a send or download runs. */
    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    public Direct direct;
    public Status status = Status.CREATE;
    /** Set once the read receipt of a received message went out. */
    public boolean isAcked;
    /** Percent of a file body sent or downloaded. */
    public int progress;

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private MessageBody body;
    /**
     * Only string and boolean values can be set here, so the typed getters below look for just
     * those two; the SDK's message also takes int and JSON attributes.
     */
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
    boolean unread;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgTime = System.currentTimeMillis();
        this.msgId = msgTime + "-" + SEQUENCE.incrementAndGet();
    }

    /** A message to send, from the logged-in user. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    /** A received message, unread until read. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMChatManager.getInstance().getCurrentUser();
        message.unread = true;
        return message;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The recipient of a message to send: a user name, group id or chat room id. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** The other side of a one-to-one message: the recipient of a sent one, the sender of a received one. */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (!(value instanceof String)) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "no string attribute " + key);
        }
        return (String) value;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The conversation this message belongs to: the peer of a one-to-one chat, else the group or room id. */
    String conversationName() {
        return chatType == ChatType.Chat ? getUserName() : to;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type.name());
        json.put("chatType", chatType.name());
        json.put("direct", direct.name());
        json.put("status", status.name());
        json.put("msgId", msgId);
        json.put("from", from);
        json.put("to", to);
        json.put("msgTime", msgTime);
        json.put("isAcked", isAcked);
        json.put("unread", unread);
        if (body != null) {
            json.put("body", body.toJson());
        }
        JSONObject attrs = new JSONObject();
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            attrs.put(entry.getKey(), entry.getValue());
        }
        json.put("attributes", attrs);
        return json;
    }

    static EMMessage fromJson(JSONObject json) throws JSONException {
        EMMessage message = new EMMessage(Type.valueOf(json.getString("type")),
                Direct.valueOf(json.getString("direct")));
        message.chatType = ChatType.valueOf(json.getString("chatType"));
        message.status = Status.valueOf(json.getString("status"));
        message.msgId = json.getString("msgId");
        message.from = json.optString("from", null);
        message.to = json.optString("to", null);
        message.msgTime = json.getLong("msgTime");
        message.isAcked = json.optBoolean("isAcked");
        message.unread = json.optBoolean("unread");
        if (json.has("body")) {
            message.body = MessageBody.fromJson(json.getJSONObject("body"));
        }
        JSONObject attrs = json.getJSONObject("attributes");
        for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
            String key = keys.next();
            message.attributes.put(key, attrs.get(key));
        }
        return message;
    }
}
