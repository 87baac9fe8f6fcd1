package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.fragment.PoiListFragment;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Poi;
import com.renvirio.android.util.ComposerLimits;
import com.renvirio.android.view.OnPoiItemSelectedListener;
import com.renvirio.android.view.PoiSelectView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks POIs across four tabs, one PoiListFragment per Poi.Style in the order of
 * Poi.Style.values(). The arrays of size 4 must match that enum.
 */
public class PoiListActivity extends BaseFragmentActivity {
    
    private FrameLayout[] tabLayouts = new FrameLayout[4];
    
    private TextView[] tabTexts = new TextView[4];
    
    private TitleBar titleBar;
    
    PoiListFragment[] fragments = new PoiListFragment[4];
    
    private OnPoiItemSelectedListener fragmentListener;
    
    int maxCount;
    
    private Country country;
    
    private City city;
    
    List<Poi> pois;
    
    PoiSelectView poiSelectView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping the saved fragment state stops old fragments from being restored, since
            // initTabs always adds fresh ones into the empty array.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_poi_list);
        
        maxCount = getIntent().getIntExtra("max_count",
            ComposerLimits.DEFAULT_MAX_COUNT);
        
        country = getIntent().getParcelableExtra("country");
        
        city = getIntent().getParcelableExtra("city");
        
        pois = getIntent().getParcelableArrayListExtra("pois");
        
        // Falls back to the user's country. With neither available the screen cannot work, so it
        // closes.
        if (country == null) {
            country = LoginUser.getCountry(this);
            if (country == null) {
                finish();
                return;
            }
        }
        
        if (city == null) {
            // Opens the city picker at once, but setup still goes on with city null. The title
            // stays empty until a result arrives.
            openCitySelect();
        }
        
        // init pois
        if (pois == null) {
            pois = new ArrayList<Poi>();
        }
        
        fragmentListener = new PoiListSelectionListener(this);
        
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        
        titleBar.init(TitleBarIcon.ICON_BACK,
                city == null ? "" : city.getCityNameCn(),
                TitleRightIcon.ICON_SEARCH);
        
        titleBar.setTitleClick(new PoiListConfirmClickListener(this));
        
        titleBar.setLeftClick(new PoiListCancelListener(this));
        titleBar.setRightClick(new PoiListActionClickListener(this));
        
        initTabs();
        
        selectTab(0);
        
        poiSelectView.setPois(pois);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment gets every result, whichever tab is shown.
        for (PoiListFragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        
        if (requestCode == 100) {
            
            if (resultCode == Activity.RESULT_OK) {
                Country new_country = data.getParcelableExtra("country");
                City new_city = data.getParcelableExtra("city");
                
                // The fragments are refreshed only when the country or city actually changed, or
                // when none was set before.
                if (country == null
                        || city == null
                        || (!(country.equals(new_country) && city
                                .equals(new_city)))) {
                    
                    country = new_country;
                    city = new_city;
                    
                    titleBar.setTitle(city.getCityNameCn());
                    
                    // refresh fragment
                    for (PoiListFragment fragment : fragments) {
                        fragment.setCountry(country);
                        fragment.setCity(city);
                        fragment.refresh();
                    }
                }
                
            } else if (city == null) { // not select city
                finish();
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // The search result becomes this screen's result too: a copy is returned and the
                // activity finishes.
                pois = data.getParcelableArrayListExtra("pois");
                
                Intent i = new Intent();
                
                ArrayList<Poi> pois = new ArrayList<Poi>();
                
                pois.addAll(this.pois);
                i.putParcelableArrayListExtra("pois", pois);
                
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void initTabs() {
        tabLayouts[0] = (FrameLayout) findViewById(R.id.tab_attraction_layout);
        tabTexts[0] = (TextView) findViewById(R.id.tab_attraction);
        
        tabLayouts[1] = (FrameLayout) findViewById(R.id.tab_snack_layout);
        tabTexts[1] = (TextView) findViewById(R.id.tab_snack);
        
        tabLayouts[2] = (FrameLayout) findViewById(R.id.tab_play_layout);
        tabTexts[2] = (TextView) findViewById(R.id.tab_play);
        
        tabLayouts[3] = (FrameLayout) findViewById(R.id.tab_shopping_layout);
        tabTexts[3] = (TextView) findViewById(R.id.tab_shopping);
        
        for (int i = 0; i < 4; i++) {
            tabLayouts[i].setOnClickListener(new PoiListItemClickListener(this,
                    i));
        }
        
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        for (int i = 0; i < 4; i++) {
            // A null check guards the add, but onCreate always starts with an empty array, so all
            // four are added every time.
            if (fragments[i] == null) {
                fragments[i] = new PoiListFragment();
                fragments[i].setCountry(country);
                fragments[i].setCity(city);
                fragments[i].setStyle(Poi.Style.values()[i]);
                fragments[i].setPois(pois);
                fragments[i].setFilter(fragmentListener);
                ft.add(R.id.poi_list_content, fragments[i]);
            }
        }
        ft.commit();
        
        poiSelectView = (PoiSelectView) findViewById(R.id.poi_list_bottom_poiview);
        
        poiSelectView
                .setOnPoiSelectListener(new PoiListSelectViewListener(this));
    }
    
    /**
     * i must be in 0..3. Hiding all fragments and then showing one keeps exactly one visible.
     */
    final void selectTab(int i) {
        for (FrameLayout tabLayout : tabLayouts) {
            tabLayout.setSelected(false);
        }
        tabLayouts[i].setSelected(true);
        
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        for (PoiListFragment fragment : fragments) {
            ft.hide(fragment);
        }
        ft.show(fragments[i]);
        ft.commit();
    }
    
    final void openCitySelect() {
        Intent i = new Intent(this, CitySelectActivity.class);
        
        i.putExtra("country", country);
        i.putExtra("city", city);
        
        startActivityForResult(i, 100);
        
    }
    
    final void openSearch() {
        Intent i = new Intent(this, SearchPoiActivity.class);
        
        i.putExtra("max_count", maxCount);
        
        i.putExtra("country", country);
        i.putExtra("city", city);
        
        // A fresh ArrayList copy is sent, because putParcelableArrayListExtra needs an ArrayList
        // and pois may be another List type.
        ArrayList<Poi> pois = new ArrayList<Poi>();
        pois.addAll(this.pois);
        i.putParcelableArrayListExtra("pois", pois);
        
        startActivityForResult(i, 101);
    }
    
}
