/*
 * Shows the first three cards of a list as up to three CardTipView tiles in a row and hides the
 * tiles it has no card for. The delete flag and the delete listener go to all three tiles.
 * setDeleteVisible also works out each tile's title width again, because that width depends on the
 * flag.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.Card;
import com.renvirio.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CardTipsView extends LinearLayout {

    private List<Card> mCards;

    private CardTipView mCardTipView1;
    private CardTipView mCardTipView2;
    private CardTipView mCardTipView3;

    public CardTipsView(Context context) {
        super(context);
        init();
    }

    public CardTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        View v = View.inflate(getContext(), R.layout.view_card_tips, this);

        mCardTipView1 = (CardTipView) v.findViewById(R.id.lt_tip1);
        mCardTipView2 = (CardTipView) v.findViewById(R.id.lt_tip2);
        mCardTipView3 = (CardTipView) v.findViewById(R.id.lt_tip3);
    }

    public void update(List<Card> cards) {
        // A null list is treated as empty, which hides every tile. Cards after index 2 are never
        // shown.
        mCards = cards == null ? new ArrayList<Card>() : cards;

        // The tiles cascade: a list of size n shows tiles 1 to min(n, 3). A list of size 2, for
        // example, shows tiles 1 and 2 and hides tile 3.
        if (mCards.size() == 0) {
            mCardTipView1.setVisibility(View.GONE);
            mCardTipView2.setVisibility(View.GONE);
            mCardTipView3.setVisibility(View.GONE);
        } else {
            mCardTipView1.setVisibility(View.VISIBLE);
            mCardTipView1.update(mCards.get(0));

            if (mCards.size() == 1) {
                mCardTipView2.setVisibility(View.GONE);
                mCardTipView3.setVisibility(View.GONE);
            } else {
                mCardTipView2.setVisibility(View.VISIBLE);
                mCardTipView2.update(mCards.get(1));

                if (mCards.size() == 2) {
                    mCardTipView3.setVisibility(View.GONE);
                } else {
                    mCardTipView3.setVisibility(View.VISIBLE);
                    mCardTipView3.update(mCards.get(2));
                }
            }
        }
    }

    /**
     * Call this before update for the icons to appear, because each tile applies the flag only
     * when it is updated.
     */
    public void setDeleteVisible(boolean visible) {
        mCardTipView1.setDeleteVisible(visible);
        mCardTipView2.setDeleteVisible(visible);
        mCardTipView3.setDeleteVisible(visible);
        // The width passed on is the window width minus the dip2px value for 30.
        setMaxWidth(Utils.getWindowRect(getContext()).widthPixels - Utils.dip2px(getContext(), 30));
    }

    public void setOnCardClickLisener(CardTipView.OnCardClickLisener listener) {
        mCardTipView1.setOnCardClickLisener(listener);
        mCardTipView2.setOnCardClickLisener(listener);
        mCardTipView3.setOnCardClickLisener(listener);
    }

    private void setMaxWidth(int maxWidth) {
        // Takes off two gaps of dip2px(10) and splits the rest in three. With 990 and gaps of 30,
        // each tile gets (990 - 60) / 3 = 310.
        maxWidth = (maxWidth - Utils.dip2px(getContext(), 10) * 2) / 3;
        mCardTipView1.setMaxWidth(maxWidth);
        mCardTipView2.setMaxWidth(maxWidth);
        mCardTipView3.setMaxWidth(maxWidth);
    }
}
