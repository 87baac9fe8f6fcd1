/*
 * Shows a paged card list for the chosen country and type, with selected cards marked by the
 * adapter. The setters only store state, and onCreateView copies the listener and selection into
 * the new adapter. So the setters must run before the view exists. Each page the list asks for
 * starts a GetCardTask, and MessageHelper feeds its result into the list. City and max count are
 * accepted but ignored.
 */
package com.renvirio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.CardSelectListAdapter;
import com.renvirio.android.model.Card;
import com.renvirio.android.model.CardList;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.task.GetCardTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.CardSelectItemView;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;
import java.util.List;

public class CardSelectListFragment extends BaseFragment implements CardSelect {

    private Country mCountry;
    private Card.Type mType;
    private TListView mPullDownView;
    private CardSelectListAdapter mAdapter;

    private List<Card> mSelectedCards = new ArrayList<Card>();
    private CardSelectItemView.OnCardClickListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);

        mPullDownView = (TListView) v.findViewById(R.id.pd_list);
        mPullDownView.setEmptyType(EmptyType.BLOGS);
        mAdapter = new CardSelectListAdapter(getActivity());
        // The adapter gets this very list instance; later setSelectedCards calls replace the field
        // only, so notifyData is needed to reach the adapter.
        mAdapter.setSelectedCards(mSelectedCards);
        // The listener is copied once here; setOnCardClickListener after view creation does not
        // reach the adapter.
        mAdapter.setOnCardClickListener(mListener);
        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                loadData(page);
            }
        });

        // Without a country no request is made at creation time; the caller then has to set one
        // and call reload.
        if (mCountry != null) {
            mPullDownView.firstUpdate();
        }

        return v;
    }

    private void loadData(int page) {
        // Country and type are read at request time, so a change applies from the next page
        // loaded.
        GetCardTask task = new GetCardTask(RenvirioApplication.mContext, mCountry, mType, page,
                new GetCardTask.GetCardTaskResult() {

                    @Override
                    public void onTaskResult(CardList result) {
                        setResultInfo(result);
                    }
                });
        task.execute();
    }

    private void setResultInfo(CardList result) {
        MessageHelper.getInstance().checkNetResult(mPullDownView, result);
    }

    @Override
    public void setCountry(Country country) {
        // Only stored; it does not trigger loading by itself.
        mCountry = country;
    }

    @Override
    public void setCity(City city) {
    }

    @Override
    public void setMaxCount(int mMaxCount) {
    }

    @Override
    public void setType(Card.Type type) {
        mType = type;
    }

    @Override
    public Card.Type getType() {
        return mType;
    }

    @Override
    public void setSelectedCards(List<Card> cards) {
        // Null becomes an empty list, so the adapter is never handed null.
        mSelectedCards = cards == null ? new ArrayList<Card>() : cards;
    }

    @Override
    public void setOnCardClickListener(CardSelectItemView.OnCardClickListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyData(List<Card> cards) {
        // mAdapter is only assigned in onCreateView, so this and reload must not run before the
        // view is created.
        setSelectedCards(cards);
        
        mAdapter.setSelectedCards(mSelectedCards);
        mAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void reload() {
        mPullDownView.firstUpdate();
    }
}
