/*
 * Shows one card's title as a tile with an optional divider and delete icon. Tapping the tile
 * opens the card's detail screen through Utils, and tapping the icon reports to
 * OnCardClickLisener. Delete visibility is a stored flag that only update applies and setMaxWidth
 * reads, so setDeleteVisible has to be called before both.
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

public class CardTipView extends LinearLayout {

    /**
     * Defaults to false, so tiles hide the divider and delete icon unless they are told otherwise.
     */
    private boolean mDeleteVisible = false;

    private TextView mCardNameTv;
    private View mDividerView;
    private ImageView mDeleteIv;

    /**
     * The card from the last update. Both click handlers read it at tap time, and it is null
     * before the first update.
     */
    private Card mCard;

    private OnCardClickLisener mListener;

    public CardTipView(Context context) {
        super(context);
        init();
    }

    public CardTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnCardClickLisener(OnCardClickLisener listener) {
        mListener = listener;
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.bg_card_tip);

        View v = View.inflate(getContext(), R.layout.view_card_tip, this);

        mCardNameTv = (TextView) v.findViewById(R.id.tv_card_name);
        mDividerView = v.findViewById(R.id.v_divider);
        mDeleteIv = (ImageView) v.findViewById(R.id.iv_delete);

        mDeleteIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the tile itself as well, so one listener shared by several tiles can
                    // tell which one was tapped.
                    mListener.onCardDelete(CardTipView.this, mCard);
                }
            }
        });

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startCardDetailActivity(getContext(), mCard);
            }
        });
    }

    public void update(final Card card) {
        mCard = card;
        // The card must not be null, because its title is read straight away.
        mCardNameTv.setText(card.getTitle());

        if (mDeleteVisible) {
            mDividerView.setVisibility(View.VISIBLE);
            mDeleteIv.setVisibility(View.VISIBLE);
        } else {
            mDividerView.setVisibility(View.GONE);
            mDeleteIv.setVisibility(View.GONE);
        }
    }

    public void setDeleteVisible(boolean visible) {
        // Only stores the flag. The icon and divider change on the next update.
        mDeleteVisible = visible;
    }

    public void setMaxWidth(int maxWidth) {
        // With the delete icon shown, the dip2px value for 50 is taken off instead of 26, which
        // leaves room for the divider and icon. For example, 310 minus 150 leaves 160 for the
        // title.
        if (mDeleteVisible) {
            mCardNameTv.setMaxWidth(maxWidth - Utils.dip2px(getContext(), 50));
        } else {
            mCardNameTv.setMaxWidth(maxWidth - Utils.dip2px(getContext(), 26));
        }
    }

    public interface OnCardClickLisener {
        void onCardDelete(CardTipView view, Card card);
    }
}
