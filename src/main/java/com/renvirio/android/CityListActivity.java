/*
 * Lets the user tick cities within one country, and shows a title bar and letter index to match.
 * The country and current cities come from a parcelable composer when one is given, and from
 * separate extras otherwise; with no country the activity finishes. loadCities asks CityCenter for
 * the country's cities with a CityListLoadCallback. refreshCities pushes searchResults into the
 * adapter and shows the index bar only for longer lists. When a new country comes back from the
 * picker (request 100), the selection is emptied and loading runs again, and index taps scroll the
 * list to the first row for that letter.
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
import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.center.CityCenter;
import com.renvirio.android.util.ComposerLimits;
import com.renvirio.android.util.PromptType;
import com.renvirio.android.view.LetterIndexBar;
import com.renvirio.android.view.OnIndexSelectedListener;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity implements
        OnIndexSelectedListener {
    private TitleBar titleBar;

    private ListView listView;

    CityListAdapter cityAdapter;

    BaseComposer composer;

    private LetterIndexBar letterIndexBar;

    /**
     * Defaults to true; only when true does tapping the title get a listener, which lets the user
     * change country.
     */
    private boolean changeCountry;

    List<City> cities;

    List<City> searchResults;

    Country country;

    int maxCount;

    /**
     * Read from the "ciyt_opened_hidden" extra, defaulting to false; it goes to the adapter and
     * decides which index layout is built below.
     */
    private boolean openedHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_list);

        changeCountry = getIntent().getBooleanExtra("change_country", true);
        maxCount = getIntent().getIntExtra("max_count",
                ComposerLimits.MAX_CITY_COUNT);
        openedHidden = getIntent().getBooleanExtra("ciyt_opened_hidden", false);

        composer = getIntent().getParcelableExtra("composer");

        // A composer takes precedence, and the separate "country" and "cities" extras are read
        // only when there is none.
        if (composer == null) {
            country = getIntent().getParcelableExtra("country");
            cities = getIntent().getParcelableArrayListExtra("cities");
        } else {
            country = composer.getCountry();
            cities = composer.getCities();
        }

        if (country == null) {
            finish();
        } else {
            // Replacing null with an empty list lets the adapter and the clear call in
            // onActivityResult work without null checks.
            if (cities == null) {
                cities = new ArrayList<City>();
            }

            titleBar = (TitleBar) findViewById(R.id.title_bar);

            // Question composers label the right button as publish; every other case, including no
            // composer, labels it done.
            if (composer != null
                    && composer.getType() == ComposerType.SENT_QUESTION) {
                titleBar.init(TitleBarIcon.ICON_BACK,
                        country.getCountryNameCn(), TitleRightIcon.TEXT_PUBLISH);
            } else {
                titleBar.init(TitleBarIcon.ICON_BACK,
                        country.getCountryNameCn(), TitleRightIcon.TEXT_DONE);
            }

            if (changeCountry) {
                titleBar.setTitleClick(new CityListRetryClickListener(this));
            }

            titleBar.setLeftClick(new CityListCancelListener(this));
            titleBar.setRightClick(new CityListConfirmListener(this));

            listView = (ListView) findViewById(R.id.list);

            cityAdapter = new CityListAdapter(this, cities, openedHidden);
            cityAdapter.setListener(new CityItemCheckListener(this));

            listView.setAdapter(cityAdapter);

            String[] letter = null;

            // In hidden mode the index has 27 entries: 'A' to 'Z' come from codes 65 to 90, and
            // "#" is last. Otherwise there are 28 entries, with an escaped symbol first, 'A' to
            // 'Z' at 1 to 26, and "#" at 27.
            if (openedHidden) {
                letter = new String[27];

                letter[26] = "#";

                for (int i = 0; i < letter.length - 1; i++) {
                    letter[i] = String.valueOf((char) (65 + i));
                }
            } else {
                letter = new String[28];

                letter[0] = "\u2191";

                letter[27] = "#";

                for (int i = 0; i < letter.length - 2; i++) {
                    letter[i + 1] = String.valueOf((char) (65 + i));
                }
            }

            letterIndexBar = (LetterIndexBar) findViewById(R.id.letter_index_bar);
            letterIndexBar.setIndexChangeListener(this);
            letterIndexBar.setIndexLetter(letter);

            // Called only after the adapter and index bar exist, because the load callback ends up
            // filling both.
            loadCities();

            // A first-use prompt is shown beside the title bar only for question and blog
            // composers; other types and no composer show nothing.
            if (composer != null) {
                if (composer.getType() == ComposerType.SENT_QUESTION) {
                    PromptType.CITYLIST_QUESTION.show(CityListActivity.this, titleBar);
                } else if (composer.getType() == ComposerType.SEND_BLOG) {
                    PromptType.CITYLIST_BLOG.show(CityListActivity.this, titleBar);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {

                Country selectedCountry = data.getParcelableExtra("country");

                // The field is not null here, because onCreate finishes when it is null, so equals
                // is called on the current country.
                if (!country.equals(selectedCountry)) {
                    country = selectedCountry;
                    titleBar.setTitle(country.getCountryNameCn());

                    // The index bar stays hidden until refreshCities decides, from the new result
                    // count, whether to show it.
                    letterIndexBar.setVisibility(View.GONE);

                    // The selected cities and the adapter's rows are both emptied, so picks made
                    // for the old country are dropped before reloading.
                    cities.clear();
                    cityAdapter.clear();
                    cityAdapter.notifyDataSetChanged();
                    loadCities();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadCities() {
        // With an empty country code nothing is requested, no progress is shown and the list is
        // left as it is.
        if (!TextUtils.isEmpty(country.getCountryCode())) {
            showProgress();
            CityCenter.getInstance().getCities(RenvirioApplication.instance,
                    country.getCountryCode(), new CityListLoadCallback(this));
        }
    }

    final void refreshCities() {
        // searchResults must already be set, normally by the load callback. With 11 entries the
        // bar is shown, and with 10 it is hidden.
        if (searchResults.size() > 10) {
            letterIndexBar.setVisibility(View.VISIBLE);
        } else {
            letterIndexBar.setVisibility(View.GONE);
        }

        cityAdapter.setCities(searchResults);
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the blog list's picker, this one passes no current country, only type 3, which gives
     * the picker a back icon.
     */
    final void launchCountryPicker() {
        Intent intent = new Intent(this, CountryRecommandActivity.class);
        intent.putExtra("type", 3);

        startActivityForResult(intent,
                100);
    }

    @Override
    public void onIndexSelected(int index) {
        // Negative indexes are ignored, and a position of -1 from the adapter means the letter has
        // no row, so the list does not move.
        if (index >= 0) {
            int letterPosition = cityAdapter.getLetterPosition(new CityIndexEntry(index, -1), index);
            if (letterPosition != -1) {
                listView.setSelection(letterPosition);
            }
        }
    }
}
