/*
 * A tappable card for one product that shows its picture, name, optional price and tag line.
 * Tapping it opens the product's detail screen through Utils. update fills the card and must run
 * first, because the tap passes the stored product along.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Product;
import com.renvirio.android.util.Utils;

public class ProductView extends RelativeLayout {

    /**
     * Null until update runs, so a tap before then hands null to Utils.startProductDetailActivity.
     */
    private Product mProduct;

    private ImageView mPicIv;
    private TextView mProductNameTv;
    private TextView mProductPriceTv;
    private TextView mProductTagTv;

    public ProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductView(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.setBackgroundResource(R.color.tb_bg_white);
        this.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.card_comment_pic_size));

        View view = View.inflate(getContext(), R.layout.view_product, this);

        mPicIv = (ImageView) view.findViewById(R.id.iv_pic);
        mProductNameTv = (TextView) view.findViewById(R.id.tv_product_name);
        mProductPriceTv = (TextView) view.findViewById(R.id.tv_product_price);
        mProductTagTv = (TextView) view.findViewById(R.id.tv_product_tag);

        this.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startProductDetailActivity(getContext(), mProduct);
            }
        });
    }

    /**
     * index is passed with the picture to Utils.setAnswerCardPic, and everything shown is replaced
     * on each call.
     */
    public void update(Product product, int index) {
        this.mProduct = product;

        Utils.setAnswerCardPic(getContext(), mPicIv, mProduct.getPic(), index);

        mProductNameTv.setText(mProduct.getName());
        // An empty or null price removes the price text from the layout instead of showing it
        // blank.
        if (TextUtils.isEmpty(mProduct.getPrice())) {
            mProductPriceTv.setVisibility(View.GONE);
        } else {
            mProductPriceTv.setVisibility(View.VISIBLE);
            mProductPriceTv.setText(mProduct.getPrice());
        }
        // The tag line comes from the hotel_type_from format resource, filled with the product's
        // tag and then its from value.
        mProductTagTv.setText(getResources().getString(R.string.hotel_type_from, mProduct.getTag(), mProduct.getFrom()));
    }
}
