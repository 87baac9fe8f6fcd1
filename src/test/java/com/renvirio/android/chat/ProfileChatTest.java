/*
 * Tests of the contact button on ProfileActivity: setUp registers me and peer without signing in,
 * each test sets its own sign-in state, and tapContact opens peer's profile, waits for its
 * nickname, taps the button and returns the intent Robolectric recorded. A signed-in user gets
 * ChatActivity addressed to peer's chat id and a signed-out one gets LoginActivity. A user with
 * black_tag set gets no intent, except toward the one id the last test checks.
 */
package com.renvirio.android.chat;

import static com.renvirio.android.chat.Chats.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.LoginActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.ProfileActivity;
import com.renvirio.android.R;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.ChatUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A chat with a user from the profile's contact button, behind the login and blacklist gates. */
@RunWith(RobolectricTestRunner.class)
public class ProfileChatTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo me;
    private UserInfo peer;

    @Before
    public void setUp() throws Exception {
        me = Chats.register("me");
        peer = Chats.register("peer");
    }

    /** Opens the peer's profile and taps the contact button; returns what it started. */
    private Intent tapContact() throws Exception {
        ProfileActivity profile = Looping.open(ProfileActivity.class,
                new Intent(app(), ProfileActivity.class).putExtra("user_id", peer.getId()));
        TextView nickname = (TextView) profile.findViewById(R.id.profileNickname);
        // Matching peer's nickname shows the profile has loaded before its button is used.
        Chats.waitFor(() -> peer.getNickname().contentEquals(nickname.getText()));
        profile.findViewById(R.id.profileContactButton).performClick();
        // Null when the button started nothing, which the blacklist test relies on.
        return shadowOf(profile).getNextStartedActivity();
    }

    @Test
    public void contactOpensTheChatAndATextIsSent() throws Exception {
        Chats.login(me);
        Intent intent = tapContact();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        String chatId = ChatUtils.getChatId(peer.getId());
        assertEquals(chatId, intent.getStringExtra("userId"));

        ChatActivity chat = Looping.open(ChatActivity.class, intent);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("Hello there");
        chat.findViewById(R.id.btn_send).performClick();
        // Read back as the conversation's last message just after the click, then polled until the
        // send reports SUCCESS.
        EMMessage sent = EMChatManager.getInstance().getConversation(chatId).getLastMessage();
        Chats.waitFor(() -> sent.status == EMMessage.Status.SUCCESS);

        assertEquals(EMMessage.Status.SUCCESS, sent.status);
        assertEquals("Hello there", ((TextMessageBody) sent.getBody()).getMessage());
        assertEquals(chatId, sent.getTo());
        // the peer's profile travels with the message, for the message list
        assertEquals(peer.getNickname(), sent.getStringAttribute("other_userinfo_nickname", null));
        assertEquals(me.getNickname(), sent.getStringAttribute("my_user_nickname", null));
        // The input box is emptied after a send.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
    }

    @Test
    public void signedOutUsersGoToLogin() throws Exception {
        LoginUser.clearUserLogin(app());
        assertEquals(LoginActivity.class.getName(), tapContact().getComponent().getClassName());
    }

    @Test
    public void blacklistedUsersMayOnlyChatWithTheAssistants() throws Exception {
        // black_tag is set on the object by reflection before login, so the user LoginUser stores
        // is blacklisted.
        ReflectionHelpers.setField(me, "black_tag", 1);
        Chats.login(me);
        assertNull(tapContact());

        // The changed peer is passed whole under userinfo, not as user_id.
        ReflectionHelpers.setField(peer, "id", "10468");
        // me is stored again, still blacklisted, before the second profile opens.
        LoginUser.setUser(app(), me);
        Intent intent = new Intent(app(), ProfileActivity.class).putExtra("userinfo", peer);
        ProfileActivity profile = Looping.open(ProfileActivity.class, intent);
        profile.findViewById(R.id.profileContactButton).performClick();
        // With the id changed to 10468 the button does start a chat, addressed to that id's chat
        // id.
        assertEquals(ChatUtils.getChatId("10468"),
                shadowOf(profile).getNextStartedActivity().getStringExtra("userId"));
    }
}
