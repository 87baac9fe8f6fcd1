/*
 * Lets the signed-in user edit profile fields and send the changes. onCreate requires a login,
 * loads the stored user, and fillForm copies its values into the form. The done button leads to
 * saveAndFinish, which validates the fields, broadcasts the new info inside the app and starts an
 * upload task. Users for whom isDarenUser is true get different hints and no trip field, and their
 * trip is always saved as an empty string.
 */
package com.renvirio.android;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.model.Gender;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.task.UserInfoTask;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class ProfileEditActivity extends BaseActivity {
    private TitleBar titleBar;

    private EditText nicknameEdit;

    TextView genderText;

    private EditText locationEdit;

    private EditText nationEdit;

    private EditText occupationEdit;

    private EditText descriptionEdit;

    TextView descriptionCountText;

    private TextView tripTitle;

    private RelativeLayout tripLayout;

    private EditText tripEdit;

    TextView tripCountText;

    /**
     * The stored user the form starts from; save reads its id and builds the new values on the
     * object returned by copy().
     */
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_edit);

        // Without a login there is no user to edit, so the screen closes right after its layout is
        // inflated.
        if (!LoginUser.isLogin(this)) {
            finish();
            return;
        }

        userInfo = LoginUser.getUser(this);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.TEXT_CANCEL, R.string.profile_edit, TitleRightIcon.TEXT_DONE);
        titleBar.setLeftClick(new ProfileEditCloseListener(this));
        titleBar.setRightClick(new ProfileEditSaveListener(this));

        nicknameEdit = (EditText) findViewById(R.id.et_nickname);

        genderText = (TextView) findViewById(R.id.tv_gender);
        genderText.setOnClickListener(new ProfileEditClickListener(this));

        locationEdit = (EditText) findViewById(R.id.et_location);
        nationEdit = (EditText) findViewById(R.id.et_nation);
        occupationEdit = (EditText) findViewById(R.id.et_occupation);
        descriptionEdit = (EditText) findViewById(R.id.et_description);
        descriptionCountText = (TextView) findViewById(R.id.tv_description_count_hint);
        tripTitle = (TextView) findViewById(R.id.tv_trip);
        tripLayout = (RelativeLayout) findViewById(R.id.rl_trip);
        tripEdit = (EditText) findViewById(R.id.et_trip);
        tripCountText = (TextView) findViewById(R.id.tv_trip_count_hint);

        // Only the hints differ here; fillForm decides whether the trip field is shown.
        if (TextFormatUtils.isDarenUser(userInfo)) {
            occupationEdit.setHint(R.string.profile_daren_occupation_hint);
            descriptionEdit.setHint(R.string.profile_daren_description_hint);
        } else {
            occupationEdit.setHint(R.string.profile_occupation_hint);
            descriptionEdit.setHint(R.string.profile_description_hint);
        }

        fillForm();
    }

    private void fillForm() {
        nicknameEdit.setText(userInfo.getNickname());
        genderText.setText(userInfo.getGender().getText(this));
        locationEdit.setText(userInfo.getLocation());
        nationEdit.setText(userInfo.getNation());
        occupationEdit.setText(userInfo.getOccupation());

        // The watcher is attached before the text is set, so it also sees the initial description.
        // The count hint is still set explicitly afterward with limit 70.
        descriptionEdit.addTextChangedListener(new ProfileEditDescriptionWatcher(this));
        descriptionEdit.setText(userInfo.getDescription());
        descriptionCountText.setText(AppUtils.buildCountHint(this, descriptionEdit.getText(), 70));

        // The trip field is only offered to non-daren users
        if (TextFormatUtils.isDarenUser(userInfo)) {
            tripTitle.setVisibility(View.GONE);
            tripLayout.setVisibility(View.GONE);
        } else {
            tripTitle.setVisibility(View.VISIBLE);
            tripLayout.setVisibility(View.VISIBLE);

            // The trip text is set before its watcher is attached, so only later edits reach the
            // watcher; the initial hint is computed once here.
            tripEdit.setText(userInfo.getTrip());
            tripEdit.addTextChangedListener(new ProfileEditTripWatcher(this));
            tripCountText.setText(AppUtils.buildCountHint(this, tripEdit.getText(), 70));
        }
    }

    /**
     * Items are listed male then female. The chosen text is shown in genderText, and save maps it
     * back to a Gender by that same text.
     */
    final void showGenderDialog() {
        final String[] items = new String[] {
                Gender.MALE.getText(this), Gender.FEMALE.getText(this)
        };

        new AlertDialog.Builder(this, R.style.tripster_dialog).setTitle(R.string.gender_dialog_hint)
                .setItems(items, new ProfileEditGenderListener(this)).show();
    }

    /**
     * Fields are validated in order: nickname, location, nation, occupation, description, then
     * trip for non-daren users. The first failing check returns false, and then nothing is
     * broadcast or sent.
     */
    private boolean save() {
        String id = userInfo.getId();
        String nickname = nicknameEdit.getText().toString();
        // Gender is recovered from the displayed label, so the label must match one produced by
        // Gender.getText.
        Gender gender = Gender.getGenderFromText(this, genderText.getText().toString());
        String location = locationEdit.getText().toString();
        String nation = nationEdit.getText().toString();
        String occupation = occupationEdit.getText().toString();
        String description = descriptionEdit.getText().toString();
        String trip = "";

        if (!AppUtils.checkNickname(nickname, false)) {
        } else if (!AppUtils.checkLength32(location)) {
        } else if (!AppUtils.checkLength25(nation)) {
        } else if (!AppUtils.checkLength20(occupation)) {
        } else if (!AppUtils.checkLength70(description)) {
        } else {
            // Daren users never see the trip field, so their trip is forced to an empty string
            // instead of being read from the hidden edit text.
            if (TextFormatUtils.isDarenUser(userInfo)) {
                trip = "";
            } else {
                trip = tripEdit.getText().toString();
                if (!AppUtils.checkLength70Alt(trip)) {
                    return false;
                }
            }

            UserInfo newUserInfo = userInfo.copy();
            newUserInfo.setNickname(nickname);
            newUserInfo.setGender(gender);
            newUserInfo.setLocation(location);
            newUserInfo.setNation(nation);
            newUserInfo.setOccupation(occupation);
            newUserInfo.setDescription(description);
            newUserInfo.setTrip(trip);
            // Listeners in the app get the new info at once, before the server has answered.
            AppUtils.broadcastUserInfoUpdate(this, newUserInfo);

            // The upload runs asynchronously with the application context, and its callback
            // receives this activity.
            new UserInfoTask(RenvirioApplication.appContext, id, nickname, gender.getValue(), location,
                    nation, occupation, description, trip, new ProfileEditUpdateCallback(this))
                    .execute();
            return true;
        }
        return false;
    }

    /**
     * Closes only when save returned true, meaning validation passed and the upload started; the
     * server outcome is not awaited.
     */
    final void saveAndFinish() {
        if (save()) {
            finish();
        }
    }

}
