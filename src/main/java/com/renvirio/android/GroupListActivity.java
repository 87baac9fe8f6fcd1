/*
 * Lists the groups of one country page by page through a TListView, whose index listener asks for
 * each page that loadGroups then fetches. The country comes from the intent or, failing that, from
 * the logged-in user; with neither, the screen closes before any view or receiver is set up.
 * Tapping the title opens the country picker with request code 100, and if it returns a different
 * country, the title changes and the list reloads. A broadcast receiver for login, logout,
 * group-added and group-deleted actions stays registered from onCreate until onDestroy.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.renvirio.android.adapter.GroupAdapter;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Group;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Trip;
import com.renvirio.android.task.GroupListByCountryTask;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.List;

/**
 * The groups of one country (the "country" extra, else the app's country), page by page; the
 * title opens the country picker. Reloads on login, logout and group changes.
 */
public class GroupListActivity extends BaseActivity {

    /**
     * The country whose groups are listed; only a different pick from the country picker replaces
     * it.
     */
    private Country country;

    private TitleBar titleBar;

    TListView listView;

    GroupAdapter adapter;

    List<Trip> trips;

    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        country = getIntent().getParcelableExtra("country");
        if (country == null) {
            country = LoginUser.getCountry(this);
        }
        // Groups are listed by country, so without one there is nothing to show.
        if (country == null) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, country.getCountryNameCn(), TitleRightIcon.NONE);
        titleBar.setLeftClick(new GroupListCloseListener(this));
        titleBar.setTitleClick(new GroupListRetryListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        listView.setEmptyType(EmptyType.GROUPS);
        adapter = new GroupAdapter(this);
        // The index listener is the list's route back to loadGroups for each page it needs.
        listView.bindAdapter(adapter, new GroupListIndexListener(this));
        listView.setOnItemClickListener(new GroupListItemClickListener(this));

        receiver = new GroupListChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("logout_success");
        filter.addAction("group_add");
        filter.addAction("group_del");
        // The receiver hears only these four actions, and onDestroy unregisters it.
        registerReceiver(receiver, filter);

        // Starts paging from the first page once the adapter, listeners and receiver are in place.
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
        // Request 100 is the country picker; another country lists its groups instead.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Country selectedCountry = data.getParcelableExtra("country");
            // A null result, or the same country by equals, leaves the title and the list as they
            // are, so nothing reloads for no reason.
            if (selectedCountry != null && !selectedCountry.equals(country)) {
                country = selectedCountry;
                titleBar.setTitle(country.getCountryNameCn());
                listView.reload();
            }
        }
    }

    final void loadGroups(int page) {
        // Each page is fetched by an asynchronous task given the application context, the
        // logged-in user id, the current country and the page number; the result comes back
        // through GroupListLoadCallback.
        new GroupListByCountryTask(RenvirioApplication.context, LoginUser.getId(), country, page,
                new GroupListLoadCallback(this, 1)).execute();
    }

    final void openCountryPicker() {
        Intent intent = new Intent(this, CountryRecommandActivity.class);
        // Passes the current country so the picker can start from it.
        intent.putExtra("country", country);
        // Type 3 returns the picked country instead of switching the app's country.
        intent.putExtra("type", 3);
        startActivityForResult(intent, 100);
    }

    final void openChat(Group group) {
        Intent intent = new Intent(this, ChatActivity.class);
        // chatType 2 together with the group id opens a group chat.
        intent.putExtra("chatType", 2);
        intent.putExtra("groupId", group.getGroupid());
        // The whole group goes along with its id, so the chat screen gets both.
        intent.putExtra("group", group);
        startActivity(intent);
    }

    final void openGroupDetail(Group group) {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("group", group);
        startActivity(intent);
    }
}
