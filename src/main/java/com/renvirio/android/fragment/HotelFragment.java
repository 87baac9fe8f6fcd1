/*
 * Hosts a hotel-search site in a WebView and lets the user pick hotel pages as products for the
 * calling activity. Each link the page follows goes through the WebViewClient, which checks the
 * host and path, derives a name from the path, and shows a select bar when the page is a hotel
 * detail page. Tapping the bar toggles the current page's product in mSelectedProducts, which the
 * host supplies through setSelectedProducts or notifyData and caps with setMaxCount. Selecting
 * ends the activity with RESULT_OK, and onBackPressed ends it with RESULT_CANCELED; both return
 * the current selection as a "products" extra. Title and back-history changes go out through
 * UpdateListener.
 */
package com.renvirio.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.HotelProduct;
import com.renvirio.android.model.Product;
import com.renvirio.android.model.Source;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.ProductItemView;

import java.util.ArrayList;
import java.util.List;

public class HotelFragment extends BaseFragment implements ProductSelect {

    /**
     * Source label stored in each HotelProduct built here.
     */
    private static final String FROM = "Booking";

    /**
     * Matched with startsWith against the parsed host, so any host beginning with this text
     * counts.
     */
    private static final String HOTEL_HOST = "www.booking.com";

    /**
     * Path prefix that marks a hotel detail page: "/hotel/cn/x.html" matches, while "/index.html"
     * does not.
     */
    private static final String HOTEL_PATH_PRE = "/hotel";

    private static final String HOTEL_URL = "http://www.booking.com/index.zh-cn.html?aid=YOUR_AFFILIATE_ID";

    private WebView mWebView;

    private ProgressBar mLoadingPb;

    private LinearLayout mSelectLt;

    private TextView mSelectTv;

    /**
     * Last URL seen by shouldOverrideUrlLoading, whether or not it was a hotel page.
     */
    private String mUrl;

    /**
     * Product for the page now shown, or null when that page is not a hotel detail page; the
     * select bar acts on this value.
     */
    private HotelProduct mProduct;

    /**
     * Set as a side effect of isHotelDetailUrl, which therefore has to run before the HotelProduct
     * is built from it.
     */
    private String mName;

    /**
     * Mirrors whether mProduct is in mSelectedProducts; it drives the bar's label and what a tap
     * does.
     */
    private boolean mSelect;

    /**
     * Stays 0 until setMaxCount is called, and with 0 every attempt to select shows the limit
     * message.
     */
    private int mMaxCount;

    /**
     * Replaced by the list given to setSelectedProducts, so adds and removes here change that same
     * list object.
     */
    private List<Product> mSelectedProducts = new ArrayList<Product>();

    private UpdateListener mListener;

    /**
     * Callbacks that let the host mirror the page title and whether WebView history allows going
     * back.
     */
    public interface UpdateListener {
        void onTitleChanged(String content);

        void onBackChanged(boolean canBack);
    }

    public void setUpdateListener(UpdateListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hotel, container, false);
        mWebView = (WebView) v.findViewById(R.id.wv_page);
        initWebView();
        mLoadingPb = (ProgressBar) v.findViewById(R.id.pb_loading);

        mSelectLt = (LinearLayout) v.findViewById(R.id.lt_select);
        mSelectTv = (TextView) v.findViewById(R.id.tv_select);
        mSelectLt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored while no hotel detail page is shown.
                if (mProduct != null) {
                    if (mSelect) {
                        // Deselecting stays on the page and only flips the label back.
                        mSelectedProducts.remove(mProduct);
                        mSelect = false;
                        mSelectTv.setText(R.string.hotel_select);
                    } else {
                        // Example: with mMaxCount 3 and three products already held, the tap shows
                        // the limit error and nothing changes.
                        if (mSelectedProducts.size() < mMaxCount) {
                            mSelect = true;
                            if (!mSelectedProducts.contains(mProduct)) {
                                mSelectedProducts.add(mProduct);
                            }
                            // Selecting a hotel finishes the activity at once with the updated
                            // list.
                            onOkPressed();
                        } else {
                            MessageHelper.getInstance().showErrorMessage(
                                    getString(R.string.product_max_selected,
                                            mMaxCount));
                        }
                    }
                }

            }
        });

        // This first load is started by the app, and the bar is hidden below until a later
        // intercepted navigation reaches a hotel page.
        mWebView.loadUrl(HOTEL_URL);

        mSelectLt.setVisibility(View.GONE);
        return v;
    }

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface", "NewApi" })
    private void initWebView() {
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        Utils.initWebViewSettings(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The select-bar state is recomputed for each navigation, which is then loaded
                // into this same WebView, and true is returned.
                mUrl = url;
                if (isHotelDetailUrl(url)) {
                    // Whether this new object matches one already in the list depends on
                    // HotelProduct's equals.
                    mProduct = new HotelProduct(mName, mUrl, FROM);

                    mSelectLt.setVisibility(View.VISIBLE);

                    if (mSelectedProducts.contains(mProduct)) {
                        mSelect = true;
                        mSelectTv.setText(R.string.hotel_deselect);
                    } else {
                        mSelect = false;
                        mSelectTv.setText(R.string.hotel_select);
                    }
                } else {
                    mProduct = null;
                    mSelectLt.setVisibility(View.GONE);
                }

                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Back state is read here, after the page has loaded, and sent together with the
                // title.
                super.onPageFinished(view, url);
                if (mListener != null) {
                    mListener.onTitleChanged(view.getTitle());
                    mListener.onBackChanged(view.canGoBack());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mListener != null) {
                    mListener.onTitleChanged(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value, e.g. 40, shows it again if hidden and
                // sets its progress to 40.
                if (newProgress == 100) {
                    mLoadingPb.setVisibility(View.GONE);
                } else {
                    if (mLoadingPb.getVisibility() == View.GONE) {
                        mLoadingPb.setVisibility(View.VISIBLE);
                    }
                    mLoadingPb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void setCountry(Country code) {

    }

    @Override
    public void setCity(City code) {

    }

    @Override
    public void setSource(Source source) {

    }

    @Override
    public void setMaxCount(int max) {
        mMaxCount = max;
    }

    @Override
    public void setType(Product.Type type) {
    }

    @Override
    public void setSelectedProducts(List<Product> products) {
        mSelectedProducts = (products == null ? new ArrayList<Product>()
                : products);
    }

    @Override
    public void setOnProductClickListener(ProductItemView.OnProductClickListener listener) {

    }

    @Override
    public void setOnMoreClickListener(ProductListFragment.OnMoreClickListener listener) {
    }

    @Override
    public void notifyData(List<Product> products) {
        setSelectedProducts(products);
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    @Override
    public void reload() {

    }

    /**
     * Parsed with Uri; a URL lacking either a host or a path is never a detail page.
     */
    private boolean isHotelDetailUrl(String url) {
        boolean result = false;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();

        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(path)) {
            if (host.startsWith(HOTEL_HOST) && path.startsWith(HOTEL_PATH_PRE)) {
                // The name is stored in mName here rather than returned.
                mName = getNameFromPath(path);
                result = true;
            }
        }

        return result;
    }

    /**
     * The name is the last path segment up to its first dot, e.g.
     * "/hotel/cn/abc.zh-cn.html" gives "abc". A segment with no dot is returned whole.
     */
    private String getNameFromPath(String path) {
        int start = path.lastIndexOf("/");
        int end = path.indexOf(".", start + 1);
        if (end < 0) {
            end = path.length();
        }
        return path.substring(start + 1, end);
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    public void onBackPressed() {
        // Copied into an ArrayList because putParcelableArrayListExtra takes an ArrayList, while
        // mSelectedProducts is typed as List.
        Intent result = new Intent();
        ArrayList<Product> temp = new ArrayList<Product>();

        temp.addAll(mSelectedProducts);
        result.putParcelableArrayListExtra("products", temp);

        // Same extra as onOkPressed but with RESULT_CANCELED, so the caller still receives the
        // list as it stands; the fragment must be attached here.
        getActivity().setResult(Activity.RESULT_CANCELED, result);
        getActivity().finish();
    }

    public void onOkPressed() {
        Intent result = new Intent();
        ArrayList<Product> temp = new ArrayList<Product>();

        temp.addAll(mSelectedProducts);
        result.putParcelableArrayListExtra("products", temp);

        // Called directly from the select tap, so getActivity must be non-null at that point.
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }
}
