/*
 * Shows a mixed search result list. Titles, "more" rows, questions, blogs and places all arrive as
 * NetBean items, and one footer row showing the keyword follows them. Each position's item is
 * tested by class, in the same order, both to pick a view type and to build the row, so recycled
 * views match the casts in getView. "More" rows report taps through SearchMoreListenerAdapter to
 * the SearchTypeListener given at construction.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Blog;
import com.renvirio.android.model.NetBean;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.SearchResult.More;
import com.renvirio.android.model.SearchResult.Title;
import com.renvirio.android.view.SearchBlogItemView;
import com.renvirio.android.view.SearchFooterItemView;
import com.renvirio.android.view.SearchMoreItemView;
import com.renvirio.android.view.SearchPoiItemView;
import com.renvirio.android.view.SearchQuestionItemView;
import com.renvirio.android.view.SearchTitleItemView;

public class SearchResultAdapter extends ListBaseAdapter<NetBean> {

	/**
	 * Package-visible so SearchMoreListenerAdapter can reach it when a "more" row is tapped.
	 */
	SearchTypeListener listener;
	private Context context;
	/**
	 * Used only by the footer row; if it is not set before the list draws, the footer receives
	 * null.
	 */
	private String keyword;

	public SearchResultAdapter(Context context, SearchTypeListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	// 最后一项为底部视图
	@Override
	public int getCount() {
		// An empty result has no footer either; 4 results give 5 rows.
		if (items == null || items.isEmpty()) {
			return 0;
		} else {
			return items.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public NetBean getItemAt(int position) {
		// The position one past the last item returns null, and that null marks the footer: with 4
		// items, position 4 gives null.
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static final int ITEM_VIEW_TYPE_COUNT = 6;

	@Override
	public int getViewTypeCount() {
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		NetBean item = getItemAt(position);

		if (item instanceof Title) {
			return 0;
		} else if (item instanceof More) {
			return 1;
		} else if (item instanceof Question) {
			return 2;
		} else if (item instanceof Blog) {
			return 3;
		} else if (item instanceof Poi) {
			return 4;
		} else {
			// Type 5 covers the footer and also any item of a class not tested above, which
			// getView then also draws as a footer.
			return 5;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NetBean item = getItemAt(position);

		if (item instanceof Title) {
			Title title = (Title) item;
			SearchTitleItemView view = null;
			if (convertView == null) {
				view = new SearchTitleItemView(context);
				convertView = view;
			} else {
				view = (SearchTitleItemView) convertView;
			}
			view.setType(title.getType());
		} else if (item instanceof More) {
			More more = (More) item;
			SearchMoreItemView view = null;
			if (convertView == null) {
				view = new SearchMoreItemView(context);
				convertView = view;
				// The listener is attached only when the view is made; a recycled view keeps it,
				// and that holds because the listener only refers to this adapter.
				view.setOnSearchMoreListener(new SearchMoreListenerAdapter(this));
			} else {
				view = (SearchMoreItemView) convertView;
			}
			view.setType(more.getType());
		} else if (item instanceof Question) {
			Question question = (Question) item;
			SearchQuestionItemView view = null;
			if (convertView == null) {
				view = new SearchQuestionItemView(context);
				convertView = view;
			} else {
				view = (SearchQuestionItemView) convertView;
			}
			view.setQuestion(question);
		} else if (item instanceof Blog) {
			Blog blog = (Blog) item;
			SearchBlogItemView view = null;
			if (convertView == null) {
				view = new SearchBlogItemView(context);
				convertView = view;
			} else {
				view = (SearchBlogItemView) convertView;
			}
			view.update(blog, position);
		} else if (item instanceof Poi) {
			Poi poi = (Poi) item;
			SearchPoiItemView view = null;
			if (convertView == null) {
				view = new SearchPoiItemView(context);
				convertView = view;
			} else {
				view = (SearchPoiItemView) convertView;
			}
			view.update(poi, position);
		} else {
			SearchFooterItemView view = null;
			if (convertView == null) {
				view = new SearchFooterItemView(context);
				convertView = view;
			} else {
				view = (SearchFooterItemView) convertView;
			}
			view.setKeyword(keyword);
		}

		return convertView;
	}

}
