/*
 * Card list bean for search; getList returns data, or a new empty list when data is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class SearchCardList extends ListBean<Card> {

    private List<Card> data;

    @Override
    public List<Card> getList() {
        if (data == null) {
            return new ArrayList<Card>();
        }

        return data;
    }

}
