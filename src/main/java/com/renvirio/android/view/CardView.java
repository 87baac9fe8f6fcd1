/*
 * Both constructors go through init. init inflates the card layout, keeps the picture and title
 * views, and makes the whole card open the card detail screen. update stores the Card that a tap
 * uses. A tap before update passes a null card to Utils.startCardDetailActivity.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Card;
import com.renvirio.android.util.Utils;

/**
 * One card carried by an answer: its picture and title; a tap shows the card.
 */
public class CardView extends LinearLayout {

    private ImageView picView;
    private TextView titleView;

    private Card card;

    public CardView(Context context) {
        super(context);
        init();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.bg_item);

        View v = View.inflate(getContext(), R.layout.view_card, this);
        picView = (ImageView) v.findViewById(R.id.iv_pic);
        titleView = (TextView) v.findViewById(R.id.tv_card_content);

        // The listener reads the card field when tapped, not when created, so it always follows
        // the latest update.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startCardDetailActivity(getContext(), card);
            }
        });
    }

    /**
     * position picks the placeholder shown until the picture loads.
     */
    public void update(Card card, int position) {
        this.card = card;

        // Sets the card's picture through Utils.setCardPic, passing the position along.
        Utils.setCardPic(getContext(), picView, card.getPic(), position);
        titleView.setText(card.getTitle());
    }
}
