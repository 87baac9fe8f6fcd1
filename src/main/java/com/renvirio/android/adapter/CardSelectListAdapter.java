/*
 * Lists cards for selection and marks each row checked when the caller's selected list contains
 * that card. Click handling is passed to each row view when it is created, and getView then
 * redraws the card, its checked state and its position on every bind.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Card;
import com.renvirio.android.view.CardSelectItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists cards to pick from; a card shows checked when the selected list holds it.
 */
public class CardSelectListAdapter extends ListBaseAdapter<Card> {

    private Context context;
    /**
     * Starts empty, so no card is checked until setSelectedCards is called. It must not be set to
     * null, because getView calls contains on it.
     */
    private List<Card> selectedCards = new ArrayList<Card>();
    private CardSelectItemView.OnCardClickListener listener;

    public CardSelectListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept, not copied, so its changes show on the next redraw.
     */
    public void setSelectedCards(List<Card> selectedCards) {
        this.selectedCards = selectedCards;
    }

    /**
     * Must be called before rows are created: the listener is given to a row only in its
     * constructor, and recycled rows keep the one they were built with.
     */
    public void setOnCardClickListener(CardSelectItemView.OnCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Card getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardSelectItemView view;
        if (convertView == null) {
            view = new CardSelectItemView(context, listener);
        } else {
            view = (CardSelectItemView) convertView;
        }

        Card card = getItem(position);
        // contains compares with Card.equals and scans the selected list on every bind. For
        // example, with three selected cards, each row costs up to three comparisons.
        view.update(card, selectedCards.contains(card), position);

        return view;
    }
}
