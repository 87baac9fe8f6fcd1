/*
 * Product list bean; getList returns result or, when that is null, a newly created empty list.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class ProductList extends ListBean<Product> {

    private List<Product> result;

    @Override
    public List<Product> getList() {
        if (result == null) {
            return new ArrayList<Product>();
        }

        return result;
    }

}
