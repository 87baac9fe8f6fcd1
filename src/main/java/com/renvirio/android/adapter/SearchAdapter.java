/*
 * Renders a mixed search list in which mList holds section titles, more links and result beans
 * (questions, local services, blogs and points of interest) in display order. One footer row is
 * appended after them. getItem returns null for that footer position, and both getItemViewType and
 * getView pick a row by the bean's runtime class, so the null falls through to the footer. A more
 * row reports its section type to the OnSearchListener.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Blog;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.model.NetBean;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.SearchResult;
import com.renvirio.android.view.SearchBlogItemView;
import com.renvirio.android.view.SearchFooterItemView;
import com.renvirio.android.view.SearchMoreItemView;
import com.renvirio.android.view.SearchPoiItemView;
import com.renvirio.android.view.SearchQuestionItemView;
import com.renvirio.android.view.SearchRechargeItemView;
import com.renvirio.android.view.SearchTitleItemView;

public class SearchAdapter extends TAdapter<NetBean> {

    private Context mContext;
    private OnSearchListener mListener;

    /**
     * Text shown by the footer row; it is read at bind time, so set it before refreshing.
     */
    private String mSearchContent;

    public interface OnSearchListener {
        void onSearchMore(SearchResult.Type type);
    }

    public SearchAdapter(Context context, OnSearchListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void setSearchContent(String searchContent) {
        this.mSearchContent = searchContent;
    }

    @Override
    public int getCount() {

        // A null or empty list shows nothing, not even the footer; otherwise one extra row is
        // added, so 4 beans give 5 rows.
        return mList == null || mList.isEmpty() ? 0 : mList.size() + 1;
    }

    @Override
    public NetBean getItem(int position) {

        // The extra last position has no bean and yields null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Seven types: 0 to 5 for the bean classes and 6 for the footer.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        NetBean bean = getItem(position);

        // The order of instanceof checks matches getView; null, or a bean of any other class, maps
        // to 6 and is drawn as the footer.
        return bean instanceof SearchResult.Title ? 0 : bean instanceof SearchResult.More ? 1
                : bean instanceof Question ? 2 : bean instanceof LocalService ? 3
                : bean instanceof Blog ? 4 : bean instanceof Poi ? 5 : 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        NetBean bean = getItem(position);

        if (bean instanceof SearchResult.Title) {
            if (convertView == null) {
                SearchTitleItemView titleView = new SearchTitleItemView(mContext);
                view = titleView;
            } else {
                view = (SearchTitleItemView) convertView;
            }

            ((SearchTitleItemView) view).update(((SearchResult.Title) bean).getType());
        } else if (bean instanceof SearchResult.More) {
            if (convertView == null) {
                SearchMoreItemView moreView = new SearchMoreItemView(mContext);
                // The more row's section type goes straight to mListener, which is checked for
                // null at click time.
                moreView.setOnSearchMoreListener(new SearchMoreItemView.OnSearchMoreListener() {
                    @Override
                    public void onSearchMore(SearchMoreItemView view, SearchResult.Type type) {
                        if (mListener != null) {
                            mListener.onSearchMore(type);
                        }
                    }
                });
                view = moreView;
            } else {
                view = (SearchMoreItemView) convertView;
            }

            ((SearchMoreItemView) view).update(((SearchResult.More) bean).getType());
        } else if (bean instanceof Question) {
            if (convertView == null) {
                SearchQuestionItemView questionView = new SearchQuestionItemView(mContext);
                view = questionView;
            } else {
                view = (SearchQuestionItemView) convertView;
            }
            ((SearchQuestionItemView) view).update((Question) bean);
        } else if (bean instanceof LocalService) {
            // Local services, blogs and pois also receive the row position, which counts the title
            // and more rows before them.
            if (convertView == null) {
                SearchRechargeItemView rechargeView = new SearchRechargeItemView(mContext);
                view = rechargeView;
            } else {
                view = (SearchRechargeItemView) convertView;
            }
            ((SearchRechargeItemView) view).update((LocalService) bean, position);
        } else if (bean instanceof Blog) {
            if (convertView == null) {
                SearchBlogItemView blogView = new SearchBlogItemView(mContext);
                view = blogView;
            } else {
                view = (SearchBlogItemView) convertView;
            }
            ((SearchBlogItemView) view).update((Blog) bean, position);
        } else if (bean instanceof Poi) {
            if (convertView == null) {
                SearchPoiItemView poiView = new SearchPoiItemView(mContext);
                view = poiView;
            } else {
                view = (SearchPoiItemView) convertView;
            }
            ((SearchPoiItemView) view).update((Poi) bean, position);
        } else {
            // Reached for the trailing null item and for any bean class not matched above.
            if (convertView == null) {
                SearchFooterItemView footerView = new SearchFooterItemView(mContext);
                view = footerView;
            } else {
                view = (SearchFooterItemView) convertView;
            }

            ((SearchFooterItemView) view).update(mSearchContent);
        }

        return view;
    }

}
