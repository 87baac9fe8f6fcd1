/*
 * A tappable card for one HotelProduct that shows its picture, name, level, rating and type and
 * source. update stores the product and fills in the views; a tap opens the product detail screen
 * for whichever product was stored last.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.HotelProduct;
import com.renvirio.android.util.Utils;

public class HotelProductView extends RelativeLayout {
    private ImageView mPicIv;
    private TextView mHotelProductNameTv;
    private TextView mHotelProductLevelTv;
    private TextView mHotelProductGradeTv;
    private TextView mHotelProductTypeTv;

    private HotelProduct mHotelProduct;

    public HotelProductView(Context context) {
        super(context);
        init();
    }

    public HotelProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotelProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Sets a white background and a minimum height equal to the card picture size dimension,
        // so the row is never shorter than the picture.
        setBackgroundResource(R.color.tb_bg_white);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.card_comment_pic_size));

        View v = View.inflate(getContext(), R.layout.view_hotel_product, this);
        mPicIv = (ImageView) v.findViewById(R.id.iv_pic);
        mHotelProductNameTv = (TextView) v.findViewById(R.id.tv_hotel_product_name);
        mHotelProductLevelTv = (TextView) v.findViewById(R.id.tv_hotel_product_level);
        mHotelProductGradeTv = (TextView) v.findViewById(R.id.tv_hotel_product_grade);
        mHotelProductTypeTv = (TextView) v.findViewById(R.id.tv_hotel_product_type);

        // The whole card is the click target, and it passes on mHotelProduct at the time of the
        // tap, so a tap before update passes null.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startProductDetailActivity(getContext(), mHotelProduct);
            }
        });
    }

    /**
     * The position is passed along to Utils.setAnswerCardPic with the picture.
     */
    public void update(HotelProduct hotelProduct, int position) {
        mHotelProduct = hotelProduct;
        Utils.setAnswerCardPic(getContext(), mPicIv, mHotelProduct.getPic(), position);
        mHotelProductNameTv.setText(mHotelProduct.getName());
        mHotelProductLevelTv.setText(mHotelProduct.getLevel());
        // The rating and the type-plus-source lines are built from format strings, so their layout
        // depends on the hotel_rating and hotel_type_from resources.
        mHotelProductGradeTv.setText(getResources().getString(R.string.hotel_rating, mHotelProduct.getGrade()));
        // The type and source fill the two placeholders of hotel_type_from, in that order.
        mHotelProductTypeTv.setText(getResources().getString(R.string.hotel_type_from, mHotelProduct.getType(), mHotelProduct.getFrom()));
    }
}
