/*
 * Tests of MainActivity's message tab: setUp registers me and peer, signs in as me and clears me's
 * inbox count, and tests feed chat messages with Chats.receive before opening the main screen.
 * messageList taps the tab and takes the list from MessageListFragment; badge reads the unread
 * total on the main screen, or null when it is hidden. Peer's chat row is the list's last item,
 * and its unread count must drop to zero once ChatActivity has opened it.
 */
package com.renvirio.android.chat;

import static com.renvirio.android.chat.Chats.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.R;
import com.renvirio.android.fragment.MessageListFragment;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.ChatUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre (tab 2) lists the chats with their unread counts and opens them. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo me;
    private UserInfo peer;

    @Before
    public void setUp() throws Exception {
        me = Chats.register("me");
        peer = Chats.register("peer");
        Chats.login(me);
        // inbox counts are kept per user id, which every test's fresh server hands out again
        MessageUnread.getInstance(me).clearSystemNum();
    }

    private static ListView messageList(MainActivity main) {
        main.findViewById(R.id.msg_layout).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageListFragment) {
                return (ListView) fragment.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no message list");
    }

    private static String badge(MainActivity main) {
        TextView badge = (TextView) main.findViewById(R.id.new_tip_view);
        // null stands for a hidden badge, so a test can assert that no count shows at all.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    @Test
    public void tabTwoListsTheChatWithItsUnreadCountAndOpensIt() throws Exception {
        Chats.receive(peer, "Hi");
        Chats.receive(peer, "Are you there?");
        MainActivity main = Looping.open(MainActivity.class);
        ListView list = messageList(main);
        Chats.waitFor(() -> list.getAdapter().getItem(list.getAdapter().getCount() - 1) != null);

        int row = list.getAdapter().getCount() - 1;
        View item = list.getAdapter().getView(row, null, list);
        assertEquals(peer.getNickname(), ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        // Two received texts give 2 on the row and 2 on the badge, as setUp cleared the inbox
        // count.
        assertEquals("2", ((TextView) item.findViewById(R.id.tv_msg_num)).getText().toString());
        assertEquals("2", badge(main));

        list.performItemClick(item, row, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ChatUtils.getChatId(peer.getId()), intent.getStringExtra("userId"));

        // settle lets ChatActivity mark the conversation read; refreshUnreadCount is then called
        // by hand so the badge is recomputed before it is checked.
        Looping.start(ChatActivity.class, intent);
        Chats.settle();
        EMConversation conversation = EMChatManager.getInstance().getConversation(ChatUtils.getChatId(peer.getId()));
        assertEquals(0, conversation.getUnreadMsgCount());
        main.refreshUnreadCount();
        assertNull(badge(main));
    }

    @Test
    public void theBadgeAddsChatAndInboxUnreadCounts() throws Exception {
        // One inbox entry plus one chat message: the badge reads 1 + 1 = 2.
        MessageUnread.getInstance(LoginUser.getUser(app())).addSystemNum();
        Chats.receive(peer, "Hi");
        MainActivity main = Looping.open(MainActivity.class);
        assertEquals("2", badge(main));

        // signed out, the list keeps only the inbox entries
        LoginUser.clearUserLogin(app());
        ListView list = messageList(main);
        Chats.settle();
        // The last item is null here, where with a signed-in user it holds the chat row the first
        // test waits for.
        assertNull(list.getAdapter().getItem(list.getAdapter().getCount() - 1));
    }
}
