/*
 * Draws the products from ListBaseAdapter's list as ProductItemView rows, passing each row its
 * position and whether selectedProducts holds it. The caller owns both the selection and the click
 * listener.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Product;
import com.renvirio.android.view.ProductItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists products to pick from; a product shows checked when the selected list holds it.
 */
public class ProductListAdapter extends ListBaseAdapter<Product> {

    private Context context;
    /**
     * Starts empty, so nothing shows checked until setSelectedProducts is called; contains
     * compares items with equals.
     */
    private List<Product> selectedProducts = new ArrayList<Product>();
    private ProductItemView.OnProductClickListener listener;

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept, not copied, so its changes show on the next redraw.
     */
    public void setSelectedProducts(List<Product> selectedProducts) {
        this.selectedProducts = selectedProducts;
    }

    public void setOnProductClickListener(ProductItemView.OnProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Product getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductItemView view;
        if (convertView == null) {
            // The listener is passed only when a row is built, so rows built before a later
            // setOnProductClickListener were given the earlier one.
            view = new ProductItemView(context, listener);
        } else {
            view = (ProductItemView) convertView;
        }

        Product product = getItem(position);
        // Every redraw recomputes the checked state from selectedProducts, so a changed selection
        // needs only notifyDataSetChanged.
        view.update(product, selectedProducts.contains(product), position);

        return view;
    }
}
