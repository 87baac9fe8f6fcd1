/*
 * Defines the calls a product picker offers: a product click listener, an optional "more"
 * listener, the selected products with a redraw, a maximum count, country, city, type and source
 * filters, and a reload.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Product;
import com.renvirio.android.model.Source;
import com.renvirio.android.view.ProductItemView;

import java.util.List;

public interface ProductSelect {

    void setOnProductClickListener(ProductItemView.OnProductClickListener listener);

    /**
     * It uses ProductListFragment's nested listener type, so other implementations depend on that
     * class.
     */
    void setOnMoreClickListener(ProductListFragment.OnMoreClickListener listener);

    void setSelectedProducts(List<Product> products);

    void notifyData(List<Product> products);

    void setMaxCount(int maxCount);

    void setCountry(Country country);

    void setCity(City city);

    void setType(Product.Type type);

    void setSource(Source source);

    void reload();
}
