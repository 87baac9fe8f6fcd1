/*
 * Runs one chat conversation on the chat SDK: onCreate reads the chat kind and peer profile from
 * the intent, builds the input views and title bar, then opens the SDK conversation and its
 * ChatMessageAdapter, waiting for the join first in a room. Every send path builds its message
 * with createMessage, which stamps chat type, receiver and profile attributes, then hands it to
 * addMessage, which stores it and refreshes the list. Picker, context menu and resend results
 * return through onActivityResult, and message events reach onEvent only between onResume and
 * onStop.
 */
package com.renvirio.android;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.ThumbnailUtils;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.renvirio.android.adapter.ChatMessageAdapter;
import com.renvirio.android.adapter.SmileAdapter;
import com.renvirio.android.adapter.VoicePlayClickListener;
import com.renvirio.android.model.Group;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.task.GroupInfoTask;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.LocationTracker;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one user (chatType 1), a group (2) or a chat room (3): text, expressions, voice,
 * pictures, location, videos and files. A one-to-one chat is opened with the peer's chat id in "userId"
 * and the peer's profile in the "other_" extras; a group or room chat with "groupId". Every sent
 * message carries both sides' profiles as attributes, so the message list can show the peer.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {

    /**
     * Matched against the "chatType" extra, which defaults to the single chat when missing.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /**
     * Request codes kept distinct so onActivityResult can tell the pickers, resend prompts,
     * context menu and blacklist apart.
     */
    static final int REQUEST_CODE_CONTEXT_MENU = 3;
    static final int REQUEST_CODE_TEXT = 5;
    static final int REQUEST_CODE_VOICE = 6;
    static final int REQUEST_CODE_PICTURE = 7;
    static final int REQUEST_CODE_LOCATION = 8;
    static final int REQUEST_CODE_FILE = 10;
    static final int REQUEST_CODE_VIDEO = 14;
    static final int REQUEST_CODE_CAMERA = 18;
    static final int REQUEST_CODE_LOCAL = 19;
    static final int REQUEST_CODE_SELECT_VIDEO = 23;
    static final int REQUEST_CODE_SELECT_FILE = 24;
    static final int REQUEST_CODE_ADD_TO_BLACKLIST = 25;

    /** Files above this size are not sent. */
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

    /** The last chat screen opened; group screens finish it when the group goes. */
    public static ChatActivity instance;
    /** The chat screen open now, or null. */
    public static ChatActivity currentInstance;

    TitleBar titleBar;
    ListView listView;
    /**
     * The load-more view must be an ImageView whose drawable is an AnimationDrawable, or the casts
     * in initViews fail.
     */
    View loadMoreProgressBar;
    AnimationDrawable refresher;

    EditText inputEdit;
    View voiceButton;
    private View keyboardModeButton;
    View sendButton;
    private View moreButton;
    private View editLayout;
    /** The hold-to-talk button; expressions are not typed while it shows. */
    View emojiContainer;
    View keyboardButton;
    View emojiButton;
    View moreLayout;
    View emojiPanel;
    View extraPanel;

    View recordingContainer;
    TextView recordingHint;
    ImageView animView;
    /**
     * Fourteen microphone frames, loaded once in initViews for the recording animation.
     */
    Drawable[] frames;
    VoiceRecorder voiceRecorder;
    /**
     * Released in onPause and onPhoneRinging when it is held.
     */
    PowerManager.WakeLock wakeLock;

    int chatType;
    /**
     * Key of the SDK conversation and receiver of every sent message: the peer's chat id in a
     * single chat, the group or room id otherwise.
     */
    String toChatUsername;
    String groupId;
    Group group;
    EMChatRoom chatRoom;
    /** The message type (an order chat's order id), sent with every message; "-1" for a plain chat. */
    String messageType;
    /** The chat's id on the server: an order chat's order id. */
    String chatId;
    String contactPhone;
    private String otherAvatar;
    private String otherNickname;
    private String otherGender;
    private String otherIdentity;

    EMConversation conversation;
    ChatMessageAdapter messageAdapter;
    /** The voice message playing now, or null. */
    public String playMsgId;
    boolean isLoading;
    boolean haveMoreData = true;

    private ChatGroupListener groupListener;
    private PhoneStateListener phoneStateListener;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Both static references point here first, before the views are built.
        instance = this;
        currentInstance = this;

        // The intent is read before the views and title bar because the title and later setup
        // depend on chatType, groupId and the peer's nickname.
        readIntent(getIntent());
        initViews();
        setupTitleBar();

        if (chatType == CHATTYPE_CHATROOM) {
            // The dialog is indeterminate and not cancelable, so back cannot dismiss it while the
            // join runs; setupViews and loadMessages wait for the join.
            ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
            EMChatManager.getInstance().joinChatRoom(groupId, new JoinRoomCallback(this, dialog));
        } else {
            setupViews();
            loadMessages();
        }
    }

    private void readIntent(Intent intent) {
        chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
        groupId = intent.getStringExtra("groupId");
        group = intent.getParcelableExtra("group");
        // In a single chat the peer comes from "userId"; for groups and rooms the group id serves
        // as the peer.
        toChatUsername = chatType == CHATTYPE_SINGLE ? intent.getStringExtra("userId") : groupId;
        messageType = intent.getStringExtra("messageType");
        // With no messageType extra, or an empty one, the chat is a plain one; an order chat keeps
        // the id given, so messageType and chatId both hold, say, "1024".
        if (TextUtils.isEmpty(messageType)) {
            messageType = "-1";
        }
        chatId = messageType;
        contactPhone = intent.getStringExtra("other_userinfo_phone");
        otherAvatar = intent.getStringExtra("other_userinfo_avata");
        otherNickname = intent.getStringExtra("other_userinfo_nickname");
        otherGender = intent.getStringExtra("other_gender");
        otherIdentity = intent.getStringExtra("other_identity");
        // Only a group or room opened with a Group parcel has its name and picture replace the
        // peer profile; otherwise the "other_" extras stay as read.
        if (chatType != CHATTYPE_SINGLE && group != null) {
            // A group's conversation shows the group as its other side.
            otherNickname = group.getGroupname();
            otherAvatar = group.getPic();
        }
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Resize mode shrinks the layout above the keyboard so the list and input stay visible;
        // the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        listView = (ListView) findViewById(R.id.list);
        loadMoreProgressBar = findViewById(R.id.pb_load_more);
        refresher = (AnimationDrawable) ((ImageView) loadMoreProgressBar).getDrawable();

        inputEdit = (EditText) findViewById(R.id.et_sendmessage);
        voiceButton = findViewById(R.id.iv_set_mode_voice);
        keyboardModeButton = findViewById(R.id.iv_set_mode_keyboard);
        sendButton = findViewById(R.id.btn_send);
        moreButton = findViewById(R.id.btn_more);
        editLayout = findViewById(R.id.edittext_layout);
        emojiContainer = findViewById(R.id.btn_press_to_speak);
        keyboardButton = findViewById(R.id.iv_emoticons_normal);
        emojiButton = findViewById(R.id.iv_emoticons_checked);
        moreLayout = findViewById(R.id.more);
        emojiPanel = findViewById(R.id.ll_face_container);
        extraPanel = findViewById(R.id.ll_btn_container);

        recordingContainer = findViewById(R.id.recording_container);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        animView = (ImageView) findViewById(R.id.mic_image);
        int[] frameRes = { R.drawable.record_animate_01, R.drawable.record_animate_02,
                R.drawable.record_animate_03, R.drawable.record_animate_04, R.drawable.record_animate_05,
                R.drawable.record_animate_06, R.drawable.record_animate_07, R.drawable.record_animate_08,
                R.drawable.record_animate_09, R.drawable.record_animate_10, R.drawable.record_animate_11,
                R.drawable.record_animate_12, R.drawable.record_animate_13, R.drawable.record_animate_14 };
        frames = new Drawable[frameRes.length];
        for (int i = 0; i < frameRes.length; i++) {
            frames[i] = getResources().getDrawable(frameRes[i]);
        }
        // The recorder is built once here, with a ChatHandler bound to this screen, before any
        // press on the talk button can use it.
        voiceRecorder = new VoiceRecorder(new ChatHandler(this));
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "renvirio:chat");

        // Expressions: ee_1 to ee_35, then the delete key.
        List<String> expressions = new ArrayList<String>();
        for (int i = 1; i <= 35; i++) {
            expressions.add("ee_" + i);
        }
        // The grid therefore has 36 cells, with the delete key always at index 35.
        expressions.add("delete_expression");
        SmileAdapter smileAdapter = new SmileAdapter(this, R.layout.item_expression, expressions);
        GridView expressionGrid = (GridView) findViewById(R.id.gridview);
        expressionGrid.setAdapter(smileAdapter);
        expressionGrid.setOnItemClickListener(new ExpressionClickListener(this, smileAdapter));

        inputEdit.addTextChangedListener(new InputWatcher(this));
        inputEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        inputEdit.setOnClickListener(new ChatViewResetListener(this));
        emojiContainer.setOnTouchListener(new VoiceRecordTouchListener(this));
        listView.setOnTouchListener(new ChatTouchListener(this));
        listView.setOnScrollListener(new ChatScrollLoader(this));

        // Every button in the input bar and extras panel shares onClick, which tells them apart by
        // view id.
        for (View view : new View[] { voiceButton, keyboardModeButton, sendButton, moreButton, keyboardButton,
                emojiButton, findViewById(R.id.btn_take_picture), findViewById(R.id.btn_picture),
                findViewById(R.id.btn_location), findViewById(R.id.btn_video), findViewById(R.id.btn_file) }) {
            view.setOnClickListener(this);
        }

        // The listener is kept in a field because onDestroy must pass the same object with
        // LISTEN_NONE to stop the callbacks.
        phoneStateListener = new CallStateListener(this);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Back closes the chat; a group chat's right button opens the group.
     */
    protected void setupTitleBar() {
        String title;
        if (chatType == CHATTYPE_SINGLE) {
            // A single chat falls back to the peer's chat id when no nickname was passed.
            title = TextUtils.isEmpty(otherNickname) ? toChatUsername : otherNickname;
        } else {
            EMGroup emGroup = EMGroupManager.getInstance().getGroup(groupId);
            // The group name prefers the SDK's local group, then the Group parcel, then the bare
            // group id.
            title = emGroup != null ? emGroup.getGroupName() : group != null ? group.getGroupname() : groupId;
        }
        titleBar.init(TitleBarIcon.ICON_BACK, title,
                chatType == CHATTYPE_GROUP ? TitleRightIcon.ICON_GROUP_DETAIL : TitleRightIcon.NONE);
        titleBar.setLeftClick(new FinishClickListener(this));
        if (chatType == CHATTYPE_GROUP) {
            titleBar.setRightClick(new GroupDetailClickListener(this));
        }
    }

    /**
     * The conversation and its list; a room chat comes here once the room is joined.
     */
    void setupViews() {
        if (chatType == CHATTYPE_CHATROOM) {
            findViewById(R.id.chat_title).setVisibility(View.VISIBLE);
            EMChatManager.getInstance().addChatRoomChangeListener(new ChatRoomChangeListener(this));
        }
        // The conversation is looked up by toChatUsername, so readIntent must have set it before
        // this runs.
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        // Opening the chat marks its messages as read.
        conversation.resetUnreadMsgCount();
        messageAdapter = new ChatMessageAdapter(this, toChatUsername, chatType);
        listView.setAdapter(messageAdapter);

        // Groups also follow membership changes through groupListener, removed again in onDestroy,
        // and fetch the group's info for the logged-in user.
        if (chatType == CHATTYPE_GROUP) {
            groupListener = new ChatGroupListener(this);
            EMGroupManager.getInstance().addGroupChangeListener(groupListener);
            new GroupInfoTask(getApplicationContext(), LoginUser.getId(), "", groupId,
                    new GroupInfoCallback(this)).execute();
        }
    }

    /**
     * Shows the loaded messages, newest last.
     */
    void loadMessages() {
        // refreshSelectLast rebuilds the list and scrolls to the newest message; ChatStartTask is
        // then posted to run later on the UI thread.
        messageAdapter.refreshSelectLast();
        loadMoreProgressBar.post(new ChatStartTask(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming takes back currentInstance, which another chat screen may have claimed
        // meanwhile.
        currentInstance = this;
        // The adapter is still null in a room chat whose join has not finished.
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
        // Only new and offline message events are delivered, and only until onStop unregisters
        // this listener.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage });
        EMChatManager.getInstance().activityResumed();
        ((ChatSdkHelper) ChatSdkHelper.getInstance()).addActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any playing voice message and drops an unfinished recording.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayer != null) {
            VoicePlayClickListener.currentPlayer.stop();
        }
        // Errors from discarding are printed and ignored so the pause always completes.
        try {
            if (voiceRecorder != null) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onResume, so no events reach this screen while it is
        // stopped.
        EMChatManager.getInstance().unregisterEventListener(this);
        ((ChatSdkHelper) ChatSdkHelper.getInstance()).removeActivity(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        loadMoreProgressBar.post(new ChatRefreshTask(this));
        if (groupListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
        }
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
                PhoneStateListener.LISTEN_NONE);
        // currentInstance is cleared only if it still points here, so a newer chat that took it
        // keeps it; instance is left as it is.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Another chat opens in its own screen: this one gives way.
        String username = intent.getIntExtra("chatType", CHATTYPE_SINGLE) == CHATTYPE_SINGLE
                ? intent.getStringExtra("userId") : intent.getStringExtra("groupId");
        // A chat with peer A given another intent for A stays open; an intent for peer B finishes
        // this screen and starts B's chat afresh.
        if (toChatUsername != null && toChatUsername.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
        case EventNewMessage:
            EMMessage message = (EMMessage) event.getData();
            // A single chat's conversation key is the sender; a group or room message is keyed by
            // its target group id.
            String username = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
            // Messages for this chat refresh the list on the UI thread; all others go to the SDK
            // notifier so the user still hears of them.
            if (username.equals(getToChatUsername()) && messageAdapter != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageAdapter.refreshSelectLast();
                    }
                });
            } else {
                HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
            }
            break;
        // Offline messages may belong to this chat, so the list is refreshed without jumping to
        // the end.
        case EventOfflineMessage:
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (messageAdapter != null) {
                        messageAdapter.refresh();
                    }
                }
            });
            break;
        default:
            break;
        }
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    public ListView getListView() {
        return listView;
    }

    public void showToast(int messageRes) {
        MessageHelper.getInstance().showToast(messageRes);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            sendTextMessage(inputEdit.getText().toString());
        } else if (id == R.id.btn_more) {
            more(view);
        } else if (id == R.id.iv_set_mode_voice) {
            setModeVoice();
        } else if (id == R.id.iv_set_mode_keyboard) {
            setModeKeyboard();
        } else if (id == R.id.iv_emoticons_normal) {
            // Opens the expressions in place of the keyboard.
            moreLayout.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.INVISIBLE);
            emojiButton.setVisibility(View.VISIBLE);
            extraPanel.setVisibility(View.GONE);
            emojiPanel.setVisibility(View.VISIBLE);
            // The keyboard is hidden after the expressions panel shows, so the two are not open at
            // once.
            hidePanels();
        } else if (id == R.id.iv_emoticons_checked) {
            // Closes the whole panel area and leaves the extras panel selected for the next
            // opening.
            keyboardButton.setVisibility(View.VISIBLE);
            emojiButton.setVisibility(View.INVISIBLE);
            extraPanel.setVisibility(View.VISIBLE);
            emojiPanel.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        } else if (id == R.id.btn_take_picture) {
            AppUtils.openSingleImagePicker(this, REQUEST_CODE_CAMERA, false);
        } else if (id == R.id.btn_picture) {
            AppUtils.openMultiImagePicker(this, REQUEST_CODE_LOCAL, 1, false, true);
        } else if (id == R.id.btn_location) {
            // The callback first shows its locating state, then the tracker starts and reports
            // back through the same callback.
            LocationResultCallback callback = new LocationResultCallback(this);
            callback.onLocating();
            new LocationTracker(this, callback).start();
        } else if (id == R.id.btn_video) {
            startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
        } else if (id == R.id.btn_file) {
            // Any openable document type is offered; sendFile later turns the returned URI into a
            // local path.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
        }
    }

    /**
     * The "+" button: opens the panel of extras, or closes it, or turns the expressions into the
     * extras.
     */
    public void more(View view) {
        // A closed panel opens on the extras; an open panel showing expressions switches to the
        // extras; an open panel already showing the extras closes.
        if (moreLayout.getVisibility() == View.GONE) {
            hidePanels();
            moreLayout.setVisibility(View.VISIBLE);
            extraPanel.setVisibility(View.VISIBLE);
            emojiPanel.setVisibility(View.GONE);
        } else if (emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
            extraPanel.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.VISIBLE);
            emojiButton.setVisibility(View.INVISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Voice mode hides the text row and send button and shows the talk button, with the keyboard
     * icon to come back.
     */
    private void setModeVoice() {
        hidePanels();
        editLayout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        voiceButton.setVisibility(View.GONE);
        keyboardModeButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.VISIBLE);
        emojiButton.setVisibility(View.INVISIBLE);
    }

    /**
     * With "hi" already typed, coming back shows the send button; with an empty field it shows the
     * voice button instead.
     */
    private void setModeKeyboard() {
        editLayout.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        keyboardModeButton.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        inputEdit.requestFocus();
        boolean empty = TextUtils.isEmpty(inputEdit.getText());
        voiceButton.setVisibility(empty ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the soft keyboard.
     */
    void hidePanels() {
        // The keyboard is tied to the focused view's window, so with nothing focused there is
        // nothing to hide.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * An incoming call stops the recording and the voice playing.
     */
    void onPhoneRinging() {
        // The recording container is hidden even when no recorder exists.
        if (voiceRecorder != null) {
            voiceRecorder.discardRecording();
        }
        recordingContainer.setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayer != null) {
            VoicePlayClickListener.currentPlayer.stop();
        }
    }

    /**
     * Single chats keep the SDK's default chat type; every message is addressed to toChatUsername
     * and carries messageType plus both profiles.
     */
    private EMMessage createMessage(EMMessage.Type type) {
        EMMessage message = EMMessage.createSendMessage(type);
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        message.setReceipt(toChatUsername);
        message.setAttribute("messageType", messageType);
        // Missing profile values become empty strings, so these attributes are always present.
        message.setAttribute("other_userinfo_avata", nonNull(otherAvatar));
        message.setAttribute("other_userinfo_nickname", nonNull(otherNickname));
        // Gender and identity are set only when known, so a reader must allow them to be absent.
        if (otherGender != null) {
            message.setAttribute("other_gender", otherGender);
        }
        if (otherIdentity != null) {
            message.setAttribute("other_identity", otherIdentity);
        }
        message.setAttribute("other_userinfo_phone", nonNull(contactPhone));
        // When no user is logged in, no "my_" attributes are added at all.
        UserInfo me = LoginUser.getUser(this);
        if (me != null) {
            message.setAttribute("my_user_avata_url", nonNull(me.getAvatar()));
            message.setAttribute("my_user_nickname", nonNull(me.getNickname()));
            if (me.getGender() != null) {
                // The gender is sent in its getValue() form and the identity as a decimal string.
                message.setAttribute("my_gender", me.getGender().getValue());
            }
            message.setAttribute("my_identity", String.valueOf(me.getIdentity()));
            message.setAttribute("my_user_phone", nonNull(me.getPhone()));
        }
        return message;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Adds a new message to the conversation; the list sends it when it shows it.
     */
    private void addMessage(EMMessage message) {
        // Storing before the refresh puts the new row at the end; setResult(RESULT_OK) tells a
        // caller waiting for a result that something was sent.
        conversation.addMessage(message);
        messageAdapter.refreshSelectLast();
        setResult(RESULT_OK);
    }

    void sendTextMessage(String content) {
        // Only an empty string is skipped; text of spaces is sent as it is, and the box is cleared
        // only after sending.
        if (content.length() > 0) {
            EMMessage message = createMessage(EMMessage.Type.TXT);
            message.addBody(new TextMessageBody(content));
            addMessage(message);
            inputEdit.setText("");
        }
    }

    void sendVoice(String filePath, String fileName, String length, boolean isResend) {
        // A missing voice file is dropped without any message to the user.
        if (!new File(filePath).exists()) {
            return;
        }
        EMMessage message = createMessage(EMMessage.Type.VOICE);
        // The length must be a decimal integer string; parseInt throws on anything else, such as
        // "3.5".
        message.addBody(new VoiceMessageBody(new File(filePath), Integer.parseInt(length)));
        addMessage(message);
    }

    void sendPicture(String filePath) {
        if (!new File(filePath).exists()) {
            MessageHelper.getInstance().showToast(R.string.chat_file_not_exist);
            return;
        }
        EMMessage message = createMessage(EMMessage.Type.IMAGE);
        message.addBody(new ImageMessageBody(new File(filePath)));
        addMessage(message);
        // more() then runs as if "+" were pressed: it closes the extras panel when that is
        // showing, or opens it when the panel was closed.
        more(moreLayout);
    }

    void sendLocation(double latitude, double longitude, String imagePath, String address) {
        EMMessage message = createMessage(EMMessage.Type.LOCATION);
        message.addBody(new LocationMessageBody(address, latitude, longitude));
        addMessage(message);
    }

    /**
     * Sends a video with its first frame as the thumbnail; length in seconds.
     */
    void sendVideo(String filePath, int length) {
        File file = new File(filePath);
        if (!file.exists()) {
            MessageHelper.getInstance().showToast(R.string.chat_file_not_exist);
            return;
        }
        // Each thumbnail gets its own name from the current time in milliseconds, in a chat folder
        // that mkdirs creates on first use.
        File thumb = new File(getFilesDir(), "chat/thumb" + System.currentTimeMillis() + ".jpg");
        thumb.getParentFile().mkdirs();
        // The bitmap can be null for an unreadable video; the thumbnail file is then left empty
        // but still sent.
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
        try {
            FileOutputStream out = new FileOutputStream(thumb);
            if (frame != null) {
                frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        EMMessage message = createMessage(EMMessage.Type.VIDEO);
        message.addBody(new VideoMessageBody(file, thumb.getPath(), length));
        addMessage(message);
    }

    void sendFile(Uri uri) {
        String filePath = null;
        // A content URI is resolved through its DATA column and a file URI gives its path
        // directly; any other scheme leaves the path null and ends in the not-found toast.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA },
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(0);
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.exists()) {
            MessageHelper.getInstance().showToast(R.string.chat_file_not_exist);
            return;
        }
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes: a file of exactly that size is sent,
        // one byte more is refused.
        if (file.length() > MAX_FILE_SIZE) {
            MessageHelper.getInstance().showToast(R.string.chat_file_too_large);
            return;
        }
        EMMessage message = createMessage(EMMessage.Type.FILE);
        message.addBody(new NormalFileMessageBody(file));
        addMessage(message);
    }

    /**
     * Sends a failed message again: it goes back to the list as new.
     */
    private void resendMessage(int position) {
        // Setting the status back to CREATE makes the list treat the message as new, and the list
        // moves to its position.
        EMMessage message = conversation.getMessage(position);
        message.status = EMMessage.Status.CREATE;
        messageAdapter.refreshSeekTo(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other cancelled requests are ignored; the context menu passes whatever its result,
        // because its result code names the chosen action.
        if (resultCode != RESULT_OK && requestCode != REQUEST_CODE_CONTEXT_MENU) {
            return;
        }
        switch (requestCode) {
        case REQUEST_CODE_CONTEXT_MENU:
            if (data == null) {
                break;
            }
            // The menu hands back the message position in "position"; a missing one reads as -1.
            EMMessage message = messageAdapter.getItem(data.getIntExtra("position", -1));
            if (resultCode == ContextMenu.RESULT_CODE_COPY) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copying assumes the chosen message has a text body.
                clipboard.setPrimaryClip(ClipData.newPlainText(null,
                        ((TextMessageBody) message.getBody()).getMessage()));
            } else if (resultCode == ContextMenu.RESULT_CODE_DELETE) {
                // Delete removes the message by id from the stored conversation, then redraws the
                // list.
                conversation.removeMessage(message.getMsgId());
                messageAdapter.refresh();
            }
            break;
        case REQUEST_CODE_TEXT:
        case REQUEST_CODE_VOICE:
        case REQUEST_CODE_PICTURE:
        case REQUEST_CODE_LOCATION:
        case REQUEST_CODE_FILE:
        case REQUEST_CODE_VIDEO:
            // Each resend request returns the failed message's position in "position".
            resendMessage(data.getIntExtra("position", -1));
            break;
        case REQUEST_CODE_CAMERA:
        case REQUEST_CODE_LOCAL:
            // Camera and gallery both return MediaInfo items, each sent as its own picture
            // message.
            ArrayList<MediaInfo> images = data.getParcelableArrayListExtra("media_infos");
            if (images != null) {
                for (MediaInfo image : images) {
                    sendPicture(image.getPath());
                }
            }
            break;
        case REQUEST_CODE_ADD_TO_BLACKLIST:
            EMMessage from = messageAdapter.getItem(data.getIntExtra("position", -1));
            ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
            // Blocking runs on its own thread behind a non-cancelable dialog; the sender comes
            // from the message at the returned position.
            new Thread(new BlockUserTask(this, from.getFrom(), dialog)).start();
            break;
        case REQUEST_CODE_SELECT_VIDEO:
            // The duration arrives in milliseconds and integer division truncates: 12,500 becomes
            // 12 seconds.
            sendVideo(data.getStringExtra("path"), data.getIntExtra("dur", 0) / 1000);
            break;
        case REQUEST_CODE_SELECT_FILE:
            // A picker that returns no URI sends nothing.
            if (data.getData() != null) {
                sendFile(data.getData());
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel and restores the icon that opens the expressions; only a
        // second press leaves the chat.
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            keyboardButton.setVisibility(View.VISIBLE);
            emojiButton.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
