/*
 * Binds one chat conversation's messages to list rows, with twelve row layouts chosen by message
 * kind and direction. getView makes or recycles a row, caches its child views in a
 * MessageViewHolder, binds the shared header, then lets a per-kind handler fill the body and, for
 * sent messages, the send or upload status. A message not yet sent is queued onto a single shared
 * worker thread from there. Uploads in progress are polled by a Timer every 500 ms. Refresh
 * requests go through a Handler as what-codes 0, 1 and 2, and status redraws are posted to the UI
 * thread.
 */
package com.renvirio.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.TextFormater;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.R;
import com.renvirio.android.ShowBigImage;
import com.renvirio.android.model.Gender;
import com.renvirio.android.model.Identity;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.task.ChatImageLoadTask;
import com.renvirio.android.task.ImageLoadTask;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.SmileUtils;
import com.renvirio.android.view.PortraitView;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The messages of one conversation, one row layout per message type and direction. A sent
 * message still new (status CREATE) is sent, in the background, when its row is shown.
 */
public class ChatMessageAdapter extends BaseAdapter {

    /**
     * The view types come in a received/sent pair per message kind. They must stay between 0 and
     * 11, because getViewTypeCount reports 12 and ListView indexes its recycled views by this
     * number.
     */
    private static final int TYPE_RECV_TXT = 0;
    private static final int TYPE_SENT_TXT = 1;
    private static final int TYPE_RECV_IMAGE = 2;
    private static final int TYPE_SENT_IMAGE = 3;
    private static final int TYPE_RECV_LOCATION = 4;
    private static final int TYPE_SENT_LOCATION = 5;
    private static final int TYPE_RECV_VOICE = 6;
    private static final int TYPE_SENT_VOICE = 7;
    private static final int TYPE_RECV_VIDEO = 8;
    private static final int TYPE_SENT_VIDEO = 9;
    private static final int TYPE_RECV_FILE = 10;
    private static final int TYPE_SENT_FILE = 11;

    /**
     * Static, so every adapter instance shares this one worker thread, and sends from all
     * conversations queue behind each other.
     */
    private static final Executor SENDER = Executors.newSingleThreadExecutor();

    /** Rows further apart than this get their own time line. */
    private static final long TIME_GAP = 30 * 1000;

    final Activity activity;
    final Context context;
    /** The peer's chat id, or the group's id. */
    final String chatUserId;
    final EMConversation conversation;
    /**
     * Starts as an empty array, so getCount is 0 and no row is drawn until a refresh fills it.
     */
    EMMessage[] messages = new EMMessage[0];

    private final LayoutInflater inflater;
    /**
     * What-code 0 is the refresh, 1 follows it to show the newest row, and 2 carries a target
     * position in arg1.
     */
    private final Handler handler;

    public ChatMessageAdapter(Activity activity, String username, int chatType) {
        this.activity = activity;
        this.context = activity;
        this.chatUserId = username;
        this.inflater = LayoutInflater.from(activity);
        this.conversation = EMChatManager.getInstance().getConversation(username);
        // The handler is built with this adapter so that it can act on it.
        this.handler = new ChatMessageHandler(this);
    }

    /** Shows the conversation's messages again; those shown count as read. */
    public void refresh() {
        // Skips posting when a refresh is already queued. For example, five calls in quick
        // succession cost one refresh.
        if (!handler.hasMessages(0)) {
            handler.sendMessage(handler.obtainMessage(0));
        }
    }

    /** Refreshes and shows the newest message. */
    public void refreshSelectLast() {
        // Unlike refresh, this always posts. The refresh is queued first and the handler runs
        // messages in posting order, so the select acts on the refreshed list.
        handler.sendMessage(handler.obtainMessage(0));
        handler.sendMessage(handler.obtainMessage(1));
    }

    /** Refreshes and shows the message at a position. */
    public void refreshSeekTo(int position) {
        handler.sendMessage(handler.obtainMessage(0));
        // The position rides in arg1 of a what-2 message that is queued right behind the refresh.
        Message message = handler.obtainMessage(2);
        message.arg1 = position;
        handler.sendMessage(message);
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        // Out-of-range positions, such as -1 or getCount(), give null instead of throwing.
        return position >= 0 && position < messages.length ? messages[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        // Only RECEIVE counts as received; every other direction gets the sent variant. Kinds
        // besides the five listed fall to text. For example, a received text gives 0 and a sent
        // voice gives 7.
        boolean received = message.direct == Direct.RECEIVE;
        switch (message.getType()) {
        case IMAGE:
            return received ? TYPE_RECV_IMAGE : TYPE_SENT_IMAGE;
        case LOCATION:
            return received ? TYPE_RECV_LOCATION : TYPE_SENT_LOCATION;
        case VOICE:
            return received ? TYPE_RECV_VOICE : TYPE_SENT_VOICE;
        case VIDEO:
            return received ? TYPE_RECV_VIDEO : TYPE_SENT_VIDEO;
        case FILE:
            return received ? TYPE_RECV_FILE : TYPE_SENT_FILE;
        default:
            return received ? TYPE_RECV_TXT : TYPE_SENT_TXT;
        }
    }

    /**
     * Must choose the same kind and direction as getItemViewType: a recycled row is handed back
     * only for the same view type, and its holder was filled from this layout.
     */
    private View createView(EMMessage message) {
        boolean received = message.direct == Direct.RECEIVE;
        int layout;
        switch (message.getType()) {
        case IMAGE:
            layout = received ? R.layout.row_received_picture : R.layout.row_sent_picture;
            break;
        case LOCATION:
            layout = received ? R.layout.row_received_location : R.layout.row_sent_location;
            break;
        case VOICE:
            layout = received ? R.layout.row_received_voice : R.layout.row_sent_voice;
            break;
        case VIDEO:
            layout = received ? R.layout.row_received_video : R.layout.row_sent_video;
            break;
        case FILE:
            layout = received ? R.layout.row_received_file : R.layout.row_sent_file;
            break;
        default:
            layout = received ? R.layout.row_received_message : R.layout.row_sent_message;
            break;
        }
        // Inflated without a parent; the list attaches the row when getView returns it.
        return inflater.inflate(layout, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        ChatType chatType = message.getChatType();
        MessageViewHolder holder;
        // Ids are looked up once for each new row and kept in the holder stored as its tag. An id
        // missing from a layout leaves that field null, which is why failIcon is checked before
        // use.
        if (convertView == null) {
            convertView = createView(message);
            holder = new MessageViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
            holder.portrait = (PortraitView) convertView.findViewById(R.id.iv_userhead);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.bubble = convertView.findViewById(R.id.bubble);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.failIcon = (ImageView) convertView.findViewById(R.id.msg_status);
            holder.progressText = (TextView) convertView.findViewById(R.id.percentage);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
            holder.voiceIcon = (ImageView) convertView.findViewById(R.id.iv_voice);
            holder.durationText = (TextView) convertView.findViewById(R.id.tv_length);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_location);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_file_container);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_file_name);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_file_size);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_file_state);
            // Video rows keep their picture, length, size and status under their own ids, so these
            // four fields are looked up again. The area holding them becomes the video's click
            // target.
            if (message.getType() == EMMessage.Type.VIDEO) {
                holder.image = (ImageView) convertView.findViewById(R.id.chatting_content_iv);
                holder.durationText = (TextView) convertView.findViewById(R.id.chatting_length_iv);
                holder.subtitleText = (TextView) convertView.findViewById(R.id.chatting_size_iv);
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.chatting_status_btn);
                holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.chatting_video_data_area);
            }
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // The header is bound on every call, for new and recycled rows alike, so the time line,
        // avatar and name are reset for this message.
        bindHeader(message, position, holder, chatType);

        // Dispatches on the same kinds as getItemViewType, so the holder always comes from a
        // layout of the matching kind.
        switch (message.getType()) {
        case IMAGE:
            handleImageMessage(message, holder, position);
            break;
        case LOCATION:
            handleLocationMessage(message, holder, position);
            break;
        case VOICE:
            handleVoiceMessage(message, holder, position);
            break;
        case VIDEO:
            handleVideoMessage(message, holder, position);
            break;
        case FILE:
            handleFileMessage(message, holder, position);
            break;
        default:
            handleTextMessage(message, holder, position);
            break;
        }

        // Sent rows get a fresh listener on the fail icon carrying the current position, because a
        // recycled row may have shown another message.
        if (message.direct == Direct.SEND && holder.failIcon != null) {
            holder.failIcon.setOnClickListener(new MessageAlertClickListener(this, position, message));
        }
        return convertView;
    }

    /** The time line, the avatar and, in a group, the sender's name. */
    private void bindHeader(EMMessage message, int position, MessageViewHolder holder, ChatType chatType) {
        // The first row always shows a time. Example: previous at 10:00:00 and this one at
        // 10:00:31 is a 31000 ms gap, more than 30000, so the time shows; a gap of exactly 30 s
        // does not.
        EMMessage previous = position > 0 ? getItem(position - 1) : null;
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_GAP) {
            holder.timeText.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        if (message.direct == Direct.SEND) {
            // Your own rows use the logged-in user's avatar; when there is no logged-in user, no
            // portrait is loaded.
            UserInfo me = LoginUser.getUser(context);
            if (me != null) {
                AppUtils.loadUserPortrait(context, holder.portrait, me);
            }
        } else {
            // Received rows take the avatar from attributes the sender set on the message. Missing
            // ones fall back to an empty URL, female gender and normal identity.
            AppUtils.loadPortrait(context, holder.portrait,
                    message.getStringAttribute("my_user_avata_url", ""),
                    Gender.getFromValue(message.getStringAttribute("my_gender", Gender.FEMALE.getValue())),
                    Identity.getFromStringValue(message.getStringAttribute("my_identity",
                            Identity.NORMAL.getStringValue())));
            if (chatType == ChatType.GroupChat) {
                // A long press on a member's avatar offers to blacklist the member.
                holder.portrait.setOnLongClickListener(new AlertLongClickListener(this,
                        context.getString(R.string.chat_move_to_blacklist), position));
            }
            if (holder.nameText != null) {
                // Names show in group chats and chat rooms and are hidden in one-to-one chats. An
                // empty nickname falls back to the sender id from getFrom.
                if (chatType == ChatType.GroupChat || chatType == ChatType.ChatRoom) {
                    String nickname = message.getStringAttribute("my_user_nickname", "");
                    holder.nameText.setText(TextUtils.isEmpty(nickname) ? message.getFrom() : nickname);
                    holder.nameText.setVisibility(View.VISIBLE);
                } else {
                    holder.nameText.setVisibility(View.GONE);
                }
            }
        }
        // Every row's avatar gets a new click listener carrying this message and its chat type.
        holder.portrait.setOnClickListener(new AvatarClickListener(this, message, chatType));
    }

    /** Shows a sent message's status; a new one is sent now with this callback. */
    private void showSendStatus(EMMessage message, MessageViewHolder holder, EMCallBack callback) {
        // SUCCESS hides both the spinner and the fail icon, FAIL swaps the spinner for the fail
        // icon, and INPROGRESS shows only the spinner.
        switch (message.status) {
        case SUCCESS:
            holder.progressBar.setVisibility(View.GONE);
            holder.failIcon.setVisibility(View.GONE);
            break;
        case FAIL:
            holder.progressBar.setVisibility(View.GONE);
            holder.failIcon.setVisibility(View.VISIBLE);
            break;
        case INPROGRESS:
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.failIcon.setVisibility(View.GONE);
            break;
        // Any other status, such as a message still being created, is sent now. send marks it
        // INPROGRESS first, so the next bind lands in the INPROGRESS case.
        default:
            holder.failIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            send(message, callback);
            break;
        }
    }

    /**
     * Shows a sent picture, video or file's status (hidden: how the finished parts are hidden); a new
     * one is sent now with this callback. True while it uploads: the caller follows its progress.
     */
    private boolean showUploadStatus(EMMessage message, MessageViewHolder holder, int hidden,
            EMCallBack callback) {
        // Finished uploads hide their progress parts with hidden. Pictures and videos pass GONE,
        // and files pass INVISIBLE, which keeps the space those parts took.
        switch (message.status) {
        case SUCCESS:
            holder.progressBar.setVisibility(hidden);
            holder.progressText.setVisibility(hidden);
            holder.failIcon.setVisibility(hidden);
            return false;
        case FAIL:
            holder.progressBar.setVisibility(hidden);
            holder.progressText.setVisibility(hidden);
            holder.failIcon.setVisibility(View.VISIBLE);
            return false;
        // Progress parts are left as they are for the caller's timer to update; this is the only
        // case that returns true.
        case INPROGRESS:
            holder.failIcon.setVisibility(View.GONE);
            return true;
        // A new upload starts at 0% and returns false, so this bind sends it without starting a
        // timer; a later bind, now seeing INPROGRESS, starts one.
        default:
            holder.failIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressText.setText("0%");
            send(message, callback);
            return false;
        }
    }

    private void handleTextMessage(EMMessage message, MessageViewHolder holder, int position) {
        TextMessageBody body = (TextMessageBody) message.getBody();
        // SmileUtils turns emoji codes in the text into images, and SPANNABLE keeps the result's
        // spans.
        holder.contentText.setText(SmileUtils.getSmiledText(context, body.getMessage()), TextView.BufferType.SPANNABLE);
        holder.contentText.setOnLongClickListener(new TextMenuLongClickListener(this, position));
        if (message.direct == Direct.SEND) {
            showSendStatus(message, holder, new SendCallback(this, message, holder));
        }
    }

    private void handleLocationMessage(EMMessage message, MessageViewHolder holder, int position) {
        LocationMessageBody body = (LocationMessageBody) message.getBody();
        holder.addressText.setText(body.getAddress());
        holder.addressText.setOnClickListener(new LocationClickListener(this, body.getLatitude(),
                body.getLongitude(), body.getAddress()));
        holder.addressText.setOnLongClickListener(new LocationLongClickListener(this, position));
        if (message.direct == Direct.SEND) {
            showSendStatus(message, holder, new SendCallback(this, message, holder));
        }
    }

    private void handleImageMessage(EMMessage message, MessageViewHolder holder, int position) {
        ImageMessageBody body = (ImageMessageBody) message.getBody();
        // Null paths become empty strings. new File("") never exists, so a received picture with
        // no local path but a remote URL uses the big-image download path.
        String localPath = body.getLocalUrl() == null ? "" : body.getLocalUrl();
        String remoteUrl = body.getRemoteUrl() == null ? "" : body.getRemoteUrl();
        // A received picture not fetched by the chat is shown from where its big view downloads it.
        if (message.direct == Direct.RECEIVE && !new File(localPath).exists() && remoteUrl.length() > 0) {
            localPath = ShowBigImage.getLocalPath(activity, remoteUrl);
        }
        holder.image.setImageResource(R.drawable.image_default);
        holder.image.setOnClickListener(new ImageClickListener(this, localPath, message, body.getRemoteUrl()));
        holder.image.setOnLongClickListener(new ImageMenuLongClickListener(this, position));
        // thumbnail, full-size local file, remote URL: the picture is its own thumbnail
        new ImageLoadTask().execute(localPath, localPath, remoteUrl,
                message.getChatType(), holder.image, activity, message);

        if (message.direct == Direct.RECEIVE) {
            // Received pictures show only download progress, for example progress 42 gives "42%".
            // Hidden parts are set on every bind, so a recycled row doesn't keep old progress.
            boolean loading = message.status == EMMessage.Status.INPROGRESS;
            holder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            holder.progressText.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (loading) {
                holder.progressText.setText(message.progress + "%");
            }
            return;
        }
        // While uploading, a timer fires every 500 ms starting now. The task is handed this timer
        // along with the holder and message.
        if (showUploadStatus(message, holder, View.GONE, new ImageSendCallback(this, message, holder))) {
            Timer timer = new Timer();
            timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
        }
    }

    private void handleVoiceMessage(EMMessage message, MessageViewHolder holder, int position) {
        VoiceMessageBody body = (VoiceMessageBody) message.getBody();
        // The length gets a trailing double quote, for example 5 becomes 5".
        holder.durationText.setText(body.getLength() + "\"");
        holder.voiceIcon.setOnClickListener(new VoicePlayClickListener(message, holder.voiceIcon, holder.statusIcon,
                this, activity, chatUserId));
        holder.voiceIcon.setOnLongClickListener(new VoiceLongClickListener(this, position));
        boolean received = message.direct == Direct.RECEIVE;
        // Only the message whose id equals ChatActivity.playMsgId, and only while playback runs,
        // gets the animated icon. The activity passed in must be a ChatActivity, or this cast
        // throws for voice rows.
        if (message.getMsgId().equals(((ChatActivity) activity).playMsgId) && VoicePlayClickListener.isPlaying) {
            holder.voiceIcon.setImageResource(received ? R.anim.voice_from_icon : R.anim.voice_to_icon);
            ((AnimationDrawable) holder.voiceIcon.getDrawable()).start();
        } else {
            holder.voiceIcon.setImageResource(received ? R.drawable.voice_from_icon : R.drawable.voice_to_icon);
        }

        if (received) {
            // For received voice, statusIcon is the unread marker: it turns INVISIBLE, keeping its
            // space, once isAcked is true.
            holder.statusIcon.setVisibility(message.isAcked ? View.INVISIBLE : View.VISIBLE);
            holder.progressBar.setVisibility(message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
            return;
        }
        // Sent voice goes through the plain send status: a spinner, no percentage.
        showSendStatus(message, holder, new MessageSendCallback(this, holder));
    }

    private void handleVideoMessage(EMMessage message, MessageViewHolder holder, int position) {
        VideoMessageBody body = (VideoMessageBody) message.getBody();
        holder.image.setImageResource(R.drawable.image_default);
        String thumb = body.getLocalThumb() == null ? "" : body.getLocalThumb();
        // The thumbnail loads from the local thumb path, or from the remote URL when the path is
        // empty.
        new ChatImageLoadTask().execute(thumb, body.getRemoteUrl(), holder.image, activity, message, this);
        holder.imageContainer.setOnClickListener(new VideoClickListener(this, message));
        holder.imageContainer.setOnLongClickListener(new VideoMenuLongClickListener(this, position));
        // The length is in seconds and is scaled to milliseconds for DateUtils.toTime, for example
        // 65 becomes 65000.
        holder.durationText.setText(DateUtils.toTime(body.getLength() * 1000));
        // The size is read from the local file. File.length() gives 0 for a missing file, so a
        // video not on disk shows zero size.
        holder.subtitleText.setText(TextFormater.getDataSize(new File(body.getLocalUrl() == null ? ""
                : body.getLocalUrl()).length()));

        // Received videos show the spinner and progress text only while in progress, and their
        // text is not updated here.
        if (message.direct == Direct.RECEIVE) {
            boolean loading = message.status == EMMessage.Status.INPROGRESS;
            holder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            holder.progressText.setVisibility(loading ? View.VISIBLE : View.GONE);
            return;
        }
        if (showUploadStatus(message, holder, View.GONE, new FileSendCallback(this, holder))) {
            Timer timer = new Timer();
            timer.schedule(new VideoProgressTimerTask(this, holder, message, timer), 0, 500);
        }
    }

    private void handleFileMessage(EMMessage message, MessageViewHolder holder, int position) {
        NormalFileMessageBody body = (NormalFileMessageBody) message.getBody();
        String localPath = body.getLocalUrl() == null ? "" : body.getLocalUrl();
        holder.titleText.setText(body.getFileName());
        holder.subtitleText.setText(TextFormater.getDataSize(body.getFileSize()));
        holder.container.setOnClickListener(new FileMessageClickListener(this, localPath, body, message));

        if (message.direct == Direct.RECEIVE) {
            // Received files only report whether the local copy exists; they never show send
            // status.
            holder.detailText.setText(new File(localPath).exists() ? R.string.chat_file_downloaded
                    : R.string.chat_file_not_downloaded);
            return;
        }
        // INVISIBLE keeps the file row's layout steady once the upload ends.
        if (showUploadStatus(message, holder, View.INVISIBLE, new FileSendCallback(this, holder))) {
            Timer timer = new Timer();
            timer.schedule(new MessageProgressTask(this, holder, message, timer), 0, 500);
        }
    }

    /**
     * Sends a message off the UI thread, one at a time in order; from now on it is in progress,
     * so showing its row again does not send it twice. The callback gets the result.
     */
    private void send(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                EMChatManager.getInstance().sendMessage(message, callback);
            }
        });
    }

    /** A send ended: the row shows its status, on the UI thread. */
    void updateMessageStatus(EMMessage message, MessageViewHolder holder) {
        // Views may be changed only on the UI thread, so the redraw is posted there instead of
        // running in the caller's thread.
        activity.runOnUiThread(new MessageStatusRunnable(this, message, holder));
    }

    void onSendFailed() {
        // Shows the send-failed toast through MessageHelper's shared instance; the row itself is
        // not touched here.
        MessageHelper.getInstance().showToast(R.string.send_fail);
    }
}
