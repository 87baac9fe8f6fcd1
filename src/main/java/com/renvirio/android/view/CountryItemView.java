/*
 * Country list row showing a flag image, the Chinese and English names, and a hot marker. bind
 * loads the flag through AppUtils with the row position and sets the marker on every call.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Country;
import com.renvirio.android.util.AppUtils;

public class CountryItemView extends FrameLayout {

    private ImageView flagView;
    private TextView nameCnView;
    private TextView nameEnView;

    private ImageView hotView;

    public CountryItemView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(),
                R.layout.view_country_item, this);

        flagView = (ImageView) view.findViewById(R.id.flag_view);
        nameCnView = (TextView) view.findViewById(R.id.name_cn_view);
        nameEnView = (TextView) view.findViewById(R.id.name_en_view);
        hotView = (ImageView) view.findViewById(R.id.hot_view);
    }

    public void bind(Country country, int position) {
        AppUtils.loadWideImage(getContext(), flagView, country.getPic(), position);

        nameCnView.setText(country.getCountryNameCn());
        nameEnView.setText(country.getCountryNameEn());

        // Only a hot value of exactly 2 shows the marker; any other value, such as 0 or 1, hides
        // it. Both branches run, so a recycled row drops a marker left from earlier.
        if (country.getHot() == 2) {
            hotView.setVisibility(VISIBLE);
            hotView.setImageResource(R.drawable.icon_hot);
        } else {
            hotView.setVisibility(GONE);
        }
    }
}
