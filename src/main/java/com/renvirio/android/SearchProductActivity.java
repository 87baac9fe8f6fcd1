/*
 * Lets the user search products by keyword and tick up to mMaxCount of them for a given country
 * and city, then returns the ticked list under "products". The selection lives in
 * mSelectedProducts. After every change it is re-given to the adapter and to the bottom bar, so
 * both follow it even when the list object is replaced. Results from a detail screen can replace
 * the selection or finish with it. Searches start from the list's page callback, guarded by
 * mTaskRunning. Leaving by OK gives RESULT_OK, and back or missing input gives RESULT_CANCELED,
 * each with a copy of the selection.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvirio.android.adapter.ProductListAdapter;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Product;
import com.renvirio.android.model.SearchProductList;
import com.renvirio.android.task.SearchProductTask;
import com.renvirio.android.util.Constants;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.ProductItemView;
import com.renvirio.android.view.ProductSelectView;
import com.renvirio.android.view.SearchBar;
import com.renvirio.android.view.SearchBarCallback;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;
import java.util.List;

public class SearchProductActivity extends BaseActivity {
    
	/**
	 * Request code whose results onActivityResult reads as a product list returned by a detail
	 * screen.
	 */
	public static final int REQUEST_DETAIL_CODE = 103;
	
    private SearchBar mSearchBar;    
    private TListView mPullDownView;
    private ProductListAdapter mAdapter;
    private ProductItemView.OnProductClickListener mListener;
    private ProductSelectView mBottomLt;
    
    private int mMaxCount;
    private Country mCountry;
	private City mCity;
    private List<Product> mSelectedProducts;
    
    private boolean mTaskRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        
        // Cap on ticked products, defaulting to Constants.PRODUCT_MAX_COUNT.
        mMaxCount = getIntent().getIntExtra("max_count", Constants.PRODUCT_MAX_COUNT);
        mCountry = (Country) getIntent().getParcelableExtra("country");
        mCity = (City) getIntent().getParcelableExtra("city");
        mSelectedProducts = getIntent().getParcelableArrayListExtra("products");
        
        // Both country and city must be given; otherwise the screen returns at once with the
        // products passed in and sets up nothing below.
        if (mCountry == null || mCity == null) {
        	onBackPressed();
        } else {
        	if (mSelectedProducts == null) {
        		mSelectedProducts = new ArrayList<Product>();
        	}
        	
		    mListener = new ProductItemView.OnProductClickListener() {
		        
		        @Override
		        public void onProductClick(ProductItemView lt, Product product) {
		            detail(product);
		        }

		        @Override
		        public void onProductCheck(ProductItemView lt, Product product) {
		        	// Unticking always works. Ticking works only under the cap, so with mMaxCount
		        	// 5 and five held, a sixth is refused with a message naming 5.
		        	if (lt.isProductChecked()) {
		        		lt.setProductChecked(false);
		        		mSelectedProducts.remove(product);
		        		
		        	} else {
		        		if (mSelectedProducts.size() < mMaxCount) {
		        			lt.setProductChecked(true);
		        			// The contains check stops an equal product from being listed twice.
		        			if (!mSelectedProducts.contains(product)) {
		        				mSelectedProducts.add(product);
		        			}
		        		} else {
                        	MessageHelper.getInstance().showErrorMessage(getString(R.string.product_max_selected,
                                    mMaxCount));
                        }
		        	}
		        	
		        	mBottomLt.update(mSelectedProducts);
                    // The list is handed over again after each change, keeping the adapter tied to
                    // the current selection object.
                    mAdapter.setSelectedProducts(mSelectedProducts);
		            mAdapter.notifyDataSetChanged();
		        }
		    };
		    
		    mSearchBar = (SearchBar) findViewById(R.id.searchbar);
	        mSearchBar.setTextHint(R.string.search_input_hint);
	        mSearchBar.setOnSearchListener(new SearchBarCallback() {
	
	            @Override
	            public void onSearchSubmit(View aView, String aKeyword) {
	                // Searches on the bar's text, not aKeyword; an empty keyword shows an error
	                // and loads nothing.
	                if (TextUtils.isEmpty(mSearchBar.getSearchText())) {
	                    MessageHelper.getInstance().showErrorMessage(R.string.search_input_empty);
	                } else {
	                    mPullDownView.reload();
	                }
	            }
	
	            @Override
	            public void onSearchTextChanged(View aView, String aText) {
	
	            }
	
	            @Override
	            public void onBackClick(View aView) {
	                onBackPressed();
	            }
	        });
	
	        mPullDownView = (TListView) findViewById(R.id.pd_list);
	        mPullDownView.setEmptyType(EmptyType.SEARCH);
	        mPullDownView.setEnable(false);
	        mAdapter = new ProductListAdapter(this);
	        mAdapter.setSelectedProducts(mSelectedProducts);
	        mAdapter.setOnProductClickListener(mListener);
	        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {
	
	            @Override
	            public void onPageSelected(int aPage) {
	                loadData(aPage);
	            }
	        });
	        
	        mBottomLt = (ProductSelectView) findViewById(R.id.lt_bottom);
	        mBottomLt.setOnProductSelectListener(new ProductSelectView.OnProductSelectListener() {
				
				@Override
				public void onOk() {
					onOkPressed();
				}
				
				@Override
				public void onProductDel(Product product) {
					// A deletion from the bottom bar flows back into the rows through the same
					// update, set and notify sequence.
					mSelectedProducts.remove(product);
		        	
		        	mBottomLt.update(mSelectedProducts);
                    mAdapter.setSelectedProducts(mSelectedProducts);
		            mAdapter.notifyDataSetChanged();
				}
				
				@Override
				public void onProductClick(Product product) {
					detail(product);
				}
			});
	        // First render of any products preselected by the caller.
	        mBottomLt.update(mSelectedProducts);
        }
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only REQUEST_DETAIL_CODE is handled here; other codes fall through to super.
		switch (requestCode) {
		    case REQUEST_DETAIL_CODE :
		        if (resultCode == RESULT_OK) {
		        	// An OK result takes the returned list and finishes at once with it, as if OK
		        	// were pressed here.
		        	mSelectedProducts = data.getParcelableArrayListExtra("products");
		        	
		        	onOkPressed();
		        } else {
		        	// Any other result still adopts the returned list, then redraws the bar and
		        	// rows so edits made on the detail screen show up.
		        	mSelectedProducts = data.getParcelableArrayListExtra("products");
		        	
		        	mBottomLt.update(mSelectedProducts);
                    mAdapter.setSelectedProducts(mSelectedProducts);
		            mAdapter.notifyDataSetChanged();
		        }
		    	break;
		}
		
		// super runs after local handling, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
    
    private void loadData(int page) {
        // A page asked for while a search runs is dropped, not queued.
        if (!mTaskRunning) {
            mTaskRunning = true;
            showProgress(R.string.searching);

            // Each search sends the user's country from LoginUser, the bar's current keyword and
            // the page number.
            SearchProductTask task = new SearchProductTask(this, LoginUser.getCountry(this), mSearchBar.getSearchText(),
            		page, new SearchProductTask.SearchProductTaskResult() {

                        @Override
                        public void onTaskResult(SearchProductList result) {
                            mTaskRunning = false;
                            dismissProgress();
                            MessageHelper.getInstance().checkNetResult(mPullDownView, result); 
                        }
                    });
            task.execute();
        }
    }
    
    private void detail(Product product) {
        Utils.startProductDetailActivity(this, product);
    }
    
    @Override
    public void onBackPressed() {
    	// Builds a fresh, possibly empty copy; the null check matters because onCreate can call
    	// this before the list exists.
    	Intent extra = new Intent();
    	
    	ArrayList<Product> selectedProducts = new ArrayList<Product>();
    	if (mSelectedProducts != null) {
    		selectedProducts.addAll(mSelectedProducts);
    	}
    	
    	extra.putParcelableArrayListExtra("products", selectedProducts);
		setResult(RESULT_CANCELED, extra);
		finish();
    }
    
    public void onOkPressed() {
    	Intent extra = new Intent();

    	ArrayList<Product> selectedProducts = new ArrayList<Product>();
    	// Copied into a new ArrayList because putParcelableArrayListExtra needs that type.
    	selectedProducts.addAll(mSelectedProducts);
    	
    	extra.putParcelableArrayListExtra("products", selectedProducts);
		setResult(RESULT_OK, extra);
		finish();
    }
}
