// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMChatManager.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.exceptions.EMNoActiveCallException;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat: log in and out, conversations and their unread counts, sending, receiving, events.
 * <p>
 * No chat server exists here. Logging in accepts any non-empty user name and password and keeps
 * the user logged in across restarts; messages, conversations, groups and the blacklist live in the
 * user's chat store (EMChatDB). Sending completes at once, on the caller's thread: the message
 * lands in its conversation with status SUCCESS (FAIL when not logged in, without recipient, or
 * when a file body's file is missing), then the callback and the EventConversationListChanged
 * listeners are called.
 * <p>
 * What a peer or the server would send arrives only when a run or test hands it in:
 * <ul>
 * <li>{@link #deliverIncomingMessage(EMMessage)}: a message from a peer (build it with
 * EMMessage.createReceiveMessage, setFrom, addBody, setAttribute; setChatType and setTo for a group
 * or chat room). A picture is fetched to its local path, as the chat fetches it on arrival. It is
 * stored unread in its conversation and EventNewMessage goes to the event listeners, as the SDK's
 * new-message event; before EMChat.setAppInited() those events are held and then handed on as one
 * EventOfflineMessage.</li>
 * <li>{@link #deliverDisconnected(int)}: the server dropping the connection with an EMError code
 * (e.g. CONNECTION_CONFLICT), to the connection listeners.</li>
 * <li>The peer's side of a call: {@link #deliverIncomingCall(String, String)} (a call rings: the
 * incoming-call broadcast goes out with "from" and "type"), {@link #deliverPeerAnswered()},
 * {@link #deliverPeerRefused()}, {@link #deliverPeerBusy()} and {@link #deliverPeerHungUp()}.</li>
 * </ul>
 * Calls carry no sound or picture here, but their state is kept: one call at a time, placed
 * (makeVoiceCall, makeVideoCall: CONNECTING, then CONNECTED), answered (ACCEPTED), refused or ended
 * (DISCONNNECTED, with the error when the peer refused or was busy). The call-state listeners are
 * called on the caller's thread as each change happens.
 */
public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private Context context;
    private SharedPreferences prefs;
    private String currentUser;
    private EMChatOptions options = new EMChatOptions();
    /** The loaded conversations, by user name, group id or room id. */
    private final Map<String, EMConversation> loaded = new LinkedHashMap<String, EMConversation>();
    /** Event listeners and the events each wants; null means all. */
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners =
            new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final List<EMChatRoomChangeListener> chatRoomListeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();
    private final Map<String, EMChatRoom> rooms = new LinkedHashMap<String, EMChatRoom>();
    private boolean appInited;
    private final List<EMMessage> held = new ArrayList<EMMessage>();

    public static EMChatManager getInstance() {
        return instance;
    }

    /** From EMChat.init: a fresh start bound to the app, resuming the stored user. */
    synchronized void start(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("easemob_sdk", Context.MODE_PRIVATE);
        options = new EMChatOptions();
        options.read(prefs);
        eventListeners.clear();
        connectionListeners.clear();
        chatRoomListeners.clear();
        appInited = false;
        callListeners.clear();
        callPhase = CallPhase.NONE;
        currentUser = prefs.getString("user", null);
        openStore();
    }

    /** Opens the current user's store (or closes it when there is none) with nothing loaded yet. */
    private void openStore() {
        loaded.clear();
        rooms.clear();
        held.clear();
        EMGroupManager.getInstance().reset();
        EMContactManager.getInstance().reset();
        if (currentUser != null) {
            EMChatDB.getInstance().open(context, currentUser);
        } else {
            EMChatDB.getInstance().close();
        }
    }

    void appInited() {
        List<EMMessage> offline;
        synchronized (this) {
            appInited = true;
            offline = new ArrayList<EMMessage>(held);
            held.clear();
        }
        if (!offline.isEmpty()) {
            dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, offline));
        }
    }

    /**
     * In the SDK, login checks the password with the server and calls back later on another
     * thread. Here it finishes before returning, on the caller's thread: the connection listeners
     * get onConnected first, then callback.onSuccess runs.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(EMError.GENERAL_ERROR, "a user name and a password are needed");
            return;
        }
        synchronized (this) {
            currentUser = username;
            prefs.edit().putString("user", username).commit();
            openStore();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public synchronized void logout() {
        currentUser = null;
        prefs.edit().remove("user").commit();
        openStore();
    }

    /**
     * In the SDK this logout tells the server and completes later through the callback. Here the
     * store is closed and onSuccess has already run when this returns.
     */
    public void logout(EMCallBack callback) {
        logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user's name, or "" when nobody is logged in. */
    public synchronized String getCurrentUser() {
        return currentUser != null ? currentUser : "";
    }

    synchronized boolean isLoggedIn() {
        return currentUser != null;
    }

    synchronized Context getContext() {
        return context;
    }

    /** The nick shown to others; false when nobody is logged in. */
    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        prefs.edit().putString("nick." + currentUser, nick).commit();
        return true;
    }

    public synchronized EMChatOptions getChatOptions() {
        return options;
    }

    public synchronized void setChatOptions(EMChatOptions options) {
        this.options = options;
        options.write(prefs);
    }

    /** Loads every stored conversation, each with its newest page of messages. */
    public synchronized void loadAllConversations() {
        loaded.clear();
        for (EMConversation conversation : EMChatDB.getInstance().conversations()) {
            conversation.reload();
            loaded.put(conversation.getUserName(), conversation);
        }
    }

    /** The conversation with a user, group or room: loaded, else from the store, else a new empty one. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = loaded.get(username);
        if (conversation == null) {
            conversation = EMChatDB.getInstance().conversation(username);
            if (conversation == null) {
                EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
                if (EMGroupManager.getInstance().getGroup(username) != null) {
                    type = EMConversation.EMConversationType.GroupChat;
                } else if (rooms.containsKey(username)) {
                    type = EMConversation.EMConversationType.ChatRoom;
                }
                conversation = new EMConversation(username, type);
            }
            loaded.put(username, conversation);
        }
        return conversation;
    }

    /** The loaded conversations that hold messages, by name. */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
        for (EMConversation conversation : loaded.values()) {
            if (!conversation.isEmpty()) {
                all.put(conversation.getUserName(), conversation);
            }
        }
        return all;
    }

    /** Deletes a conversation and its messages; false when there was none. */
    public synchronized boolean deleteConversation(String username) {
        boolean existed = loaded.remove(username) != null;
        existed |= EMChatDB.getInstance().conversation(username) != null;
        EMChatDB.getInstance().removeConversation(username);
        return existed;
    }

    /** Unread messages in all loaded conversations. */
    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : loaded.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Stores a message in its conversation without sending it (a received one stays unread). */
    public void saveMessage(EMMessage message) {
        if (message.direct == EMMessage.Direct.RECEIVE && message.status == EMMessage.Status.CREATE) {
            message.status = EMMessage.Status.SUCCESS;
        }
        getConversation(message.conversationName()).addMessage(message);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        String error = null;
        EMConversation conversation = null;
        synchronized (this) {
            if (currentUser == null) {
                error = "not logged in";
            } else if (TextUtils.isEmpty(message.getFrom())) {
                message.setFrom(currentUser);
            }
            if (message.getTo() == null) {
                error = "the message has no recipient";
            } else {
                conversation = getConversation(message.conversationName());
            }
            if (error == null && message.getChatType() == EMMessage.ChatType.ChatRoom
                    && !rooms.containsKey(message.getTo())) {
                error = "not in chat room " + message.getTo();
            }
        }
        message.status = EMMessage.Status.INPROGRESS;
        message.progress = 0;
        if (error == null && message.getBody() instanceof FileMessageBody) {
            FileMessageBody body = (FileMessageBody) message.getBody();
            File file = body.localUrl != null ? new File(body.localUrl) : null;
            if (file == null || !file.isFile()) {
                error = "no file " + body.localUrl;
            } else {
                // Nothing to upload to: the file's own URL is where a download finds it.
                body.remoteUrl = file.toURI().toString();
                if (body instanceof VideoMessageBody && ((VideoMessageBody) body).localThumb != null) {
                    ((VideoMessageBody) body).thumbnailUrl = new File(((VideoMessageBody) body).localThumb).toURI()
                            .toString();
                }
                message.progress = 100;
                if (callback != null) {
                    callback.onProgress(100, null);
                }
            }
        }
        message.status = error == null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        if (conversation != null) {
            conversation.addMessage(message);
        }
        EMChatDB.getInstance().save();
        if (callback != null) {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(EMError.GENERAL_ERROR, error);
            }
        }
        if (conversation != null) {
            dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventConversationListChanged, conversation));
        }
    }

    /**
     * Hands in a message from a peer, as the server would deliver it: a picture fetched (as the chat
     * fetches its thumbnail on arrival), stored unread in its conversation, then EventNewMessage (held
     * until EMChat.setAppInited). Dropped, returning false,
     * when nobody is logged in, the sender is on the blacklist, the group's messages are blocked,
     * the chat room was not joined, or a message with its id was delivered before.
     */
    public boolean deliverIncomingMessage(EMMessage message) {
        boolean hold;
        synchronized (this) {
            if (currentUser == null) {
                return false;
            }
            message.direct = EMMessage.Direct.RECEIVE;
            message.status = EMMessage.Status.SUCCESS;
            message.unread = true;
            if (message.getTo() == null) {
                message.setTo(currentUser);
            }
            EMMessage.ChatType chatType = message.getChatType();
            EMGroup group = EMGroupManager.getInstance().getGroup(message.getTo());
            if ((chatType == EMMessage.ChatType.Chat && EMContactManager.getInstance().isBlocked(message.getFrom()))
                    || (chatType == EMMessage.ChatType.GroupChat && group != null && group.msgBlocked)
                    || (chatType == EMMessage.ChatType.ChatRoom && !rooms.containsKey(message.getTo()))) {
                return false;
            }
            EMConversation conversation = getConversation(message.conversationName());
            if (conversation.find(message.getMsgId()) != null) {
                return false;
            }
            if (message.getBody() instanceof ImageMessageBody) {
                asyncFetchMessage(message);
            }
            conversation.addMessage(message);
            hold = !appInited;
            if (hold) {
                held.add(message);
            }
        }
        if (!hold) {
            dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        }
        return true;
    }

    /** Hands in the server dropping the connection, with an EMError code, to the connection listeners. */
    public void deliverDisconnected(int errorCode) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(errorCode);
        }
    }

    /** A message with this attribute set true brings no notification. */
    public boolean isSlientMessage(EMMessage message) {
        return message.getBooleanAttribute("silent", false);
    }

    /** Sends the read receipt of a received message: there is no peer to tell, so it is only recorded. */
    public void ackMessageRead(String username, String msgId) throws EaseMobException {
        if (!isLoggedIn()) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "not logged in");
        }
        EMChatDB.getInstance().updateMessageAck(msgId, true);
    }

    /**
     * Downloads the file of a received message from its remote URL to its local path (under the
     * app's files dir when it has none), and a video's thumbnail likewise, on the caller's thread;
     * the status says how it went.
     */
    public void asyncFetchMessage(final EMMessage message) {
        if (!(message.getBody() instanceof FileMessageBody)) {
            return;
        }
        FileMessageBody body = (FileMessageBody) message.getBody();
        if (body.localUrl == null) {
            File dir = new File(getContext().getFilesDir(), "easemob/files");
            dir.mkdirs();
            body.localUrl = new File(dir, message.getMsgId() + "-" + body.fileName).getPath();
        }
        message.status = EMMessage.Status.INPROGRESS;
        if (body instanceof VideoMessageBody && ((VideoMessageBody) body).thumbnailUrl != null) {
            fetchThumbnail(message, (VideoMessageBody) body);
        }
        new HttpFileManager(getContext(), EMChatConfig.getInstance().getStorageUrl()).downloadFile(body.remoteUrl,
                body.localUrl, EMChatConfig.getInstance().APPKEY, null, new CloudOperationCallback() {
                    @Override
                    public void onSuccess(String result) {
                        message.status = EMMessage.Status.SUCCESS;
                    }

                    @Override
                    public void onError(String msg) {
                        message.status = EMMessage.Status.FAIL;
                    }

                    @Override
                    public void onProgress(int progress) {
                        message.progress = progress;
                    }
                });
        EMChatDB.getInstance().save();
    }

    /** Downloads a received video's thumbnail to its local path (under the app's files dir when it has none). */
    private void fetchThumbnail(EMMessage message, VideoMessageBody body) {
        if (body.localThumb == null) {
            File dir = new File(getContext().getFilesDir(), "easemob/files");
            dir.mkdirs();
            body.localThumb = new File(dir, message.getMsgId() + "-thumb.jpg").getPath();
        }
        new HttpFileManager(getContext(), EMChatConfig.getInstance().getStorageUrl()).downloadFile(body.thumbnailUrl,
                body.localThumb, EMChatConfig.getInstance().APPKEY, null, new CloudOperationCallback() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    public synchronized void registerEventListener(EMEventListener listener) {
        eventListeners.put(listener, null);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, EnumSet.copyOf(Arrays.asList(events)));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    private void dispatch(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue() == null || entry.getValue().contains(event.getEvent())) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : targets) {
            listener.onEvent(event);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        chatRoomListeners.add(listener);
    }

    /** Joins a chat room, known here by its id only. */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom room;
        synchronized (this) {
            room = currentUser == null ? null : rooms.get(roomId);
            if (currentUser != null && room == null) {
                room = new EMChatRoom(roomId);
                rooms.put(roomId, room);
            }
        }
        if (room == null) {
            callback.onError(EMError.GENERAL_ERROR, "not logged in");
        } else {
            callback.onSuccess(room);
        }
    }

    /** A joined chat room, or null. */
    public synchronized EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }

    public synchronized void leaveChatRoom(String roomId) {
        rooms.remove(roomId);
    }

    /** The action of the broadcast that announces an incoming call. */
    public synchronized String getIncomingCallBroadcastAction() {
        return context.getPackageName() + ".easemob.incomingcall";
    }

    /** Where a call stands: none, ringing at the peer, ringing here, or talking. */
    private enum CallPhase {
        NONE, OUTGOING, INCOMING, ACTIVE
    }

    private final List<EMCallStateChangeListener> callListeners =
            new CopyOnWriteArrayList<EMCallStateChangeListener>();
    private CallPhase callPhase = CallPhase.NONE;

    public void addVoiceCallStateChangeListener(EMCallStateChangeListener listener) {
        callListeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        callListeners.remove(listener);
    }

    public void makeVoiceCall(String username) throws EMServiceNotReadyException {
        placeCall(username);
    }

    public void makeVideoCall(String username) throws EMServiceNotReadyException {
        placeCall(username);
    }

    /** Rings the peer: refused when nobody is logged in or a call is under way. */
    private void placeCall(String username) throws EMServiceNotReadyException {
        synchronized (this) {
            if (currentUser == null) {
                throw new EMServiceNotReadyException("not logged in");
            }
            if (TextUtils.isEmpty(username) || callPhase != CallPhase.NONE) {
                throw new EMServiceNotReadyException("no one to call, or a call is under way");
            }
            callPhase = CallPhase.OUTGOING;
        }
        reportCall(EMCallStateChangeListener.CallState.CONNECTING, null);
        reportCall(EMCallStateChangeListener.CallState.CONNECTED, null);
    }

    /** Answers the call ringing here. */
    public void answerCall() throws EMNoActiveCallException {
        moveCall(CallPhase.INCOMING, CallPhase.ACTIVE);
        reportCall(EMCallStateChangeListener.CallState.ACCEPTED, null);
    }

    /** Refuses the call ringing here. */
    public void rejectCall() throws EMNoActiveCallException {
        moveCall(CallPhase.INCOMING, CallPhase.NONE);
        reportCall(EMCallStateChangeListener.CallState.DISCONNNECTED, null);
    }

    /** Ends the current call, whatever its phase; nothing happens when there is none. */
    public void endCall() {
        synchronized (this) {
            if (callPhase == CallPhase.NONE) {
                return;
            }
            callPhase = CallPhase.NONE;
        }
        reportCall(EMCallStateChangeListener.CallState.DISCONNNECTED, null);
    }

    private synchronized void moveCall(CallPhase from, CallPhase to) throws EMNoActiveCallException {
        if (callPhase != from) {
            throw new EMNoActiveCallException("no call is " + from.name().toLowerCase());
        }
        callPhase = to;
    }

    private void reportCall(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        for (EMCallStateChangeListener listener : callListeners) {
            listener.onCallStateChanged(state, error);
        }
    }

    /**
     * Hands in a call from a peer ("voice" or "video"), as the server would: it rings here and the
     * incoming-call broadcast goes out. False, with nothing done, when nobody is logged in or a call
     * is under way.
     */
    public boolean deliverIncomingCall(String from, String type) {
        Context appContext;
        synchronized (this) {
            if (currentUser == null || callPhase != CallPhase.NONE) {
                return false;
            }
            callPhase = CallPhase.INCOMING;
            appContext = context;
        }
        appContext.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).putExtra("from", from)
                .putExtra("type", type));
        return true;
    }

    /** The peer answers the call placed here; false when none rings there. */
    public boolean deliverPeerAnswered() {
        return deliverPeer(CallPhase.ACTIVE, EMCallStateChangeListener.CallState.ACCEPTED, null);
    }

    /** The peer refuses the call placed here; false when none rings there. */
    public boolean deliverPeerRefused() {
        return deliverPeer(CallPhase.NONE, EMCallStateChangeListener.CallState.DISCONNNECTED,
                EMCallStateChangeListener.CallError.REJECTED);
    }

    /** The peer is on another call; false when none rings there. */
    public boolean deliverPeerBusy() {
        return deliverPeer(CallPhase.NONE, EMCallStateChangeListener.CallState.DISCONNNECTED,
                EMCallStateChangeListener.CallError.ERROR_BUSY);
    }

    /** The peer hangs up (or gives up ringing here); false when there is no call. */
    public boolean deliverPeerHungUp() {
        synchronized (this) {
            if (callPhase == CallPhase.NONE) {
                return false;
            }
            callPhase = CallPhase.NONE;
        }
        reportCall(EMCallStateChangeListener.CallState.DISCONNNECTED, null);
        return true;
    }

    private boolean deliverPeer(CallPhase to, EMCallStateChangeListener.CallState state,
                                EMCallStateChangeListener.CallError error) {
        try {
            moveCall(CallPhase.OUTGOING, to);
        } catch (EMNoActiveCallException e) {
            return false;
        }
        reportCall(state, error);
        return true;
    }

    /** An activity of the app came to the front: the new-message notification goes. */
    public void activityResumed() {
        EMNotifier.getInstance(getContext()).cancelNotification();
    }
}
