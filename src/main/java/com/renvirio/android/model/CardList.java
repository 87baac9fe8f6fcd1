/*
 * Card list bean whose getList never returns null; when data is unset it returns a newly created
 * empty list instead.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class CardList extends ListBean<Card> {

    private List<Card> data;

    @Override
    public List<Card> getList() {
        if (data == null) {
            return new ArrayList<Card>();
        }

        return data;
    }

}
