/*
 * Stacks up to three ProductView cards vertically and fills them from the start of a product list.
 * The cards come from the inflated layout. update shows one card per product, gives each its
 * position as the picture index, and hides the unused cards.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductsView extends LinearLayout {

    private List<Product> mProducts;

    private ProductView mProductView1;
    private ProductView mProductView2;
    private ProductView mProductView3;

    public ProductsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductsView(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);

        View view = View.inflate(getContext(), R.layout.view_products, this);
        mProductView1 = (ProductView) view.findViewById(R.id.lt_product1);
        mProductView2 = (ProductView) view.findViewById(R.id.lt_product2);
        mProductView3 = (ProductView) view.findViewById(R.id.lt_product3);
    }

    public void update(List<Product> products) {
        // Null is treated as an empty list, which hides all three cards.
        mProducts = products == null ? new ArrayList<Product>() : products;

        // Shows min(size, 3) cards. Two products fill cards one and two with indices 0 and 1 and
        // hide the third. Products after the third are never shown.
        if (mProducts.size() == 0) {
            mProductView1.setVisibility(View.GONE);
            mProductView2.setVisibility(View.GONE);
            mProductView3.setVisibility(View.GONE);
        } else {
            mProductView1.setVisibility(View.VISIBLE);
            // Each card is updated only when it is made visible, so a hidden card keeps its
            // previous product until it is shown again.
            mProductView1.update(mProducts.get(0), 0);

            if (mProducts.size() == 1) {
                mProductView2.setVisibility(View.GONE);
                mProductView3.setVisibility(View.GONE);
            } else {
                mProductView2.setVisibility(View.VISIBLE);
                mProductView2.update(mProducts.get(1), 1);

                if (mProducts.size() == 2) {
                    mProductView3.setVisibility(View.GONE);
                } else {
                    mProductView3.setVisibility(View.VISIBLE);
                    mProductView3.update(mProducts.get(2), 2);
                }
            }
        }
    }
}
