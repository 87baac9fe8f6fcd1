/*
 * Shows up to three hotel products in the three fixed HotelProductView slots of an inflated
 * vertical layout. update fills the slots in list order and hides any slot that has no product;
 * products past the third are not shown.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.HotelProduct;

import java.util.ArrayList;
import java.util.List;

public class HotelProductsView extends LinearLayout {
    private HotelProductView mHotelProductView1;
    private HotelProductView mHotelProductView2;
    private HotelProductView mHotelProductView3;

    private List<HotelProduct> mHotelProducts;

    public HotelProductsView(Context context) {
        super(context);
        init();
    }

    public HotelProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotelProductsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        View v = View.inflate(getContext(), R.layout.view_hotel_products, this);
        // The three slots are declared in the layout, so the number of products shown is fixed at
        // three.
        mHotelProductView1 = (HotelProductView) v.findViewById(R.id.lt_hotel_product1);
        mHotelProductView2 = (HotelProductView) v.findViewById(R.id.lt_hotel_product2);
        mHotelProductView3 = (HotelProductView) v.findViewById(R.id.lt_hotel_product3);
    }

    public void update(List<HotelProduct> hotelProducts) {
        // A null list is treated as empty, which hides all three slots rather than throwing.
        mHotelProducts = hotelProducts == null ? new ArrayList<HotelProduct>() : hotelProducts;

        // The nested checks fill the slots in order and hide the rest: for example, two products
        // fill slots 1 and 2 and hide slot 3, and five products fill all three while the last two
        // are left out.
        if (mHotelProducts.size() == 0) {
            mHotelProductView1.setVisibility(View.GONE);
            mHotelProductView2.setVisibility(View.GONE);
            mHotelProductView3.setVisibility(View.GONE);
        } else {
            mHotelProductView1.setVisibility(View.VISIBLE);
            // Each slot is given its index in the list as its position, which HotelProductView
            // passes on for the picture.
            mHotelProductView1.update(mHotelProducts.get(0), 0);

            if (mHotelProducts.size() == 1) {
                mHotelProductView2.setVisibility(View.GONE);
                mHotelProductView3.setVisibility(View.GONE);
            } else {
                mHotelProductView2.setVisibility(View.VISIBLE);
                mHotelProductView2.update(mHotelProducts.get(1), 1);

                if (mHotelProducts.size() == 2) {
                    mHotelProductView3.setVisibility(View.GONE);
                } else {
                    mHotelProductView3.setVisibility(View.VISIBLE);
                    mHotelProductView3.update(mHotelProducts.get(2), 2);
                }
            }
        }
    }
}
