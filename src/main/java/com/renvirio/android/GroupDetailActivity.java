/*
 * Shows a travel group and the trips in it, fetching the group first when only an id is known.
 * loadData picks between loadGroupInfo and loadTripsFor, with GroupDetailInfoCallback and
 * GroupDetailTripsCallback taking the answers, and refreshView redraws the header and buttons from
 * the group field. The trip pickers answer through onActivityResult, which broadcasts that the
 * user joined. A receiver for sign-in, sign-out and group membership broadcasts lives from
 * onCreate to onDestroy.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.adapter.TripAdapter;
import com.renvirio.android.model.Group;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Trip;
import com.renvirio.android.task.GroupInfoTask;
import com.renvirio.android.task.TripListTask;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.GroupHeaderView;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A travel group (the "group" extra, or only its chat id in "group_groupid"): its header and the
 * trips its members posted. The bottom button joins the group with one of the user's trips, or
 * adds another; members reach the group settings from the title.
 */
public class GroupDetailActivity extends BaseActivity {

    /**
     * Null when only the chat id was passed, until the group is fetched; refreshView and loadData
     * both branch on it.
     */
    Group group;

    /**
     * Empty, not null, when no group was passed.
     */
    String groupId;

    String groupGroupId;

    /**
     * The signed-in user's own trips, as the group detail answer lists them.
     */
    List<Trip> trips;

    /**
     * True while a group info request is out; loadGroupInfo sets it.
     */
    boolean loading;

    private ImageView backButton;

    private ImageView settingButton;

    private GroupHeaderView headerView;

    TListView listView;

    private TripAdapter adapter;

    private TextView bottomButton;

    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);

        group = getIntent().getParcelableExtra("group");
        groupId = "";
        groupGroupId = getIntent().getStringExtra("group_groupid");
        if (group != null) {
            groupId = group.getId();
            // A passed group's own ids replace the group_groupid extra.
            groupGroupId = group.getGroupid();
        }
        // At least one id is needed to look the group up.
        if (TextUtils.isEmpty(groupId) && TextUtils.isEmpty(groupGroupId)) {
            finish();
            return;
        }

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new GroupDetailCloseListener(this));
        settingButton = (ImageView) findViewById(R.id.iv_group_setting);
        settingButton.setOnClickListener(new GroupDetailRefreshListener(this));

        headerView = (GroupHeaderView) findViewById(R.id.group_info);

        listView = (TListView) findViewById(R.id.pd_trips);
        listView.setEmptyType(EmptyType.TRIPS);
        adapter = new TripAdapter(this);
        listView.bindAdapter(adapter, new GroupDetailDeleteListener(this));

        bottomButton = (TextView) findViewById(R.id.tv_bottom);
        bottomButton.setOnClickListener(new GroupDetailButtonListener(this));

        receiver = new GroupDetailReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("logout_success");
        filter.addAction("group_add");
        filter.addAction("group_del");
        registerReceiver(receiver, filter);

        // With no group yet, refreshView hides the settings and bottom buttons and resets the
        // header.
        refreshView();
        listView.firstLoad();
    }

    @Override
    protected void onDestroy() {
        // The receiver is null when onCreate finished early.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or one that returned no data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The pickers also answer OK without a trip when the user skipped.
        Trip trip = data.getParcelableExtra("trip");
        if (trip == null) {
            return;
        }
        switch (requestCode) {
            // 101: one of the user's trips, which SelectTripActivity has already added to the group.
            // 102: a new trip, which AddTripActivity made in the group, so the user joined with it.
            case 101:
            case 102:
                // Announces the join with the signed-in user's id and the current group.
                AppUtils.broadcastGroupAdded(this, LoginUser.getId(), group);
                break;
        }
    }

    /**
     * The group comes first; its trips follow once it is known.
     */
    final void loadData(int page) {
        // Without a group, the requested page goes along with the info request; for example page 2
        // with a known group loads only trips, while page 1 also fetches the group info again.
        if (group == null) {
            loadGroupInfo(groupId, groupGroupId, page);
        } else {
            if (page == 1) {
                refreshGroup(group);
            }
            loadTripsFor(group, page);
        }
    }

    final void refreshGroup(Group group) {
        // Always requests page 1, with both of the group's ids.
        loadGroupInfo(group.getId(), group.getGroupid(), 1);
    }

    /**
     * One request at a time; GroupDetailInfoCallback clears the flag.
     */
    private void loadGroupInfo(String id, String groupid, int page) {
        // A call while a request is pending does nothing, so its page is not requested again later
        // by this method.
        if (!loading) {
            loading = true;
            new GroupInfoTask(this, LoginUser.getId(), id, groupid,
                    new GroupDetailInfoCallback(this, page)).execute();
        }
    }

    final void loadTripsFor(Group group, int page) {
        // Both of the group's ids go with each page request.
        new TripListTask(this, group.getId(), group.getGroupid(), page,
                new GroupDetailTripsCallback(this)).execute();
    }

    /**
     * Members may add another trip and open the settings; others may join.
     */
    final void refreshView() {
        if (group == null) {
            headerView.reset();
            settingButton.setVisibility(View.GONE);
            bottomButton.setVisibility(View.GONE);
            return;
        }
        headerView.setGroup(group);
        // isIngroup decides both the settings button and the bottom button's text.
        settingButton.setVisibility(group.isIngroup() ? View.VISIBLE : View.GONE);
        bottomButton.setVisibility(View.VISIBLE);
        bottomButton.setText(group.isIngroup() ? R.string.add_trip : R.string.group_join);
    }

    final void openSelectTrip() {
        Intent intent = new Intent(this, SelectTripActivity.class);
        intent.putExtra("group", group);
        // trips must be non-null here, since the copy into an ArrayList would throw; the copy is
        // needed because this extra takes an ArrayList.
        intent.putParcelableArrayListExtra("trips", new ArrayList<Trip>(trips));
        startActivityForResult(intent, 101);
    }

    final void openAddTrip() {
        Intent intent = new Intent(this, AddTripActivity.class);
        intent.putExtra("group", group);
        startActivityForResult(intent, 102);
    }

    final void openSettings(Group group) {
        // Uses the group passed in, not necessarily the field.
        Intent intent = new Intent(this, GroupSettingActivity.class);
        intent.putExtra("group", group);
        startActivity(intent);
    }

    final void dismissLoading() {
        hideLoading();
    }
}
