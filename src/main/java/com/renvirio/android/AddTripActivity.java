/*
 * Form for creating a trip: one or more cities, a start date, an end date and a description,
 * optionally tied to a Group passed in under the "group" extra. Tapping the city row hides the
 * keyboard and opens CityListActivity for a result under request code 101. onActivityResult then
 * replaces the chosen cities and shows their names. Both dates start at the current time and are
 * changed through listener objects that write startTime, endTime and the date text views. submit()
 * checks that at least one city is chosen and that the start is not after the end, then sends
 * everything to TripTask in seconds.
 */
package com.renvirio.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Group;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.TripTask;
import com.renvirio.android.util.ComposerLimits;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddTripActivity extends BaseActivity {

    private LinearLayout groupLayout;

    private TitleBar titleBar;

    private LinearLayout cityLayout;

    private TextView cityLabel;

    private TextView cityText;

    private LinearLayout startDateLayout;

    private TextView startDateLabel;

    TextView startDateText;

    private LinearLayout endDateLayout;

    private TextView endDateLabel;

    TextView endDateText;

    private EditText descriptionEdit;

    private TextView deleteButton;

    private InputMethodManager inputMethodManager;

    /**
     * Cities currently chosen. This list is handed to CityListActivity and refilled in place from
     * its result.
     */
    private ArrayList<City> selectedCities = new ArrayList<City>();

    /**
     * Start and end of the trip in milliseconds. These fields are package-visible so the date
     * listeners can set them, and submit() divides them by 1000.
     */
    long startTime;

    long endTime;

    private Group group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_trip);

        group = getIntent().getParcelableExtra("group");

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // A group the user is not in gets no cancel button at all. The same condition shows
        // deleteButton further down.
        if (group != null && !group.isIngroup()) {
            titleBar.init(TitleBarIcon.NONE, R.string.add_trip, TitleRightIcon.NONE);
        } else {
            titleBar.init(TitleBarIcon.TEXT_CANCEL, R.string.add_trip, TitleRightIcon.NONE);
            titleBar.setLeftClick(new AddTripCloseListener(this));
        }

        groupLayout = (LinearLayout) findViewById(R.id.layout_group);

        cityLayout = (LinearLayout) findViewById(R.id.city_layout);
        cityLabel = (TextView) findViewById(R.id.city_label);
        cityText = (TextView) findViewById(R.id.city_text);

        startDateLayout = (LinearLayout) findViewById(R.id.start_date_layout);
        startDateLabel = (TextView) findViewById(R.id.start_date_label);
        startDateText = (TextView) findViewById(R.id.start_date_text);

        endDateLayout = (LinearLayout) findViewById(R.id.end_date_layout);
        endDateLabel = (TextView) findViewById(R.id.end_date_label);
        endDateText = (TextView) findViewById(R.id.end_date_text);

        descriptionEdit = (EditText) findViewById(R.id.description_edit);

        deleteButton = (TextView) findViewById(R.id.delete_button);

        applyLabelStyle(cityLabel, R.string.trip_city);
        applyLabelStyle(startDateLabel, R.string.trip_start_date);
        applyLabelStyle(endDateLabel, R.string.trip_end_date);

        cityLayout.setOnClickListener(new AddTripNextListener(this));

        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        // One Date seeds both the calendar and both times, so start and end begin equal and
        // submit() accepts them until one is changed.
        Date date = new Date();
        calendar.setTime(date);
        startTime = date.getTime();
        endTime = date.getTime();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        startDateText.setText(formatDate(year, month, day));
        endDateText.setText(formatDate(year, month, day));
        // The start and end rows get different listener classes, each seeded with today's year,
        // month and day as the picker's initial value.
        startDateLayout.setOnClickListener(new DatePickerOpener(this, year, month, day));

        endDateLayout.setOnClickListener(new AddTripDateClickListener(this, year, month, day));

        deleteButton.setOnClickListener(new AddTripDoneListener(this));

        groupLayout.setOnClickListener(new AddTripClickListener(this));

        // The delete button is visible only for a group the user is not in. Its click is handled
        // by AddTripDoneListener.
        deleteButton.setVisibility(group != null && !group.isIngroup() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 101 matches the request code used in selectCities(). The returned list replaces
                // the old one instead of being merged with it.
                case 101: {
                    ArrayList<City> cities = data.getParcelableArrayListExtra("cities");
                    selectedCities.clear();
                    selectedCities.addAll(cities);
                    cityText.setText(TextFormatUtils.joinCityNamesChinese(selectedCities));
                }
                    break;
            }
        }
    }

    /**
     * Colours only the first character of the label string yellow. Because the span covers 0 to 1,
     * the string must hold at least one character.
     */
    private void applyLabelStyle(TextView text, int id) {
        SpannableStringBuilder badge = new SpannableStringBuilder(getString(id));
        badge.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setText(badge);
    }

    /**
     * Sends the current selection, the upper limit ComposerLimits.MAX_CITY_COUNT and a country.
     * The country is the group's when a group was passed in, and otherwise the logged-in user's.
     */
    final void selectCities() {
        toggleKeyboard(false);

        Intent intent = new Intent(this, CityListActivity.class);
        intent.putExtra("change_country", false);
        intent.putExtra("max_count", ComposerLimits.MAX_CITY_COUNT);
        intent.putExtra("country",
                group == null ? LoginUser.getCountry(this) : group.getCountry());
        intent.putParcelableArrayListExtra("cities", selectedCities);
        startActivityForResult(intent, 101);

    }

    private void toggleKeyboard(boolean show) {
        // Does nothing when no view has focus, because both branches need the focused view or its
        // window token.
        if (inputMethodManager == null || getCurrentFocus() == null) {
        } else if (show) {
            inputMethodManager.showSoftInput(getCurrentFocus(), 0);
        } else {
            if (inputMethodManager.isActive(getCurrentFocus())) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    final void submit() {
        if (selectedCities.isEmpty()) {
            MessageHelper.getInstance().showToast(R.string.error_empty_city);
            return;
        }

        // Compares whole seconds, so a start a fraction of a second after the end still passes.
        // For example, start 1999 ms and end 1200 ms both give 1.
        if (startTime / 1000L > endTime / 1000L) {
            MessageHelper.getInstance().showToast(R.string.error_start_end_date);
            return;
        }

        showProgressWithMessage(R.string.trip_submitting);

        // Without a group, both group ids are sent as empty strings and the country falls back to
        // the logged-in user's.
        String groupId = group == null ? "" : group.getId();
        String gid = group == null ? "" : group.getGroupid();

        Country country = group == null ? LoginUser.getCountry(this) : group.getCountry();

        new TripTask(this, LoginUser.getId(), groupId, gid, country, selectedCities,
                startTime / 1000L, endTime / 1000L, descriptionEdit.getText().toString(),
                new AddTripResultCallback(this)).execute(new Void[0]);
    }

    final String formatDate(int year, int month, int day) {

        // Calendar months are zero-based, hence the +1; January (0) prints as 1. Nothing is
        // zero-padded, so month 3 and day 5 print as "3" and "5".
        return year + "-" + (month + 1) + "-" + day;
    }

}
