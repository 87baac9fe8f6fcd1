/*
 * Product list bean for search; getList hands back result, or a fresh empty list if it is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class SearchProductList extends ListBean<Product> {

    private List<Product> result;

    @Override
    public List<Product> getList() {
        if (result == null) {
            return new ArrayList<Product>();
        }

        return result;
    }

}
