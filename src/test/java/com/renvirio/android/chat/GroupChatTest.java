package com.renvirio.android.chat;

import static com.renvirio.android.chat.Chats.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.GroupsActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.NewGroupActivity;
import com.renvirio.android.ProfileGroupsActivity;
import com.renvirio.android.R;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.ChatUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

/** Issue 7: chat in one of my groups from ProfileGroupsActivity; create a chat group. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo me;

    @Before
    public void setUp() throws Exception {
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
        Chats.waitFor(() -> list.getCount() > list.getFooterViewsCount());
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent intent = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("chatType", 0));
        assertEquals("chat-th-1", intent.getStringExtra("groupId"));

        ChatActivity chat = Looping.open(ChatActivity.class, intent);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("Anyone in Bangkok?");
        chat.findViewById(R.id.btn_send).performClick();
        EMMessage sent = EMChatManager.getInstance().getConversation("chat-th-1").getLastMessage();
        Chats.waitFor(() -> sent.status == EMMessage.Status.SUCCESS);
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals("chat-th-1", sent.getTo());
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
    }

    @Test
    public void aNewGroupIsCreatedFromTheGroupList() throws Exception {
        GroupsActivity groups = Looping.open(GroupsActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.groups_listview);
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
        ReflectionHelpers.callInstanceMethod(create, "onActivityResult", ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, new Intent().putExtra("newmembers", members)));
        Chats.waitFor(create::isFinishing);

        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        EMGroup group = EMGroupManager.getInstance().getAllGroups().get(0);
        assertEquals("Hikers", group.getGroupName());
        assertTrue(group.getMembers().contains(ChatUtils.getChatId("42")));
        assertTrue(group.getMembers().contains(ChatUtils.getChatId(me.getId())));
    }
}
