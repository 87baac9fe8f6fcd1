/*
 * Lets the user pick a city of a given country and return both as the result. onCreate reads the
 * extras, builds the title, list and 28-entry letter index, then starts loadCities; the loaded
 * list lands in the cities field and refreshCities shows it. Picking another country from the
 * title runs launchCountryPicker, whose answer in onActivityResult resets the selection and index
 * and reloads.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.renvirio.android.adapter.CityIndexEntry;
import com.renvirio.android.adapter.CityListAdapter;
import com.renvirio.android.center.CityCenter;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.view.LetterIndexBar;
import com.renvirio.android.view.OnIndexSelectedListener;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one city of the "country" extra: a tap returns "country" and "city" as the result. The
 * title opens the country picker; the "city" extra, if given, shows as checked.
 */
public class CitySelectActivity extends BaseActivity implements OnIndexSelectedListener {

    private TitleBar titleBar;

    private ListView listView;

    private CityListAdapter cityAdapter;

    private LetterIndexBar letterIndexBar;

    /**
     * Holds at most the city passed in; the same list instance goes to CityListAdapter and is
     * cleared in place when the country changes.
     */
    private List<City> selectedCities = new ArrayList<City>();

    Country country;

    /**
     * Never assigned in this class; it must be non-null before refreshCities runs, since that
     * reads its size.
     */
    List<City> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_citylist);

        country = getIntent().getParcelableExtra("country");
        City city = getIntent().getParcelableExtra("city");

        // Without a country there are no cities to offer.
        if (country == null) {
            finish();
            return;
        }
        // A missing city extra leaves the list empty, so no row starts checked.
        if (city != null) {
            selectedCities.add(city);
        }

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.init(TitleBarIcon.ICON_BACK, country.getCountryNameCn(), TitleRightIcon.NONE);
        titleBar.setTitleClick(new CitySelectRetryListener(this));
        titleBar.setLeftClick(new CitySelectCancelListener(this));

        listView = (ListView) findViewById(R.id.list);

        cityAdapter = new CityListAdapter(this, selectedCities, false);
        cityAdapter.setListener(new CitySelectItemListener(this));
        listView.setAdapter(cityAdapter);

        // An arrow for the popular cities, then A to Z and "#", as in CityListActivity.
        String[] letter = new String[28];
        letter[0] = "\u2191";
        letter[27] = "#";
        // The loop fills indexes 1 to 26: i = 0 gives char 65, 'A', at index 1, and i = 25 gives
        // 'Z' at index 26, between the fixed first and last entries.
        for (int i = 0; i < letter.length - 2; i++) {
            letter[i + 1] = String.valueOf((char) (65 + i));
        }

        letterIndexBar = (LetterIndexBar) findViewById(R.id.letter_index_bar);
        letterIndexBar.setIndexChangeListener(this);
        letterIndexBar.setIndexLetter(letter);

        loadCities();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code launchCountryPicker uses; a cancelled picker changes nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Country selectedCountry = data.getParcelableExtra("country");

            // Picking the same country again keeps the current list and selection.
            if (selectedCountry != null && !country.equals(selectedCountry)) {
                country = selectedCountry;
                titleBar.setTitle(country.getCountryNameCn());

                // The chosen city belongs to the previous country.
                selectedCities.clear();
                // The index stays hidden until refreshCities decides again from the new list's
                // size.
                letterIndexBar.setVisibility(View.GONE);
                cityAdapter.clear();
                cityAdapter.notifyDataSetChanged();
                loadCities();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadCities() {
        // With an empty country code nothing is requested and no progress indicator is shown.
        if (!TextUtils.isEmpty(country.getCountryCode())) {
            showProgress();
            CityCenter.getInstance().getCities(RenvirioApplication.instance,
                    country.getCountryCode(), new CitySelectLoadCallback(this));
        }
    }

    /**
     * Shows the loaded cities; with exactly 10 cities the index is hidden, with 11 it is shown.
     */
    final void refreshCities() {
        // As in CityListActivity, the index shows only for more than 10 cities.
        letterIndexBar.setVisibility(cities.size() > 10 ? View.VISIBLE : View.GONE);

        cityAdapter.setCities(cities);
        cityAdapter.notifyDataSetChanged();
    }

    final void launchCountryPicker() {
        Intent intent = new Intent(this, CountryRecommandActivity.class);
        intent.putExtra("type", 3);

        startActivityForResult(intent, 100);
    }

    @Override
    public void onIndexSelected(int index) {
        if (index >= 0) {
            // getLetterPosition answers -1 when the picked letter has no row, and the list then
            // stays where it is; negative indexes are ignored before that.
            int letterPosition = cityAdapter.getLetterPosition(new CityIndexEntry(index, -1), index);
            if (letterPosition != -1) {
                listView.setSelection(letterPosition);
            }
        }
    }
}
