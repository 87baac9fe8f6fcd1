/*
 * Shows one place search result as a card. update stores the Poi and fills the picture, the local
 * and English names, the rating and the styles text. The click listener from init opens the detail
 * screen for the Poi stored by the latest update.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Poi;
import com.renvirio.android.util.Utils;

/**
 * 地点item
 * 
 */
@SuppressWarnings("deprecation")
public class SearchPoiItemView extends FrameLayout {

	private Poi mPoi;

	private ImageView mPicIv;
	private TextView mPoiNameTv;
	private TextView mPoiNameEnTv;
	private RatingBar mScoreRb;
	private TextView mStyleTv;

	public SearchPoiItemView(Context context) {
		super(context);

		init();
	}

	private void init() {
		setBackgroundResource(R.drawable.bg_item);

		View view = View.inflate(getContext(), R.layout.item_search_poi, this);

		mPicIv = (ImageView) view.findViewById(R.id.iv_pic);
		mPoiNameTv = (TextView) view.findViewById(R.id.tv_poi_name);
		mPoiNameEnTv = (TextView) view.findViewById(R.id.tv_poi_name_en);
		mScoreRb = (RatingBar) view.findViewById(R.id.rb_score);
		mStyleTv = (TextView) view.findViewById(R.id.tv_style);
		
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.startPoiDetailActivity(getContext(), mPoi);
			}
		});
	}

	public void update(Poi poi, int pos) {
		mPoi = poi;

		// pos goes unchanged to Utils.setCardPic along with the added picture.
		Utils.setCardPic(getContext(), mPicIv, mPoi.getAddPic(), pos);
		mPoiNameTv.setText(mPoi.getName());
		mPoiNameEnTv.setText(mPoi.getNameEn());
		// The grade is halved for the rating bar, so a grade of 7 becomes a rating of 3.5 and a
		// grade of 10 becomes 5.
		mScoreRb.setRating(mPoi.getGrade() / 2.0F);
		mStyleTv.setText(mPoi.getStyles());
	}

}
