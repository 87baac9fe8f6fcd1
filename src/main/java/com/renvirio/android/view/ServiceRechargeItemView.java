/*
 * Shows one recharge service as a card with its picture, title, price and sold count. init
 * inflates the card into this view and caches its views; update fills them from a service and its
 * list position.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.ServiceRecharge;
import com.renvirio.android.util.Utils;

import java.text.DecimalFormat;

@Deprecated
public class ServiceRechargeItemView extends FrameLayout {

    private ServiceRecharge mService;

    private ImageView mPicIv;

    private TextView mServiceNameTv;
    private TextView mServicePriceTv;
    private TextView mServiceSoldTv;

    public ServiceRechargeItemView(Context context) {
        super(context);

        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_grey_item);

        View view = View.inflate(getContext(), R.layout.item_service_recharge, this);

        mPicIv = (ImageView) view.findViewById(R.id.iv_pic);

        mServiceNameTv = (TextView) view.findViewById(R.id.tv_service_name);
        mServicePriceTv = (TextView) view.findViewById(R.id.tv_service_price);
        mServiceSoldTv = (TextView) view.findViewById(R.id.tv_service_sold);
    }

    public void update(ServiceRecharge service, int position) {
        mService = service;

        // The list position goes to the picture helper along with the picture itself.
        Utils.setCardPic(getContext(), mPicIv, mService.getPic(), position);

        mServiceNameTv.setText(mService.getTitle());
        mServicePriceTv.setText(getRechargePrice(mService));
        mServiceSoldTv.setText(getResources().getString(R.string.recharge_sold,
                mService.getCount()));
    }

    private String getRechargePrice(ServiceRecharge service) {
        // The stored price is divided by 100 before formatting: a now-price of 1250 becomes 12.5,
        // and the text is the currency, a space, then that number.
        String price = getFormat(service.getNowPrice() / 100F);
        return service.getCurrency() + " " + price;
    }

    private String getFormat(float price) {
        // The pattern keeps at least one integer digit and at most two decimals and drops trailing
        // zeros: 12.50 prints as 12.5, 12.00 as 12, and 0.5 as 0.5.
        DecimalFormat df = new DecimalFormat("0.##");
        return df.format(price).toString();
    }
}
