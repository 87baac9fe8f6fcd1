/*
 * List bean of LocalService items kept in the goods field; getList returns a new empty list when
 * goods is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class SearchRechargeList extends ListBean<LocalService> {

    private List<LocalService> goods;

    @Override
    public List<LocalService> getList() {
        if (goods == null) {
            return new ArrayList<LocalService>();
        }

        return goods;
    }

}
