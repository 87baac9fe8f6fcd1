/*
 * Contract for a card-picking list. A caller sets country, city, type, limit, selected cards and a
 * click listener, pushes new selections with notifyData, and restarts loading with reload.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.model.Card;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.view.CardSelectItemView;

import java.util.List;

public interface CardSelect {

    void setCountry(Country country);

    void setCity(City city);

    void setType(Card.Type type);

    Card.Type getType();

    void setMaxCount(int mMaxCount);

    void setSelectedCards(List<Card> cards);

    void setOnCardClickListener(CardSelectItemView.OnCardClickListener listener);

    void notifyData(List<Card> cards);
    
    void reload();
}
