/*
 * Shows a chat group's members and group actions, taking the group id from the launching intent
 * and reading the group from the chat SDK's local group manager; if there is no such group, the
 * screen closes at once. onCreate wires up the member grid, the clear-history row and the block
 * icons, then shows the progress bar and starts a GroupRefreshTask on a new thread. Adding
 * members, leaving and deleting each show the one shared progress dialog and run their task on a
 * new thread. The static instance is set only after the group was found.
 */
package com.renvirio.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

/**
 * Details of a chat group (the "groupId" extra): its members, with "+" and "-" cells for who may
 * add or remove them, clearing the chat history, and leaving the group, or deleting it for its
 * owner. The group is read from the chat store and then refreshed.
 */
public class GroupDetailsActivity extends BaseActivity {

    /** Request codes of the member picker and of the clear-history confirmation. */
    private static final int REQUEST_CODE_ADD_USER = 0;
    private static final int REQUEST_CODE_CLEAR_ALL_HISTORY = 3;

    /** The screen while it is open, so the chat screens can close it. */
    public static GroupDetailsActivity instance;

    /**
     * The id from the intent; onActivityResult also uses it as the conversation id when clearing
     * the history.
     */
    String groupId;

    /**
     * Read once in onCreate, and never null after the early return there.
     */
    EMGroup group;

    GroupMembersAdapter adapter;

    /**
     * Created on first use by showWaiting and reused for every later wait message.
     */
    ProgressDialog progressDialog;

    ProgressBar progressBar;

    Button exitButton;

    Button deleteButton;

    ImageView blockedIcon;

    ImageView unblockedIcon;

    int avatarWidth;

    int avatarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);

        groupId = getIntent().getStringExtra("groupId");
        // getGroup reads the locally stored group; a null result finishes the screen before
        // anything else is set up, so instance is never pointed at it.
        group = EMGroupManager.getInstance().getGroup(groupId);
        if (group == null) {
            finish();
            return;
        }
        instance = this;

        // Member avatars are drawn at the size of the "+" cell.
        Drawable reference = getResources().getDrawable(R.drawable.smiley_add_btn);
        avatarWidth = reference.getIntrinsicWidth();
        avatarHeight = reference.getIntrinsicHeight();

        ((TextView) findViewById(R.id.title_bar_current_title)).setText(group.getGroupName() + "("
                + group.getAffiliationsCount() + "人)");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        GridView membersGrid = (GridView) findViewById(R.id.gridview);
        // The grid starts from the member list of the stored group; the adapter gets this activity
        // twice, as its context and as its owner.
        adapter = new GroupMembersAdapter(this, this, R.layout.item_group_details_grid,
                group.getMembers());
        membersGrid.setAdapter(adapter);
        membersGrid.setOnTouchListener(new GroupDetailsTouchListener(this));

        findViewById(R.id.clear_all_history).setOnClickListener(new ClearChatHistoryListener(this));

        blockedIcon = (ImageView) findViewById(R.id.iv_switch_block_groupmsg);
        unblockedIcon = (ImageView) findViewById(R.id.iv_switch_unblock_groupmsg);

        exitButton = (Button) findViewById(R.id.btn_exit_grp);
        deleteButton = (Button) findViewById(R.id.btn_exitdel_grp);

        // Which of the two buttons shows, and the block icons, follow the refreshed group.
        progressBar.setVisibility(View.VISIBLE);
        // The refresh runs off the main thread; here, the spinner shown just before is the only
        // sign that it is running.
        new Thread(new GroupRefreshTask(this)).start();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this screen, so a newer screen
        // that has since taken over instance keeps it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results do nothing, for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ADD_USER:
                // The picker returns the chosen user ids in "newmembers"; they go to
                // AddMembersTask on its own thread while the dialog shows.
                String[] newMembers = data.getStringArrayExtra("newmembers");
                showWaiting(R.string.group_adding_members);
                new Thread(new AddMembersTask(this, newMembers)).start();
                break;
            case REQUEST_CODE_CLEAR_ALL_HISTORY:
                // The group's conversation goes, with all its messages.
                EMChatManager.getInstance().deleteConversation(groupId);
                break;
        }
    }

    /**
     * Called from the layout: a member leaves the group.
     */
    public void exitGroup(View view) {
        showWaiting(R.string.group_quitting);
        new Thread(new GroupExitTask(this)).start();
    }

    /**
     * Called from the layout: the owner deletes the group.
     */
    public void exitDeleteGroup(View view) {
        showWaiting(R.string.group_dissolving);
        new Thread(new GroupDestroyTask(this)).start();
    }

    /**
     * Builds the dialog once, so that outside taps don't close it; later calls only swap its
     * message, so one dialog serves adding, quitting and dissolving.
     */
    private void showWaiting(int messageRes) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(getString(messageRes));
        progressDialog.show();
    }
}
