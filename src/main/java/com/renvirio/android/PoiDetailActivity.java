package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvirio.android.model.Poi;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.view.ObservableScrollView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * Shows one Poi passed as the "poi" extra. Each optional field's row is hidden when that field is
 * empty.
 */
public class PoiDetailActivity extends BaseActivity {
    
    Poi poi;
    
    TitleBar titleBar;
    
    ImageView actionButton;
    
    private ObservableScrollView scrollView;
    
    ImageView poiImage;
    
    private TitleBar scrollTitleBar;
    
    private RatingBar ratingBar;
    
    private TextView descriptionText;
    
    private LinearLayout addressLayout;
    
    private TextView addressText;
    
    private LinearLayout waysLayout;
    
    private TextView waysText;
    
    private ImageView mapButton;
    
    private LinearLayout telephoneLayout;
    
    private TextView telephoneText;
    
    private ImageView callButton;
    
    private LinearLayout urlLayout;
    
    private TextView urlText;
    
    private ImageView urlButton;
    
    private LinearLayout timesLayout;
    
    private TextView timesText;
    
    private LinearLayout consumeLayout;
    
    private TextView consumeText;
    
    private LinearLayout tipsLayout;
    
    private TextView tipsText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_poi_detail);
        
        this.poi = getIntent().getParcelableExtra("poi");
        
        // Without the extra there is nothing to show, so the screen closes before any view is
        // touched.
        if (poi == null) {
            finish();
            return;
        }
        
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // The fixed title bar starts hidden; the scroll listener probably shows it once the header
        // scrolls away, though its code is not shown.
        titleBar.setVisibility(View.GONE);
        
        titleBar.init(TitleBarIcon.ICON_BACK, poi.getName(), TitleRightIcon.NONE);
        
        titleBar.setLeftClick(new PoiDetailFinishClickListener(this));
        
        actionButton = (ImageView) findViewById(R.id.action_finish);
        actionButton.setOnClickListener(new PoiDetailBackClickListener(this));
        
        scrollView = (ObservableScrollView) findViewById(R.id.content_scrollview);
        scrollView.setScrollViewListener(new PoiDetailScrollListener(this));
        
        poiImage = (ImageView) findViewById(R.id.poi_image);
        
        scrollTitleBar = (TitleBar) findViewById(R.id.poi_name);
        
        ratingBar = (RatingBar) findViewById(R.id.poi_ratingbar);
        
        descriptionText = (TextView) findViewById(R.id.poi_description);
        
        addressLayout = (LinearLayout) findViewById(R.id.poi_address_layout);
        addressText = (TextView) findViewById(R.id.poi_address);
        
        waysLayout = (LinearLayout) findViewById(R.id.poi_ways_layout);
        waysText = (TextView) findViewById(R.id.poi_ways);
        mapButton = (ImageView) findViewById(R.id.poi_ways_map);
        mapButton.setOnClickListener(new PoiDetailMapClickListener(this));
        
        telephoneLayout = (LinearLayout) findViewById(R.id.poi_telephone_layout);
        telephoneText = (TextView) findViewById(R.id.poi_telephone);
        callButton = (ImageView) findViewById(R.id.poi_telephone_call);
        callButton.setOnClickListener(new PoiDetailCallClickListener(this));
        
        urlLayout = (LinearLayout) findViewById(R.id.poi_url_layout);
        urlText = (TextView) findViewById(R.id.poi_url);
        urlButton = (ImageView) findViewById(R.id.poi_url_open);
        urlButton.setOnClickListener(new PoiDetailWebClickListener(this));
        
        timesLayout = (LinearLayout) findViewById(R.id.poi_times_layout);
        timesText = (TextView) findViewById(R.id.poi_times);
        
        consumeLayout = (LinearLayout) findViewById(R.id.poi_consume_layout);
        consumeText = (TextView) findViewById(R.id.poi_consume);
        
        tipsLayout = (LinearLayout) findViewById(R.id.poi_tips_layout);
        tipsText = (TextView) findViewById(R.id.poi_tips);
        
        bindPoiInfo();
    }
    
    private void bindPoiInfo() {
        AppUtils.loadBlogImage(this, poiImage, poi.getAddPic());
        
        scrollTitleBar.init(TitleBarIcon.NONE, poi.getName(),
                TitleRightIcon.NONE);
        // The grade is halved for the stars, so it is read as a 0–10 scale; for example, grade 7
        // shows 3.5 stars.
        ratingBar.setRating((float) poi.getGrade() / 2);
        descriptionText.setText(poi.getDescribes());
        
        if (TextUtils.isEmpty(poi.getAddress())) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setText(poi.getAddress());
        }
        
        if (TextUtils.isEmpty(poi.getWays())) {
            waysLayout.setVisibility(View.GONE);
        } else {
            waysLayout.setVisibility(View.VISIBLE);
            waysText.setText(poi.getWays());
            // A coordinate of exactly 0 means no location, so the map button needs both values
            // non-zero. A real point on the equator or prime meridian would therefore also hide
            // it.
            if (poi.getLat() != 0 && poi.getLng() != 0) {
                mapButton.setVisibility(View.VISIBLE);
            } else {
                mapButton.setVisibility(View.GONE);
            }
        }
        
        if (TextUtils.isEmpty(poi.getTelephone())) {
            telephoneLayout.setVisibility(View.GONE);
        } else {
            telephoneLayout.setVisibility(View.VISIBLE);
            telephoneText.setText(poi.getTelephone());
        }
        
        if (TextUtils.isEmpty(poi.getUrl())) {
            urlLayout.setVisibility(View.GONE);
        } else {
            urlLayout.setVisibility(View.VISIBLE);
            urlText.setText(poi.getUrl());
        }
        
        if (TextUtils.isEmpty(poi.getTimes())) {
            timesLayout.setVisibility(View.GONE);
        } else {
            timesLayout.setVisibility(View.VISIBLE);
            timesText.setText(poi.getTimes());
        }
        
        if (TextUtils.isEmpty(poi.getConsume())) {
            consumeLayout.setVisibility(View.GONE);
        } else {
            consumeLayout.setVisibility(View.VISIBLE);
            consumeText.setText(poi.getConsume());
        }
        
        if (TextUtils.isEmpty(poi.getTips())) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsText.setText(poi.getTips());
        }
    }
}
