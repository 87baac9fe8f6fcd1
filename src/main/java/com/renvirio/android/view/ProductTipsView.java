/*
 * Shows up to three ProductTipView chips in one row, one for each product from the start of the
 * list. update decides which chips show. setDeleteVisible passes the delete flag to all three and
 * then sizes them. The listener setter gives all three chips the same listener, so the callback's
 * view argument tells them apart.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.Product;
import com.renvirio.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductTipsView extends LinearLayout {

    private List<Product> mProducts;

    private ProductTipView mProductTipView1;
    private ProductTipView mProductTipView2;
    private ProductTipView mProductTipView3;

    public ProductTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ProductTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductTipsView(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);

        View view = View.inflate(getContext(), R.layout.view_product_tips, this);
        mProductTipView1 = (ProductTipView) view.findViewById(R.id.lt_tip1);
        mProductTipView2 = (ProductTipView) view.findViewById(R.id.lt_tip2);
        mProductTipView3 = (ProductTipView) view.findViewById(R.id.lt_tip3);
    }

    public void update(List<Product> products) {
        // A null list is treated as empty, which hides all three chips.
        mProducts = products == null ? new ArrayList<Product>() : products;

        // Shows the first min(size, 3) chips and hides the rest. A list of five fills all three
        // and ignores the last two, while a list of two hides only the third.
        if (mProducts.size() == 0) {
            mProductTipView1.setVisibility(View.GONE);
            mProductTipView2.setVisibility(View.GONE);
            mProductTipView3.setVisibility(View.GONE);
        } else {
            mProductTipView1.setVisibility(View.VISIBLE);
            mProductTipView1.update(mProducts.get(0));

            if (mProducts.size() == 1) {
                mProductTipView2.setVisibility(View.GONE);
                mProductTipView3.setVisibility(View.GONE);
            } else {
                mProductTipView2.setVisibility(View.VISIBLE);
                mProductTipView2.update(mProducts.get(1));

                if (mProducts.size() == 2) {
                    mProductTipView3.setVisibility(View.GONE);
                } else {
                    mProductTipView3.setVisibility(View.VISIBLE);
                    mProductTipView3.update(mProducts.get(2));
                }
            }
        }
    }

    public void setDeleteVisible(boolean visible) {
        mProductTipView1.setDeleteVisible(visible);
        mProductTipView2.setDeleteVisible(visible);
        mProductTipView3.setDeleteVisible(visible);

        // The chips only apply the new flag on their next update, so call this before update for
        // the icons to appear. It is also the only path that sets the chips' widths.
        setMaxWidth(Utils.getWindowRect(getContext()).widthPixels - Utils.dip2px(getContext(), 30));
    }

    public void setOnProductClickLisener(ProductTipView.OnProductClickLisener lisener) {
        mProductTipView1.setOnProductClickLisener(lisener);
        mProductTipView2.setOnProductClickLisener(lisener);
        mProductTipView3.setOnProductClickLisener(lisener);
    }

    private void setMaxWidth(int maxWidth) {
        // Two gaps of 10 through Utils.dip2px come off before the width is split three ways. With
        // 990 passed in and 30 per gap, each chip gets (990 - 60) / 3 = 310.
        int productTipViewWidth = (maxWidth - Utils.dip2px(getContext(), 10) * 2) / 3;

        mProductTipView1.setMaxWidth(productTipViewWidth);
        mProductTipView2.setMaxWidth(productTipViewWidth);
        mProductTipView3.setMaxWidth(productTipViewWidth);
    }
}
