/*
 * Lets the user search cards by keyword and tick up to mMaxCount of them, then hands the ticked
 * list back to the caller. mSelectedCards holds the selection and is given to the adapter and to
 * the bottom bar. Every change is followed by a bottom-bar update and notifyDataSetChanged so the
 * two stay in step. Searches start when the list asks for a page, and mTaskRunning lets only one
 * run at a time. Every exit puts a copy of the selection under "cards": OK returns RESULT_OK,
 * while back or a missing country returns RESULT_CANCELED.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.adapter.CardSelectListAdapter;
import com.renvirio.android.model.Card;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.SearchCardList;
import com.renvirio.android.task.SearchCardTask;
import com.renvirio.android.util.Constants;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.CardSelectItemView;
import com.renvirio.android.view.CardSelectView;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.SearchBar;
import com.renvirio.android.view.SearchBarCallback;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;
import java.util.List;

public class SearchCardSelectActivity extends BaseActivity {
    
    private SearchBar mSearchBar;    
    private TListView mPullDownView;
    private CardSelectListAdapter mAdapter;
    private CardSelectItemView.OnCardClickListener mListener;
    private CardSelectView mBottomLt;
    
    /**
     * Cap on ticked cards, defaulting to Constants.CARD_MAX_COUNT when the caller gives none.
     */
    private int mMaxCount;
    private Country mCountry;
    /**
     * Card type value sent with every search; defaults to the EXPERIENCE value.
     */
    private int mType;
    private List<Card> mSelectedCards;
    
    /**
     * True while a search task is in flight; cleared in its result callback.
     */
    private boolean mTaskRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_card_select);
        
        mMaxCount = getIntent().getIntExtra("max_count", Constants.CARD_MAX_COUNT);
        mCountry = (Country) getIntent().getParcelableExtra("country");
        mType = getIntent().getIntExtra("type", Card.Type.EXPERIENCE.getValue());
        mSelectedCards = getIntent().getParcelableArrayListExtra("cards");
        
        // Without a country the screen returns at once through onBackPressed with whatever cards
        // were passed in; nothing below runs, so views and listeners stay unset.
        if (mCountry == null) {
        	onBackPressed();
        } else {
        	if (mSelectedCards == null) {
        		mSelectedCards = new ArrayList<Card>();
        	}
        	
		    mListener = new CardSelectItemView.OnCardClickListener() {
		        
		        @Override
		        public void onCardClick(CardSelectItemView lt, Card card) {
		            detail(card);
		        }

		        @Override
		        public void onCardCheck(CardSelectItemView lt, Card card) {
		        	// Unticking is always allowed. Ticking is allowed only below the cap: with
		        	// mMaxCount 3 and three cards held, a fourth stays unticked and a message
		        	// shows the cap.
		        	if (lt.isCardChecked()) {
		        		lt.setCardChecked(false);
		        		mSelectedCards.remove(card);
		        		
		        	} else {
		        		if (mSelectedCards.size() < mMaxCount) {
		        			lt.setCardChecked(true);
		        			// The contains check keeps a card already in the list, by Card
		        			// equality, from being added twice.
		        			if (!mSelectedCards.contains(card)) {
		        				mSelectedCards.add(card);
		        			}
		        		} else {
                        	MessageHelper.getInstance().showErrorMessage(getString(R.string.card_max_selected, mMaxCount));
                        }
		        	}
		        	
		        	// Runs after every branch, including a refused tick, so the bar and the rows
		        	// are redrawn from the list.
		        	mBottomLt.update(mSelectedCards);
		            mAdapter.notifyDataSetChanged();
		        }
		    };
		    
		    mSearchBar = (SearchBar) findViewById(R.id.searchbar);
	        mSearchBar.setTextHint(R.string.search_input_hint);
	        mSearchBar.setOnSearchListener(new SearchBarCallback() {
	
	            @Override
	            public void onSearchSubmit(View aView, String aKeyword) {
	                // Reads the bar's current text rather than aKeyword; a non-empty keyword
	                // reloads the list, which calls back into onPageSelected and so loadData.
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
	        mAdapter = new CardSelectListAdapter(this);
	        mAdapter.setSelectedCards(mSelectedCards);
	        mAdapter.setOnCardClickListener(mListener);
	        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {
	
	            @Override
	            public void onPageSelected(int aPage) {
	                loadData(aPage);
	            }
	        });
	        
	        // Tapping a whole row opens the card detail, just as onCardClick does.
	        mPullDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Utils.startCardDetailActivity(SearchCardSelectActivity.this, mAdapter.getItem(position));
				}
			});
	        
	        mBottomLt = (CardSelectView) findViewById(R.id.lt_bottom);
	        mBottomLt.setOnCardSelectListener(new CardSelectView.OnCardSelectListener() {
				
				@Override
				public void onOk() {
					onOkPressed();
				}
				
				@Override
				public void onCardDel(Card card) {
					// Removing a card from the bottom bar also unticks it in the list once the
					// adapter redraws from the shared selection.
					mSelectedCards.remove(card);
		        	
		        	mBottomLt.update(mSelectedCards);
		            mAdapter.notifyDataSetChanged();
				}
				
				@Override
				public void onCardClick(Card card) {
					detail(card);
				}
			});
	        // First render of any cards preselected by the caller.
	        mBottomLt.update(mSelectedCards);
        }
    }
    
    private void loadData(int page) {
        // A page asked for while a search runs is dropped, not queued.
        if (!mTaskRunning) {
            mTaskRunning = true;
            showProgress(R.string.searching);

            SearchCardTask task = new SearchCardTask(this, LoginUser.getCountry(this), mSearchBar.getSearchText(),
            		mType, page, new SearchCardTask.SearchCardTaskResult() {

                        @Override
                        public void onTaskResult(SearchCardList result) {
                            // The flag is cleared and the progress dialog closed before the result
                            // goes to checkNetResult with the list view.
                            mTaskRunning = false;
                            dismissProgress();
                            MessageHelper.getInstance().checkNetResult(mPullDownView, result); 
                        }
                    });
            task.execute();
        }
    }
    
    private void detail(Card card) {
        Utils.startCardDetailActivity(this, card);
    }
    
    @Override
    public void onBackPressed() {
    	// Sends a fresh copy, or an empty list, under "cards"; the null check matters because
    	// onCreate can reach here before the list is created.
    	Intent extra = new Intent();
    	
    	ArrayList<Card> selectedCards = new ArrayList<Card>();
    	if (mSelectedCards != null) {
    		selectedCards.addAll(mSelectedCards);
    	}
    	
    	extra.putParcelableArrayListExtra("cards", selectedCards);
		setResult(RESULT_CANCELED, extra);
		finish();
    }
    
    public void onOkPressed() {
    	Intent extra = new Intent();

    	// Copied into a new ArrayList because putParcelableArrayListExtra needs that type.
    	ArrayList<Card> selectedCards = new ArrayList<Card>();
    	selectedCards.addAll(mSelectedCards);
    	
    	extra.putParcelableArrayListExtra("cards", selectedCards);
		setResult(RESULT_OK, extra);
		finish();
    }
}
