/*
 * Shows one card as a selectable row with a picture, title and checkbox on a grey item background.
 * Both kinds of tap go to an optional OnCardClickListener: the check area reports onCardCheck and
 * the rest of the row reports onCardClick, each with the card from the last update. The checkbox
 * itself cannot be tapped, so its state changes only through update or setCardChecked.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Card;
import com.renvirio.android.util.Utils;

public class CardSelectItemView extends FrameLayout {

    private FrameLayout mCheckLt;
    private ImageView mPicIv;
    private TextView mCardContentTv;
    private CheckBox mCardCb;

    private OnCardClickListener mListener;

    private Card mCard;

    public CardSelectItemView(Context context) {
        super(context);
        init();
    }

    public CardSelectItemView(Context context, OnCardClickListener listener) {
        this(context);
        mListener = listener;
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_grey_item);

        View v = View.inflate(getContext(), R.layout.item_card_select, this);

        mPicIv = (ImageView) v.findViewById(R.id.iv_pic);
        mCardContentTv = (TextView) v.findViewById(R.id.tv_card_content);
        mCheckLt = (FrameLayout) findViewById(R.id.lt_check);
        mCardCb = (CheckBox) v.findViewById(R.id.cb_card);

        // Without this the checkbox would toggle on its own and stop matching the state the
        // listener sets.
        mCardCb.setClickable(false);

        mCheckLt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCardCheck(CardSelectItemView.this, mCard);
                }
            }
        });

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCardClick(CardSelectItemView.this, mCard);
                }
            }
        });
    }

    /**
     * Lets the owner tell a tap on the check area apart from a tap on the rest of the row; with no
     * listener both are ignored.
     */
    public interface OnCardClickListener {
        public void onCardCheck(CardSelectItemView view, Card card);

        public void onCardClick(CardSelectItemView view, Card card);
    }

    public void update(Card card, boolean checked, int checkedPosition) {
        mCard = card;

        // checkedPosition goes to Utils.setCardPic unchanged.
        Utils.setCardPic(getContext(), mPicIv, mCard.getPic(), checkedPosition);

        mCardContentTv.setText(mCard.getTitle());

        mCardCb.setChecked(checked);
    }

    public boolean isCardChecked() {
        return mCardCb.isChecked();
    }

    public void setCardChecked(boolean checked) {
        mCardCb.setChecked(checked);
    }
}
