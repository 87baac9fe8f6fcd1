/*
 * Shows one points recharge offer as a white row with a title, a price and a description. The row
 * layout is inflated once at construction. After that, update fills the three text fields from a
 * PointsRecharge and turns its stored price into a currency-prefixed string.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.PointsRecharge;

import java.text.DecimalFormat;

public class PointsRechargeItemView extends RelativeLayout {

    private PointsRecharge mPointsRecharge;

    private TextView mRechargeNameTv;
    private TextView mRechargeMoneyTv;
    private TextView mRechargeDiscountTv;

    public PointsRechargeItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.setBackgroundResource(android.R.color.white);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_content_height));

        View view = View.inflate(context, R.layout.item_points_recharge, this);

        mRechargeNameTv = (TextView) view.findViewById(R.id.tv_recharge_name);
        mRechargeMoneyTv = (TextView) view.findViewById(R.id.tv_recharge_money);
        mRechargeDiscountTv = (TextView) view.findViewById(R.id.tv_recharge_discount);

        // Left non-clickable so the row does not consume taps itself, and taps stay with whatever
        // view hosts it.
        this.setClickable(false);
    }

    public void update(PointsRecharge pointsRecharge) {
        this.mPointsRecharge = pointsRecharge;

        mRechargeNameTv.setText(mPointsRecharge.getTitle());

        mRechargeMoneyTv.setText(getRechargePrice(mPointsRecharge));
        mRechargeDiscountTv.setText(mPointsRecharge.getDescription());
    }

    /**
     * The price is kept in hundredths, so a now-price of 1999 becomes 19.99 and prints as the
     * currency, a space, then "19.99".
     */
    private String getRechargePrice(PointsRecharge pointsRecharge) {
        String priceStr = getFormat(pointsRecharge.getNowPrice() / 100.f);
        return pointsRecharge.getCurrency() + " " + priceStr;
    }

    private String getFormat(float value) {
        // "0.##" drops trailing zeros and keeps at most two decimals, so 15.0 prints as "15" and
        // 12.5 as "12.5".
        DecimalFormat fnum = new DecimalFormat("0.##");
        return fnum.format(value).toString();
    }
}
