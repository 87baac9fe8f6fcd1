/*
 * Backs the list of rich items being composed for a blog post: pictures, text, places and videos,
 * each drawn by its own SendBlog item view. Each new row view gets a small listener object holding
 * this adapter, and that object forwards clicks to the RichInfoListener given through setListener,
 * so that field is package-visible. Text rows also report focus back into selectedIndex, and
 * getView passes that index to every text row it builds.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.RichInfo;
import com.renvirio.android.model.RichInfo.Type;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichPoiInfo;
import com.renvirio.android.model.RichTextInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.view.SendBlogPicItemView;
import com.renvirio.android.view.SendBlogPoiItemView;
import com.renvirio.android.view.SendBlogTextItemView;
import com.renvirio.android.view.SendBlogVideoItemView;

public class RichInfoAdapter extends ListBaseAdapter<RichInfo> {

	private Context context;
	/**
	 * The item listener classes read this at click time, so a listener set later still receives
	 * clicks from views that were already built.
	 */
	RichInfoListener listener;
	int selectedIndex = -1;// 最后获得焦点的文本项位置

	public RichInfoAdapter(Context context) {
		this.context = context;
	}


	public void setListener(RichInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public RichInfo getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static final int ITEM_VIEW_TYPE_COUNT = 4;

	@Override
	public int getViewTypeCount() {
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// PIC is 0, TEXT is 1, POI is 2 and every other type (VIDEO) is 3; getView relies on this
		// mapping.
		return getItemAt(position).getType() == Type.PIC ? 0 : getItemAt(position)
				.getType() == Type.TEXT ? 1 : getItemAt(position).getType() == Type.POI ? 2 : 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The casts below depend on each item's class matching its type: a PIC item must be a
		// RichMediaInfo, and anything that is not PIC, TEXT or POI is cast to RichVideoInfo.
		if (getItemViewType(position) == 0) {
			SendBlogPicItemView view = null;
			if (convertView == null) {
				view = new SendBlogPicItemView(context, new PicItemClickListener(this));
				convertView = view;
			} else {
				view = (SendBlogPicItemView) convertView;
			}
			view.setInfo((RichMediaInfo) getItemAt(position), position);
		} else if (getItemViewType(position) == 1) {
			SendBlogTextItemView view = null;
			// Text rows never reuse convertView; each call builds a new view and hands it the
			// current selectedIndex.
			view = new SendBlogTextItemView(context, new TextItemClickListener(this));
			convertView = view;
			view.setInfo((RichTextInfo) getItemAt(position), position, selectedIndex);
		} else if (getItemViewType(position) == 2) {
			SendBlogPoiItemView view = null;
			if (convertView == null) {
				view = new SendBlogPoiItemView(context, new PoiItemClickListener(this));
				convertView = view;
			} else {
				view = (SendBlogPoiItemView) convertView;
			}

			view.setInfo((RichPoiInfo) getItemAt(position), position);
		} else {
			SendBlogVideoItemView view = null;
			if (convertView == null) {
				view = new SendBlogVideoItemView(context,
						new VideoItemClickListener(this));
				convertView = view;
			} else {
				view = (SendBlogVideoItemView) convertView;
			}
			view.setInfo((RichVideoInfo) getItemAt(position), position);
		}

		return convertView;
	}
	
	/**
	 * Puts back -1, the starting value before any text row has taken focus.
	 */
	public void clearSelection() {
		selectedIndex = -1;
	}

}
