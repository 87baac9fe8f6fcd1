/*
 * Stacks the first three cards of a list as up to three CardView rows in a column and hides the
 * rows it has no card for. Each visible row is updated with its card and its index in the list.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.Card;

import java.util.ArrayList;
import java.util.List;

public class CardsView extends LinearLayout {

    private List<Card> mCards;

    private CardView mCardView1;
    private CardView mCardView2;
    private CardView mCardView3;

    public CardsView(Context context) {
        super(context);
        init();
    }

    public CardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        View v = View.inflate(getContext(), R.layout.view_cards, this);

        mCardView1 = (CardView) v.findViewById(R.id.lt_card1);
        mCardView2 = (CardView) v.findViewById(R.id.lt_card2);
        mCardView3 = (CardView) v.findViewById(R.id.lt_card3);
    }

    public void update(List<Card> cards) {

        // A null list is treated as empty, so all three rows are hidden, not left showing stale
        // cards.
        mCards = cards == null ? new ArrayList<Card>() : cards;

        // Each size check only runs once the earlier rows are filled. A list of 2 shows rows 1 and
        // 2, and a list of 5 shows three rows and ignores cards 3 and 4.
        if (mCards.size() == 0) {
            mCardView1.setVisibility(View.GONE);
            mCardView2.setVisibility(View.GONE);
            mCardView3.setVisibility(View.GONE);
        } else {
            mCardView1.setVisibility(View.VISIBLE);
            // The second argument is the row's index, 0 to 2, passed to CardView.update together
            // with the card.
            mCardView1.update(mCards.get(0), 0);

            if (mCards.size() == 1) {
                mCardView2.setVisibility(View.GONE);
                mCardView3.setVisibility(View.GONE);
            } else {
                mCardView2.setVisibility(View.VISIBLE);
                mCardView2.update(mCards.get(1), 1);

                if (mCards.size() == 2) {
                    mCardView3.setVisibility(View.GONE);
                } else {
                    mCardView3.setVisibility(View.VISIBLE);
                    mCardView3.update(mCards.get(2), 2);
                }
            }
        }
    }
}
