/*
 * Shows a horizontal strip of chosen cards with an OK button, and hides itself when the list is
 * null or empty. Callers register an OnCardSelectListener and push the list through update, which
 * the inline adapter reads on every getView. Taps on a tile, on a tile's delete icon and on the OK
 * button each go to the listener. The listener is read when each event happens, so it can be set
 * before or after update.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Card;
import com.renvirio.android.util.Utils;

import java.util.List;

public class CardSelectView extends RelativeLayout {

    private OnCardSelectListener mListener;

    private HorizontalListView mListView;

    private TextView mOkTv;

    private BaseAdapter mAdapter;
    /**
     * Held by reference: the adapter and the item-click handler read this list directly, so a
     * caller that changes it must call update again to refresh the strip.
     */
    private List<Card> mCards;

    public CardSelectView(Context context) {
        super(context);
        init();
    }

    public CardSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnCardSelectListener(OnCardSelectListener listener) {
        mListener = listener;
    }

    private void init() {
        View v = View.inflate(getContext(), R.layout.view_poi_select, this);

        // Consume clicks so they don't reach views underneath
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        mListView = (HorizontalListView) v.findViewById(R.id.listview);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // The position indexes mCards directly, the same way getItem does, so it
                    // matches the tile that was drawn.
                    mListener.onCardClick(mCards.get(position));
                }
            }

        });

        mAdapter = new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CardTipView cardTipView = null;

                // Only new tiles are set up here. Recycled tiles keep their delete icon, width and
                // listener, and only get the new card at the update call below.
                if (convertView == null) {
                    cardTipView = new CardTipView(getContext());
                    // Clears the clickable flag that CardTipView's own click listener set, so the
                    // tile does not handle the tap itself and leaves it to the list's item click.
                    cardTipView.setClickable(false);
                    // Must come before setMaxWidth, because CardTipView takes a larger margin off
                    // the title width when the delete icon is shown.
                    cardTipView.setDeleteVisible(true);

                    // Window width minus the dip2px value for 30 and two gaps of 10, split into
                    // thirds. If dip2px gives 90 and 30 on a 1080-pixel window, each tile gets
                    // (1080 - 90 - 60) / 3 = 310.
                    int width = (Utils.getWindowRect(getContext()).widthPixels
                            - Utils.dip2px(getContext(), 30) - Utils.dip2px(getContext(), 10) * 2) / 3;
                    cardTipView.setMaxWidth(width);
                    cardTipView.setOnCardClickLisener(new CardTipView.OnCardClickLisener() {

                        @Override
                        public void onCardDelete(CardTipView view, Card card) {
                            if (mListener != null) {
                                mListener.onCardDel(card);
                            }
                        }
                    });
                } else {
                    cardTipView = (CardTipView) convertView;
                }

                cardTipView.update(getItem(position));

                return cardTipView;
            }

            @Override
            public long getItemId(int position) {
                // Ids are just positions and are not stable when the list changes.
                return position;
            }

            @Override
            public Card getItem(int position) {
                return mCards.get(position);
            }

            @Override
            public int getCount() {
                return mCards == null ? 0 : mCards.size();
            }
        };

        mListView.setAdapter(mAdapter);

        mOkTv = (TextView) v.findViewById(R.id.tv_ok);

        mOkTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOk();
                }
            }
        });
    }

    public void update(List<Card> cards) {
        mCards = cards;
        // The adapter is notified before the visibility switch, so the strip is rebound even when
        // it is about to be hidden.
        mAdapter.notifyDataSetChanged();

        if (mCards == null || mCards.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The poi_ok format string gets the card count as its argument, for example 3 for
            // three selected cards.
            mOkTv.setText(getContext().getString(R.string.poi_ok, mCards.size()));
        }
    }

    public interface OnCardSelectListener {
        void onCardDel(Card card);

        void onCardClick(Card card);

        void onOk();
    }
}
