/*
 * Robolectric tests of group chat: setUp registers me and signs in to the app and chat, then each
 * test drives screens with Looping.open and follows the intents they start through Robolectric's
 * shadows. Tests that need membership of the seeded group g1 (chat group chat-th-1) make extra
 * users with member and sign them in through the real login screen with signIn. Assertions check
 * both the screens' views and the state left in EMChatManager and EMGroupManager.
 */
package com.renvirio.android.chat;

import static com.renvirio.android.chat.Chats.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.GroupDetailActivity;
import com.renvirio.android.GroupDetailsActivity;
import com.renvirio.android.GroupSettingActivity;
import com.renvirio.android.LoginActivity;
import com.renvirio.android.MainActivity;
import com.renvirio.android.GroupsActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.NewGroupActivity;
import com.renvirio.android.ProfileGroupsActivity;
import com.renvirio.android.R;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.fragment.MessageListFragment;
import com.renvirio.android.model.Group;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

/** Chat in one of my groups from ProfileGroupsActivity; create a chat group. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo me;

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in as me; tests that call signIn then go through the login
        // screen as another user.
        me = Chats.register("me");
        Chats.login(me);
    }

    @Test
    public void myGroupOpensItsChat() throws Exception {
        // a trip to Bangkok joins the seed's Bangkok group (g1, chat group chat-th-1)
        RenvirioApi.createTrip(app(), me.getId(), "g1", "", "1", "101", 0, 86400, "");
        ProfileGroupsActivity groups = Looping.open(ProfileGroupsActivity.class,
                new Intent(app(), ProfileGroupsActivity.class).putExtra("user_id", me.getId()));
        ListView list = (ListView) groups.findViewById(R.id.list_view);
        // The list counts its footer as well, so a group row exists only once the count exceeds
        // the footer count; child 0 is then the first group.
        Chats.waitFor(() -> list.getCount() > list.getFooterViewsCount());
        list.performItemClick(list.getChildAt(0), 0, 0);

        // The click is not followed into the chat; Robolectric records the started intent, which
        // is checked and then opened by hand.
        Intent intent = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The chat type extra must be 2, and the message sent from that screen then goes out as
        // GroupChat; groupId holds the chat group id, not the app's g1.
        assertEquals(2, intent.getIntExtra("chatType", 0));
        assertEquals("chat-th-1", intent.getStringExtra("groupId"));

        ChatActivity chat = Looping.open(ChatActivity.class, intent);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("Anyone in Bangkok?");
        chat.findViewById(R.id.btn_send).performClick();
        // The sent message is read back as the conversation's last message right after the click,
        // and its status is polled until the send completes.
        EMMessage sent = EMChatManager.getInstance().getConversation("chat-th-1").getLastMessage();
        Chats.waitFor(() -> sent.status == EMMessage.Status.SUCCESS);
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals("chat-th-1", sent.getTo());
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
    }

    /** A user of the seed's Bangkok group (g1, chat group chat-th-1), joined with a trip there. */
    private static UserInfo member(String name) throws Exception {
        // Unlike Chats.register, the password goes through Md5Util.md5 here, while signIn types
        // the plain secret1 into the login screen.
        UserInfo user = RenvirioApi.registerByEmail(app(), name + "@example.com", Md5Util.md5("secret1"), name)
                .getUserinfo();
        // The trip is made without a group id, then attached to g1 and its chat group chat-th-1 by
        // addGroupTrip over the same 0 to 86400 window.
        String trip = RenvirioApi.createTrip(app(), user.getId(), "", "", "1", "101", 0, 86400, "").getTrip().getId();
        RenvirioApi.addGroupTrip(app(), user.getId(), "g1", "chat-th-1", trip, 0, 86400);
        return user;
    }

    /** Signs in through the login screen, which signs in to the chat and loads its groups. */
    private static void signIn(UserInfo user) {
        LoginActivity login = Looping.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(user.getNickname() + "@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        // lt_right submits the form; the test treats the login screen finishing as the end of the
        // sign-in.
        login.findViewById(R.id.lt_right).performClick();
        Looping.waitUntil(login::isFinishing);
    }

    @Test
    public void aTravelGroupsMessagesAreBlockedFromItsSettings() throws Exception {
        UserInfo ann = member("ann");
        signIn(ann);
        // The group is fetched as ann sees it and passed whole in the group extra.
        Group group = RenvirioApi.getGroupDetail(app(), ann.getId(), "g1", "").getGroup();
        GroupDetailActivity detail = Looping.open(GroupDetailActivity.class,
                new Intent(app(), GroupDetailActivity.class).putExtra("group", group));
        detail.findViewById(R.id.iv_group_setting).performClick();
        GroupSettingActivity settings = Looping.open(GroupSettingActivity.class, shadowOf(detail).getNextStartedActivity());
        // Tapping the notify row blocks the group's messages; the test waits for iv_notify_close
        // to show, then checks the block in EMGroupManager.
        settings.findViewById(R.id.lt_notify).performClick();
        Looping.waitUntil(() -> settings.findViewById(R.id.iv_notify_close).getVisibility() == View.VISIBLE);
        assertTrue(EMGroupManager.getInstance().getGroup("chat-th-1").getMsgBlocked());
    }

    @Test
    public void theMessageCentreNamesATravelGroupsChat() throws Exception {
        UserInfo olga = member("olga");
        UserInfo ann = member("ann");
        signIn(ann);
        // Built by hand rather than with Chats.receive, because a group message needs the
        // GroupChat type and the chat group as recipient.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setFrom(ChatUtils.getChatId(olga.getId()));
        message.setTo("chat-th-1");
        message.addBody(new TextMessageBody("Dinner at the night market?"));
        message.setAttribute("my_user_nickname", "olga");
        EMChatManager.getInstance().deliverIncomingMessage(message);

        MainActivity main = Looping.open(MainActivity.class);
        main.findViewById(R.id.msg_layout).performClick();
        // Gives the tab switch time to attach its fragment before the fragment list is searched;
        // list stays null if no MessageListFragment is found.
        Looping.frames(500);
        ListView list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageListFragment) {
                list = (ListView) fragment.getView().findViewById(R.id.list);
            }
        }
        // Copied to an effectively final local so the lambdas below can read it.
        ListView rows = list;
        // The chat row is expected last in the list, and its name must be the app's group name,
        // not the chat group id.
        Chats.waitFor(() -> rows.getAdapter().getItem(rows.getAdapter().getCount() - 1) != null);
        View row = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        assertEquals("Bangkok travellers", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aTravelGroupsDetailsListItsMembers() throws Exception {
        UserInfo olga = member("olga");
        UserInfo ann = member("ann");
        signIn(ann);
        GroupDetailsActivity details = Looping.open(GroupDetailsActivity.class,
                new Intent(app(), GroupDetailsActivity.class).putExtra("groupId", "chat-th-1"));
        // The exit button becoming visible marks the end of the member load for this test.
        Looping.waitUntil(() -> details.findViewById(R.id.btn_exit_grp).getVisibility() == View.VISIBLE);
        GridView grid = (GridView) details.findViewById(R.id.gridview);
        assertEquals(4, grid.getAdapter().getCount());
        // Members come back as chat ids, olga first, since she was made a member before ann.
        assertEquals(ChatUtils.getChatId(olga.getId()), grid.getAdapter().getItem(0));
        assertEquals(ChatUtils.getChatId(ann.getId()), grid.getAdapter().getItem(1));
    }

    @Test
    public void aNewGroupIsCreatedFromTheGroupList() throws Exception {
        GroupsActivity groups = Looping.open(GroupsActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.groups_listview);
        // The last row of the groups list starts NewGroupActivity for a result.
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(null, last, last);
        Intent intent = shadowOf(groups).getNextStartedActivityForResult().intent;
        assertEquals(NewGroupActivity.class.getName(), intent.getComponent().getClassName());

        NewGroupActivity create = Looping.open(NewGroupActivity.class, intent);
        ((EditText) create.findViewById(R.id.edit_group_name)).setText("Hikers");
        ((EditText) create.findViewById(R.id.edit_group_description)).setText("Walks in the hills");
        create.findViewById(R.id.lt_right).performClick();
        // the member picker the screen waits for is not in the app: its answer is handed in
        String[] members = { ChatUtils.getChatId("42") };
        // onActivityResult is called by reflection with request code 0 and RESULT_OK, carrying the
        // picked ids under newmembers as the member picker's reply would.
        ReflectionHelpers.callInstanceMethod(create, "onActivityResult", ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, new Intent().putExtra("newmembers", members)));
        Chats.waitFor(create::isFinishing);

        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The new group is expected first in EMGroupManager's list, holding both the picked id and
        // its creator, me.
        EMGroup group = EMGroupManager.getInstance().getAllGroups().get(0);
        assertEquals("Hikers", group.getGroupName());
        assertTrue(group.getMembers().contains(ChatUtils.getChatId("42")));
        assertTrue(group.getMembers().contains(ChatUtils.getChatId(me.getId())));
    }
}
