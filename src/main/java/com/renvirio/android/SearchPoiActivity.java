/*
 * Searches points of interest and lets the user pick up to maxCount of them. Points already chosen
 * arrive in the "pois" extra. That same list instance is given to both PoiAdapter and
 * PoiSelectView. searchPois takes a page number, and SearchPoiLoadMoreListener asks for further
 * pages. The loading flag, cleared outside this class, keeps a single request in flight.
 */
package com.renvirio.android;

import android.os.Bundle;

import com.renvirio.android.adapter.PoiAdapter;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Poi;
import com.renvirio.android.task.SearchPoiTask;
import com.renvirio.android.util.ComposerLimits;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.OnPoiItemSelectedListener;
import com.renvirio.android.view.PoiSelectView;
import com.renvirio.android.view.SearchBar;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiActivity extends BaseActivity {

    SearchBar searchBar;

    TListView listView;

    boolean loading;

    private Country country;

    private City city;

    List<Poi> pois;

    PoiAdapter poiAdapter;

    int maxCount;

    private OnPoiItemSelectedListener listener;

    PoiSelectView poiSelectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_poi);

        // maxCount falls back to ComposerLimits.MAX_POI_COUNT when the caller passes no
        // "max_count".
        maxCount = getIntent().getIntExtra("max_count", ComposerLimits.MAX_POI_COUNT);
        country = getIntent().getParcelableExtra("country");
        city = getIntent().getParcelableExtra("city");
        pois = getIntent().getParcelableArrayListExtra("pois");

        // Both country and city are required, or the screen closes. A null "pois" list becomes an
        // empty list, so the adapter and the select view never receive null.
        if (country == null || city == null) {
            finish();
            return;
        }

        if (pois == null) {
            pois = new ArrayList<Poi>();
        }

        listener = new SearchPoiSelectItemListener(this);

        searchBar = (SearchBar) findViewById(R.id.search_bar);
        searchBar.setTextHint(R.string.poi_search_hint);
        searchBar.setOnSearchListener(new SearchPoiBarListener(this));

        listView = (TListView) findViewById(R.id.listview);
        listView.setEmptyType(EmptyType.SEARCH);
        listView.setEnable(false);

        poiAdapter = new PoiAdapter(this, pois);
        poiAdapter.setListener(listener);
        listView.bindAdapter(poiAdapter, new SearchPoiLoadMoreListener(this));
        listView.setOnItemClickListener(new SearchPoiItemClickListener(this));

        poiSelectView = (PoiSelectView) findViewById(R.id.poi_select_view);
        poiSelectView.setOnPoiSelectListener(new SearchPoiSelectionListener(this));
        poiSelectView.setPois(pois);
    }

    /**
     * A call made while a request is pending is dropped, not queued, so the page it asked for is
     * never loaded.
     */
    final void searchPois(int page) {
        if (!loading) {
            loading = true;

            showProgress(R.string.loading);

            // Only the search text, the page and LoginUser.getCountry go to the task; the country
            // and city extras are checked in onCreate but not sent.
            SearchPoiTask task = new SearchPoiTask(this, LoginUser.getCountry(this),
                    searchBar.getSearchText(), page, new SearchPoiResultCallback(this));
            task.execute();
        }
    }

}
