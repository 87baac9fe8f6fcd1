/*
 * Drives the group screens under Robolectric against the server that RenvirioServer controls, with
 * a fresh user registered and logged in before each test. The helpers create trips, read group g1
 * and join it through RenvirioApi directly, so a test can seed server state and then check both
 * the screens and the server's answers after taps. Activities are opened by hand. The result of
 * each screen launched for a result is fed back to its caller with receiveResult, because
 * Robolectric does not deliver it by itself. The chat tests also sign in to the chat SDK and
 * compare its group cache with the server's groups.
 */
package com.renvirio.android.profile;

import static com.renvirio.android.Looping.open;
import static com.renvirio.android.Looping.waitUntil;
import static com.renvirio.android.profile.Fixture.app;
import static com.renvirio.android.profile.Fixture.clickRow;
import static com.renvirio.android.profile.Fixture.login;
import static com.renvirio.android.profile.Fixture.register;
import static com.renvirio.android.profile.Fixture.rows;
import static com.renvirio.android.profile.Fixture.settle;
import static com.renvirio.android.profile.Fixture.started;
import static com.renvirio.android.profile.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.renvirio.android.AddTripActivity;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.GroupDetailActivity;
import com.renvirio.android.GroupDetailsActivity;
import com.renvirio.android.GroupListActivity;
import com.renvirio.android.GroupMemberListActivity;
import com.renvirio.android.GroupSettingActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.ProfileTripsActivity;
import com.renvirio.android.R;
import com.renvirio.android.SelectTripActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Group;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.server.RenvirioServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Browsing and joining a group, creating a trip, members and the group settings.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @Rule
    public final Looping looping = new Looping();

    /**
     * Start and end times shared by every trip these helpers create, so all trips made through the
     * API span the same range.
     */
    private static final long JAN_1 = 1420070400L, JAN_5 = 1420416000L;

    /**
     * The user registered and logged in before each test; most server reads below are made as this
     * user.
     */
    private UserInfo me;

    @Before
    public void setUp() throws Exception {
        me = register("mia");
        login(me);
    }

    /**
     * Creates a trip in city id 101, the id pickBangkok also hands back, and returns the new
     * trip's id. It uses the same country string the group queries later filter by.
     */
    private static String trip(UserInfo user) throws Exception {
        return RenvirioApi.createTrip(app(), user.getId(), "", "", "泰国", "101", JAN_1, JAN_5, "").getTrip().getId();
    }

    /**
     * Reads g1 as the given viewer sees it, so isIngroup and getAffiliations answer for that user.
     */
    private static Group group(UserInfo viewer) throws Exception {
        return RenvirioApi.getGroupDetail(app(), viewer.getId(), "g1", "").getGroup();
    }

    /**
     * Joins g1, whose chat group is chat-th-1, with a trip made for that user on the spot, so the
     * caller needs no trip beforehand.
     */
    private static void join(UserInfo user) throws Exception {
        RenvirioApi.addGroupTrip(app(), user.getId(), "g1", "chat-th-1", trip(user), JAN_1, JAN_5);
    }

    /** Taps a date row by its label and picks the first of January of the year. */
    private static void pickDate(Activity activity, int label, int year) {
        tap(activity.findViewById(label));
        // Taking the latest dialog assumes the tap showed a date picker and nothing opened after
        // it.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 in DatePickerDialog, so 0 here is January.
        dialog.updateDate(year, 0, 1);
        // Pressing the positive button runs the activity's own date listener, as a user's tap
        // would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback update the row before the caller taps save.
        Looping.frames(16);
    }

    @Test
    public void aCountrysGroupIsJoinedWithOneOfMyTripsBehindTheLoginGate() throws Exception {
        // The user needs a trip already, because this join path picks one of the user's trips.
        trip(me);
        GroupListActivity list = open(GroupListActivity.class, new Intent(app(), GroupListActivity.class));
        ListView groups = (ListView) list.findViewById(R.id.list_view);
        waitUntil(() -> rows(groups) == 1);
        // Signing out after the list loaded checks that the row click reads the login state at tap
        // time.
        LoginUser.clearUserLogin(app());
        clickRow(groups, 0);
        // The row click must send a signed-out user to the login screen, not to the group page.
        assertEquals(".LoginActivity", started(list));

        login(me);
        clickRow(groups, 0);
        GroupDetailActivity detail = open(GroupDetailActivity.class, shadowOf(list).getNextStartedActivity());
        TextView join = (TextView) detail.findViewById(R.id.tv_bottom);
        // The bottom button's text is set only once the group detail has loaded.
        settle();
        assertEquals(app().getString(R.string.group_join), join.getText().toString());
        join.performClick();
        // With a trip on file, join opens the trip picker for a result. The same Intent is passed
        // back later so the detail screen can match the answer to its request.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        SelectTripActivity select = open(SelectTripActivity.class, pick);
        select.findViewById(R.id.trip_item_0).performClick();
        waitUntil(select::isFinishing);
        // Robolectric does not hand a finished activity's result to its caller, so the picker's
        // code and data are delivered here.
        shadowOf(detail).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The settings icon appears once the page knows the user is a member, which is the sign
        // that the join went through.
        waitUntil(() -> detail.findViewById(R.id.iv_group_setting).getVisibility() == View.VISIBLE);
        assertTrue(group(me).isIngroup());
        // The joined group must also appear in the user's own group list on the server.
        assertEquals(1, RenvirioApi.getUserGroups(app(), me.getId(), 1).getList().size());
    }

    /** Taps the city row by its label and hands back Bangkok, as the city picker the row opens would. */
    private static void pickBangkok(AddTripActivity editor) {
        tap(editor.findViewById(R.id.city_label));
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(".CityListActivity", picker.getComponent().getShortClassName());
        City bangkok = new City();
        bangkok.setId(101);
        bangkok.setCityNameCn("曼谷");
        ArrayList<City> cities = new ArrayList<City>();
        cities.add(bangkok);
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("cities", cities));
    }

    @Test
    public void aTripIsMadeByTappingItsRowsOnlyWithItsEndAfterItsStart() throws Exception {
        ProfileTripsActivity trips = open(ProfileTripsActivity.class,
                new Intent(app(), ProfileTripsActivity.class).putExtra("user_id", me.getId()));
        // The right-hand button opens the trip editor for a result.
        trips.findViewById(R.id.lt_right).performClick();
        Intent add = shadowOf(trips).getNextStartedActivityForResult().intent;
        AddTripActivity editor = open(AddTripActivity.class, add);
        pickBangkok(editor);

        // The test expects an end date in 2000 to fail the start/end check. The toast must appear
        // and the editor must stay open.
        pickDate(editor, R.id.end_date_label, 2000);
        // Tapping this row saves the trip.
        tap(editor.findViewById(R.id.layout_group));
        waitUntil(() -> app().getString(R.string.error_start_end_date).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());

        // A January end date next year is expected to pass the same check and let the save finish.
        pickDate(editor, R.id.end_date_label, Calendar.getInstance().get(Calendar.YEAR) + 1);
        tap(editor.findViewById(R.id.layout_group));
        waitUntil(editor::isFinishing);
        // Hands the editor's result to the trips list, which then shows the one new trip.
        shadowOf(trips).receiveResult(add, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(() -> rows((ListView) trips.findViewById(R.id.list_view)) == 1);
    }

    @Test
    public void joiningWithANewTripLeavesMeInTheGroupWithItsPageOpen() throws Exception {
        // No trip is made first, so join has none to offer. It opens the trip editor instead of
        // the trip picker.
        GroupListActivity list = open(GroupListActivity.class, new Intent(app(), GroupListActivity.class));
        ListView groups = (ListView) list.findViewById(R.id.list_view);
        waitUntil(() -> rows(groups) == 1);
        clickRow(groups, 0);
        GroupDetailActivity detail = open(GroupDetailActivity.class, shadowOf(list).getNextStartedActivity());
        TextView join = (TextView) detail.findViewById(R.id.tv_bottom);
        settle();
        tap(join);
        Intent add = shadowOf(detail).getNextStartedActivityForResult().intent;
        AddTripActivity editor = open(AddTripActivity.class, add);
        // The editor opened from a group shows its delete button.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.delete_button).getVisibility());
        pickBangkok(editor);
        // Saving with only the city picked must still finish the editor.
        tap(editor.findViewById(R.id.layout_group));
        waitUntil(editor::isFinishing);

        shadowOf(detail).receiveResult(add, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Membership is confirmed by the settings icon, as in the first test.
        waitUntil(() -> detail.findViewById(R.id.iv_group_setting).getVisibility() == View.VISIBLE);
        assertFalse(detail.isFinishing());
        // Once the user is a member, the bottom button offers adding a trip instead of joining.
        assertEquals(app().getString(R.string.add_trip), join.getText().toString());
        assertTrue(group(me).isIngroup());
        // One affiliation is expected: the one trip the join made.
        assertEquals(1, group(me).getAffiliations());
    }

    @Test
    public void aGroupsMembersAreListedEachOpeningThatUser() throws Exception {
        // Two members joined through the API, so the member list should show two rows.
        join(me);
        join(register("olga"));
        GroupDetailActivity detail = open(GroupDetailActivity.class,
                new Intent(app(), GroupDetailActivity.class).putExtra("group", group(me)));
        // The affiliations view opens the member list.
        detail.findViewById(R.id.affiliations).performClick();
        GroupMemberListActivity members = open(GroupMemberListActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView rows = (ListView) members.findViewById(R.id.list_view);
        waitUntil(() -> rows(rows) == 2);
        // Each row opens that member's profile; the second row is tried here.
        clickRow(rows, 1);
        assertEquals(".ProfileActivity", started(members));
    }

    @Test
    public void theHeaderShowsFiveOfSixMembersOnOneRowOfFive() throws Exception {
        // Six members in all, counting the user plus five more. The header grid is expected to
        // show only five of them, in five columns, so they fit on one row.
        join(me);
        for (int i = 1; i <= 5; i++) {
            join(register("member" + i));
        }
        GroupDetailActivity detail = open(GroupDetailActivity.class,
                new Intent(app(), GroupDetailActivity.class).putExtra("group", group(me)));
        GridView members = (GridView) detail.findViewById(R.id.members_grid);
        waitUntil(() -> members.getAdapter().getCount() == 5);
        assertEquals(5, members.getNumColumns());
    }

    /** Signs the user in to the chat as LoginActivity does, the groups loaded from the chat's server. */
    private static void chat(UserInfo user) throws Exception {
        EMChatManager.getInstance().login(ChatUtils.getChatId(user.getId()), "secret1", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Loads the locally cached groups and then the server's, so getGroup below sees the groups
        // the chat server already has.
        EMGroupManager.getInstance().loadAllGroups();
        EMGroupManager.getInstance().getGroupsFromServer();
    }

    @Test
    public void aMemberLeavesTheGroupWhileOnlyItsOwnerDissolvesItAndTheChatGroupFollows() throws Exception {
        UserInfo owner = register("olga");
        chat(me);
        join(me);
        join(owner);
        // The second user becomes g1's owner only after both have joined, so the signed-in user is
        // a plain member.
        RenvirioServer.setGroupOwner("g1", owner.getId());
        // Joining through the API must also have created the chat group with the server's name and
        // owner.
        EMGroup chatGroup = EMGroupManager.getInstance().getGroup("chat-th-1");
        assertEquals("Bangkok travellers", chatGroup.getGroupName());
        assertEquals(ChatUtils.getChatId(owner.getId()), chatGroup.getOwner());

        GroupSettingActivity mine = open(GroupSettingActivity.class,
                new Intent(app(), GroupSettingActivity.class).putExtra("group", group(me)));
        // Quitting asks for confirmation in a dialog, and its first action confirms.
        mine.findViewById(R.id.lt_quit).performClick();
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_actions), 0);
        waitUntil(mine::isFinishing);
        // A member's quit leaves the group listed for the country, with one member left. The chat
        // group also leaves the member's cache.
        assertFalse(group(me).isIngroup());
        assertEquals(1, RenvirioApi.getGroups(app(), me.getId(), "泰国", 1).getList().size());
        assertNull(EMGroupManager.getInstance().getGroup("chat-th-1"));

        // Switching to the owner in both the app and the chat shows the chat group down to one
        // member. This proves the quit reached the chat server too.
        login(owner);
        chat(owner);
        assertEquals(1, EMGroupManager.getInstance().getGroup("chat-th-1").getMembers().size());
        GroupSettingActivity owners = open(GroupSettingActivity.class,
                new Intent(app(), GroupSettingActivity.class).putExtra("group", group(owner)));
        // The owner's quit dissolves the group.
        owners.findViewById(R.id.lt_quit).performClick();
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_actions), 0);
        waitUntil(owners::isFinishing);
        // After the owner quits, the group is gone from the country list, from the owner's chat
        // cache and from the chat server.
        assertEquals(0, RenvirioApi.getGroups(app(), owner.getId(), "泰国", 1).getList().size());
        assertNull(EMGroupManager.getInstance().getGroup("chat-th-1"));
        assertTrue(EMGroupManager.getInstance().getGroupsFromServer().isEmpty());
    }

    @Test
    public void chatGroupMessagesAreBlockedHistoryClearedMembersAddedAndGroupDeleted() throws Exception {
        chat(me);
        // A public chat group is made directly in the chat SDK, with no server group behind it.
        EMGroup chat = EMGroupManager.getInstance().createPublicGroup("Islands", "", new String[0], true);
        String id = chat.getGroupId();

        // A Group parsed from JSON links id g9 to the new chat group and marks the user as in it,
        // which the settings screen reads.
        Group group = new Gson().fromJson("{\"id\":\"g9\",\"groupid\":\"" + id + "\",\"ingroup\":1}", Group.class);
        GroupSettingActivity settings = open(GroupSettingActivity.class,
                new Intent(app(), GroupSettingActivity.class).putExtra("group", group));
        // The notify row blocks the group's messages in the chat SDK and shows the closed-bell
        // icon.
        settings.findViewById(R.id.lt_notify).performClick();
        waitUntil(() -> settings.findViewById(R.id.iv_notify_close).getVisibility() == View.VISIBLE);
        assertTrue(EMGroupManager.getInstance().getGroup(id).getMsgBlocked());

        // Saving a group text message creates a conversation, so clearing history has something to
        // remove.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setReceipt(id);
        message.addBody(new TextMessageBody("hello"));
        EMChatManager.getInstance().saveMessage(message);
        open(ChatActivity.class, new Intent(app(), ChatActivity.class).putExtra("chatType", 2).putExtra("groupId", id));
        GroupDetailsActivity details = open(GroupDetailsActivity.class,
                new Intent(app(), GroupDetailsActivity.class).putExtra("groupId", id));
        // The exit-and-delete button shows once the details screen has loaded the group.
        waitUntil(() -> details.findViewById(R.id.btn_exitdel_grp).getVisibility() == View.VISIBLE);

        assertTrue(EMChatManager.getInstance().getAllConversations().containsKey(id));
        details.findViewById(R.id.clear_all_history).performClick();
        // Clearing history first asks a confirming screen for a result; RESULT_OK here confirms
        // it.
        Intent confirm = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(confirm, Activity.RESULT_OK, new Intent());
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(id));

        // the member picker that answers request 0 is not in the app: its answer is handed over
        shadowOf(details).callOnActivityResult(0, Activity.RESULT_OK,
                new Intent().putExtra("newmembers", new String[] {ChatUtils.getChatId("u9")}));
        // Adding a member completes through the chat SDK, so the test waits for the new id to
        // appear among the group's members.
        waitUntil(() -> EMGroupManager.getInstance().getGroup(id).getMembers().contains(ChatUtils.getChatId("u9")));

        // As the group's creator, the user deletes it with this button. The chat SDK must then
        // return no group for the id.
        details.findViewById(R.id.btn_exitdel_grp).performClick();
        waitUntil(details::isFinishing);
        assertTrue(EMGroupManager.getInstance().getGroup(id) == null);
    }
}
