/*
 * Holds the form for a new group: name, description, a public checkbox and an invite checkbox with
 * its layout. The title bar's back and save actions and the public checkbox each get a listener
 * built with this activity. When a launched activity returns RESULT_OK, a progress dialog appears
 * and a CreateGroupTask runs on a new thread. That task gets the returned intent and the failure
 * message.
 */
package com.renvirio.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * 新建群组
 */
public class NewGroupActivity extends BaseActivity {

    private TitleBar titleBar;
    EditText nameInput;
    EditText descriptionInput;
    CheckBox publicCheckBox;
    CheckBox inviteCheckBox;
    LinearLayout inviteLayout;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_new_group);
        titleBar = (TitleBar) findViewById(R.id.topbar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.new_group_title, TitleRightIcon.TEXT_SAVE);
        titleBar.setLeftClick(new NewGroupCancelClickListener(this));
        titleBar.setRightClick(new NewGroupSubmitClickListener(this));
        nameInput = (EditText) findViewById(R.id.edit_group_name);
        descriptionInput = (EditText) findViewById(R.id.edit_group_description);
        publicCheckBox = (CheckBox) findViewById(R.id.cb_public);
        inviteCheckBox = (CheckBox) findViewById(R.id.cb_invite);
        inviteLayout = (LinearLayout) findViewById(R.id.ll_invite);

        publicCheckBox.setOnCheckedChangeListener(new NewGroupPrivateCheckListener(this));
    }

    /**
     * Shows the "name must not be empty" message when the name field is blank. It returns nothing
     * and does not stop the caller, so a caller must check the name itself before going on.
     */
    public void validateName() {
        String nameValidMsg = getResources().getString(R.string.new_group_name_not_empty);
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            // AlertDialog here is an unqualified class from this package started as an activity,
            // not android.app.AlertDialog. The text travels in the "msg" extra.
            Intent i = new Intent(this, AlertDialog.class);
            i.putExtra("msg", nameValidMsg);
            startActivity(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both strings are resolved on the UI thread before the worker starts. The failure text is
        // handed to the task ready to display.
        final String msg = getResources().getString(R.string.new_group_create);
        final String toastMsg = getResources().getString(R.string.create_group_failed);
        // Any other result code, including a cancel, leaves the screen unchanged and starts no
        // task.
        if (resultCode == RESULT_OK) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(msg);
            // Touching outside the dialog does not dismiss it. The back key can still cancel it,
            // because cancelable is not turned off.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // Group creation runs off the main thread. The dialog is kept in a field rather than a
            // local, so it stays reachable through the activity passed to the task.
            new Thread(new CreateGroupTask(this, data, toastMsg)).start();
        }
    }
}
