/*
 * Grid adapter for the image grid fragment that shows one fixed first cell followed by one cell
 * for each entry in the fragment's pageInfos list. Cells reuse a view holder kept in the view's
 * tag. Every thumbnail takes one shared layout params object, whose height follows the column
 * width passed in through setImageHeight. Changing that height also resizes the fragment's image
 * fetcher and redraws the grid.
 */
package com.renvirio.android.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.DateUtils;
import com.easemob.util.TextFormater;
import com.renvirio.android.R;
import com.renvirio.android.domain.PageInfo;
import com.renvirio.android.view.RecyclingImageView;

class ImageGridAdapter extends BaseAdapter {
	final ImageGridFragment imageGridFragment;

	private final Context context;

	/**
	 * Shared by all thumbnails, and replaced rather than changed when the height changes; getView
	 * compares each thumbnail's height with currentImageHeight to spot stale params.
	 */
	private RelativeLayout.LayoutParams itemLayoutParams;
	/**
	 * Stays 0 until a column width arrives; until then the params use MATCH_PARENT for the height.
	 */
	private int currentImageHeight = 0;

	public ImageGridAdapter(ImageGridFragment imageGridFragment, Context context) {
		super();

		this.imageGridFragment = imageGridFragment;
		this.context = context;
		this.itemLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	public int getCount() {
		// One extra slot for the fixed first cell, so an empty pageInfos list still gives a count
		// of 1.
		return imageGridFragment.pageInfos.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 has no data item, and later positions shift down by one, so position 4
		// returns pageInfos index 3.
		return position == 0 ? null : imageGridFragment.pageInfos
				.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		final ItemViewHolder holder;

		if (convertView == null) {
			holder = new ItemViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_imagegrid, container, false);
			holder.thumbnail = (RecyclingImageView) convertView
					.findViewById(R.id.iv_thumbnail);
			holder.badge = (ImageView) convertView.findViewById(R.id.iv_badge);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.tv_subtitle);

			holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.thumbnail.setLayoutParams(itemLayoutParams);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// Before any height is set, MATCH_PARENT (-1) differs from 0, so the params are applied
		// again on every bind; after that, only recycled cells with an older height are updated.
		if (holder.thumbnail.getLayoutParams().height != this.currentImageHeight) {
			holder.thumbnail.setLayoutParams(itemLayoutParams);
		}

		// The first cell is the entry for recording a new video
		if (position == 0) {
			holder.badge.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.GONE);
			holder.subtitleText.setText("拍摄录像");
			holder.thumbnail.setImageResource(R.drawable.video_open_vedio);
		} else {
			// A recycled view may have been the first cell, where the badge and title were hidden,
			// so both are made visible again.
			holder.badge.setVisibility(View.VISIBLE);

			PageInfo pageInfo = imageGridFragment.pageInfos.get(position - 1);

			holder.titleText.setVisibility(View.VISIBLE);
			// The title shows the entry's limit formatted as a time, and the subtitle shows its
			// offset formatted as a data size.
			holder.titleText.setText(DateUtils.toTime(pageInfo.limit));
			holder.subtitleText
					.setText(TextFormater.getDataSize(pageInfo.offset));
			// The placeholder is set first, so a recycled cell does not keep its previous picture
			// while the fetcher loads the image named by description.
			holder.thumbnail.setImageResource(R.drawable.image_loading);
			imageGridFragment.imageFetcher.loadImage(pageInfo.description,
					holder.thumbnail);
		}

		return convertView;
	}

	public void setImageHeight(int imageHeight) {
		// Passing the same height does nothing, so repeated calls do not redraw the grid.
		if (imageHeight != this.currentImageHeight) {
			this.currentImageHeight = imageHeight;
			itemLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, this.currentImageHeight);
			imageGridFragment.imageFetcher.setImageSize(imageHeight);

			notifyDataSetChanged();
		}
	}
}
