/*
 * A small chip that shows a product name with an optional divider and delete icon.
 * setDeleteVisible only stores the flag. update applies it to the divider and icon, and
 * setMaxWidth reads it to decide how much room to reserve, so the flag should be set before either
 * call. Taps on the icon and on the chip go to separate callbacks of one listener.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Product;
import com.renvirio.android.util.Utils;

public class ProductTipView extends LinearLayout {

    private Product mProduct;

    private TextView mProductNameTv;
    private View mDividerView;
    private ImageView mDeleteIv;

    private OnProductClickLisener mListener;

    /**
     * False by default, so without setDeleteVisible the divider and icon are hidden on update and
     * the smaller width reduction is used.
     */
    private boolean mDeleteVisible = false;

    public ProductTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ProductTipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ProductTipView(Context context) {
        super(context);

        init();
    }

    public void setOnProductClickLisener(OnProductClickLisener lisener) {
        this.mListener = lisener;
    }

    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundResource(R.drawable.bg_card_tip);

        View view = View.inflate(getContext(), R.layout.view_product_tip, this);
        mProductNameTv = (TextView) view.findViewById(R.id.tv_product_name);
        mDividerView = (View) view.findViewById(R.id.v_divider);
        mDeleteIv = (ImageView) view.findViewById(R.id.iv_delete);
        mDeleteIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the product from the last update, or null if none has been shown yet.
                    mListener.onProductDelete(ProductTipView.this, mProduct);
                }
            }
        });
        this.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onProductClick(ProductTipView.this, mProduct);
                }
            }
        });
    }

    /**
     * Re-applies the delete flag on every call, so a flag changed with setDeleteVisible only shows
     * up here.
     */
    public void update(Product product) {
        this.mProduct = product;

        mProductNameTv.setText(mProduct.getName());

        if (mDeleteVisible) {
            mDividerView.setVisibility(View.VISIBLE);
            mDeleteIv.setVisibility(View.VISIBLE);
        } else {
            mDividerView.setVisibility(View.GONE);
            mDeleteIv.setVisibility(View.GONE);
        }
    }

    public void setDeleteVisible(boolean visible) {
        this.mDeleteVisible = visible;
    }

    /**
     * Caps only the name text, leaving room for the fixed parts of the chip. It subtracts 50
     * through Utils.dip2px when the icon and divider show, and 26 otherwise. With a cap of 310 and
     * 150 returned for 50, the name may be at most 160 wide.
     */
    public void setMaxWidth(int maxWidth) {
        if (mDeleteVisible) {
            mProductNameTv.setMaxWidth(maxWidth - Utils.dip2px(getContext(), 50));
        } else {
            mProductNameTv.setMaxWidth(maxWidth - Utils.dip2px(getContext(), 26));
        }
    }

    public interface OnProductClickLisener {
        public void onProductClick(ProductTipView productTipView,
                Product product);

        public void onProductDelete(ProductTipView productTipView,
                Product product);
    }
}
