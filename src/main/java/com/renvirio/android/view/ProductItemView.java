/*
 * Renders one product in a list with a picture, name, optional price, tag line and check box, and
 * reports taps through OnProductClickListener. Taps on the check area and on the rest of the row
 * go to separate callbacks. Neither callback changes the check box, so the listener decides the
 * new state and sets it with setProductChecked or a later update.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Product;
import com.renvirio.android.util.Utils;

public class ProductItemView extends FrameLayout {

    private Product mProduct;

    private ImageView mPicIv;
    private TextView mProductNameTv;
    private TextView mProductPriceTv;
    private TextView mProductTagTv;

    private FrameLayout mCheckLt;
    private CheckBox mProductCb;

    /**
     * Only the two-argument constructor sets this. With the one-argument constructor it stays null
     * and both kinds of tap are ignored.
     */
    private OnProductClickListener mListener;

    public ProductItemView(Context context) {
        super(context);
        init();     
    }

    public ProductItemView(Context context, OnProductClickListener listener) {
        this(context);
        this.mListener = listener;
    }

    private void init() {
        this.setBackgroundResource(R.drawable.bg_grey_item);

        View view = View.inflate(getContext(), R.layout.item_product, this);

        mPicIv = (ImageView) view.findViewById(R.id.iv_pic);
        mProductNameTv = (TextView) view.findViewById(R.id.tv_product_name);
        mProductPriceTv = (TextView) view.findViewById(R.id.tv_product_price);
        mProductTagTv = (TextView) view.findViewById(R.id.tv_product_tag);

        mCheckLt = (FrameLayout) findViewById(R.id.lt_check);
        mProductCb = (CheckBox) view.findViewById(R.id.cb_product);
        // The box itself does not take taps, so a tap anywhere in the check area reaches the
        // area's listener instead of toggling the box directly.
        mProductCb.setClickable(false);
        mCheckLt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the product from the last update, or null if update has not run yet.
                    mListener.onProductCheck(ProductItemView.this, mProduct);
                }
            }
        });

        this.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onProductClick(ProductItemView.this, mProduct);
                }
            }
        });
    }

    /**
     * Every field is overwritten on each call, so a recycled row keeps nothing from the product it
     * showed before. position is passed on to Utils.setCardPic.
     */
    public void update(Product product, boolean isChecked, int position) {
        mProduct = product;

        Utils.setCardPic(getContext(), mPicIv, mProduct.getPic(), position);

        mProductNameTv.setText(mProduct.getName());
        // A null or empty price hides the price text entirely rather than leaving it blank.
        if (TextUtils.isEmpty(mProduct.getPrice())) {
            mProductPriceTv.setVisibility(View.GONE);
        } else {
            mProductPriceTv.setVisibility(View.VISIBLE);
            mProductPriceTv.setText(mProduct.getPrice());
        }
        mProductTagTv.setText(getResources().getString(R.string.hotel_type_from, mProduct.getTag(), mProduct.getFrom()));
        
        mProductCb.setChecked(isChecked);
    }

    public boolean isProductChecked() {
        return mProductCb.isChecked();
    }

    public void setProductChecked(boolean isChecked) {
        mProductCb.setChecked(isChecked);
    }

    public interface OnProductClickListener {
        public void onProductCheck(ProductItemView productView, Product product);

        public void onProductClick(ProductItemView productView, Product product);
    }
}
