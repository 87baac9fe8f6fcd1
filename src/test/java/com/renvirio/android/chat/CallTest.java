/*
 * Drives incoming voice and video calls through the chat SDK test hooks. deliverIncomingCall and
 * deliverPeerHungUp report whether anything received them. setUp registers two users and logs in
 * as one, with the other as the caller. ring delivers a call, runs frames until the receiver
 * starts a call screen, and opens it. Each test then answers, refuses or waits out the call. It
 * checks the screen's status text, that the screen finishes, and the last message of the caller's
 * conversation as a message-centre row shows it.
 */
package com.renvirio.android.chat;

import static com.renvirio.android.chat.Chats.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.R;
import com.renvirio.android.VideoCallActivity;
import com.renvirio.android.VoiceCallActivity;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.view.MessageItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A peer's voice or video call opens its screen (the chat SDK's incoming-call broadcast,
 * CallReceiver); answering shows the running time, the peer hanging up ends the screen with its
 * status text and leaves the call record in the conversation; refusing ends it as refused. The
 * caller and the record are named as the app knows the peer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // windows shown as on a device, so the call's running time ticks
public class CallTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo peer;
    private String caller;

    @Before
    public void setUp() throws Exception {
        UserInfo me = Chats.register("me");
        peer = Chats.register("peer");
        Chats.login(me);
        // The caller is the peer's chat id as ChatUtils maps it. It is both the sender of the
        // calls and the key of the conversation the records go into.
        caller = ChatUtils.getChatId(peer.getId());
    }

    /** The peer calls: the screen that CallReceiver opens for the broadcast, ringing. */
    private <T extends Activity> T ring(String type, Class<T> screen) {
        // With no earlier messages from the peer, the ringing screen must show the raw chat id.
        return ring(type, screen, caller);
    }

    /** The peer calls, named on the ringing screen as shown. */
    private <T extends Activity> T ring(String type, Class<T> screen, String shown) {
        assertTrue(EMChatManager.getInstance().deliverIncomingCall(caller, type));
        // Lets the broadcast reach its receiver and the receiver start the call screen.
        Looping.frames(50);
        // The receiver starts the screen from the application, so the Intent is read from the
        // application's shadow, not from an Activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        T call = Looping.open(screen, opened);
        assertEquals(shown, text(call, R.id.tv_nick));
        assertEquals(View.VISIBLE, call.findViewById(R.id.btn_answer_call).getVisibility());
        return call;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers, lets two seconds of the call run, and has the peer hang up. */
    private static void talkAndHearThePeerHangUp(Activity call) {
        call.findViewById(R.id.btn_answer_call).performClick();
        assertEquals(View.VISIBLE, call.findViewById(R.id.chronometer).getVisibility());
        // After these frames the chronometer must read 00:02. The records below expect the same
        // duration.
        Looping.frames(2100);
        assertEquals("00:02", text(call, R.id.chronometer));
        assertTrue(EMChatManager.getInstance().deliverPeerHungUp());
    }

    /** The row of the conversation with the caller in the message centre, and its last message. */
    private EMMessage record(String shown) {
        // A fresh row, updated with the conversation, shows the text the message centre would show
        // for the last message.
        MessageItemView row = new MessageItemView(app());
        row.update(EMChatManager.getInstance().getConversation(caller));
        assertEquals(shown, ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        return EMChatManager.getInstance().getConversation(caller).getLastMessage();
    }

    @Test
    public void anAnsweredVoiceCallRunsUntilThePeerHangsUpAndLeavesItsRecord() {
        VoiceCallActivity call = ring("voice", VoiceCallActivity.class);
        talkAndHearThePeerHangUp(call);
        // The voice screen's status text is compared as the literal string it shows, not through a
        // resource.
        assertEquals("对方已经挂断...", text(call, R.id.tv_call_state));
        // After showing the hang-up status, the screen is expected to close itself.
        Looping.waitUntil(call::isFinishing);

        EMMessage record = record("[Voice call] Call duration 00:02");
        assertTrue(record.getBooleanAttribute("is_voice_call", false));
        // The record is attributed to the caller, which is why it lands in the caller's
        // conversation.
        assertEquals(caller, record.getFrom());
    }

    @Test
    public void anAnsweredVideoCallRunsUntilThePeerHangsUpAndLeavesItsRecord() {
        VideoCallActivity call = ring("video", VideoCallActivity.class);
        talkAndHearThePeerHangUp(call);
        assertEquals("Video call ended", text(call, R.id.tv_call_state));
        Looping.waitUntil(call::isFinishing);

        EMMessage record = record("Call duration 00:02");
        assertTrue(record.getBooleanAttribute("is_video_call", false));
    }

    @Test
    public void refusingEitherCallEndsItAsRefused() {
        VoiceCallActivity voice = ring("voice", VoiceCallActivity.class);
        voice.findViewById(R.id.btn_refuse_call).performClick();
        assertTrue(voice.isFinishing());
        // The record is written as soon as the call is refused, since it is checked right after
        // the click.
        record("[Voice call] Refused");
        // the call is over: nothing is left for the peer to hang up
        assertFalse(EMChatManager.getInstance().deliverPeerHungUp());

        // A second call from the same peer rings normally after the first was refused, and its
        // record becomes the conversation's last message.
        VideoCallActivity video = ring("video", VideoCallActivity.class);
        video.findViewById(R.id.btn_refuse_call).performClick();
        assertTrue(video.isFinishing());
        record("Refused");
        assertFalse(EMChatManager.getInstance().deliverPeerHungUp());
    }

    /** A caller who wrote before is named as their messages name them, on the screens and in the message centre. */
    @Test
    public void aCallerIsNamedAsTheMessageCentreNamesThem() {
        // An earlier text message makes the peer known by nickname, so ringing screens must show
        // the nickname instead of the chat id.
        Chats.receive(peer, "Hi");
        VoiceCallActivity voice = ring("voice", VoiceCallActivity.class, peer.getNickname());
        voice.findViewById(R.id.btn_refuse_call).performClick();
        EMConversation conversation = EMChatManager.getInstance().getConversation(caller);
        MessageItemView row = new MessageItemView(app());
        row.update(conversation);
        assertEquals(peer.getNickname(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The chat opened from this conversation must be titled with the same nickname.
        ChatActivity chat = Looping.open(ChatActivity.class, ChatUtils.getChatIntent(app(), conversation));
        assertEquals(peer.getNickname(), text(chat, R.id.tv_title));
        chat.finish();

        VideoCallActivity video = ring("video", VideoCallActivity.class, peer.getNickname());
        video.findViewById(R.id.btn_refuse_call).performClick();
        // The same row is updated again, after the video call record has become the last message.
        row.update(conversation);
        assertEquals(peer.getNickname(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aCallThePeerGivesUpBeforeItIsAnsweredIsMissed() {
        VoiceCallActivity call = ring("voice", VoiceCallActivity.class);
        // Hanging up before anyone answers still reaches the call, and the screen then shows the
        // missed-call status.
        assertTrue(EMChatManager.getInstance().deliverPeerHungUp());
        assertEquals("未接听", text(call, R.id.tv_call_state));
        Looping.waitUntil(call::isFinishing);
        record("[Voice call] Missed call");
    }
}
