/*
 * Pages are driven by a few flags (page, requestedPage, loading, failed, hasMore, loaded) that
 * every path updates before calling updateFooter. updateFooter turns them into the visibility of
 * the retry row and the empty view, which share one footer. bindAdapter must come first, because
 * loadPage hands each request to the bound PageSelectListener. The owner must then answer every
 * request with onLoadFinished or onLoadError, or loading stays set. While loading is set, neither
 * scrolling nor pulling asks for another page.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that loads its rows a page at a time. It asks its PageSelectListener for page 1 when
 * (re)loading and for the next page when the user scrolls to the end; the owner hands each answer
 * back with onLoadFinished (or onLoadError). Page 1 replaces the rows, later pages add to them.
 * Pulling the list down from its top reloads it. A list that holds no rows after a load shows
 * the TEmptyView of its EmptyType under the headers.
 */
public class TListView extends ListView implements AbsListView.OnScrollListener {

    /** Pulled this far (in dp) from the top, a release reloads the list. */
    private static final int PULL_DISTANCE_DP = 80;

    /**
     * Kept beside ListView's own adapter so setItems can be called directly; it is raw because
     * rows are handed over as List<Object>.
     */
    @SuppressWarnings("rawtypes")
    private ListBaseAdapter adapter;
    private PageSelectListener listener;
    /**
     * Every row of every page shown so far. The adapter is only ever given a fresh copy, so
     * changes here reach the screen only through setItems.
     */
    private final List<Object> rows = new ArrayList<Object>();

    private View loadMoreView;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    private TEmptyView emptyView;

    /** The last page whose rows are shown; 0 before any. */
    private int page;
    /** The page asked for last. */
    private int requestedPage;
    /**
     * True from loadPage, or from setLoadType(1), until onLoadFinished or onLoadError; onScroll
     * and a pull both refuse to start a load while it is set.
     */
    private boolean loading;
    /**
     * Set by onLoadError and cleared by the next request or answer; it keeps the retry row up and
     * stops automatic next-page requests.
     */
    private boolean failed;
    /**
     * The last answer's word on whether a page follows; only onScroll reads it.
     */
    private boolean hasMore;
    /**
     * False until the first answer and again after clearData, so the empty view never shows before
     * something was asked and answered.
     */
    private boolean loaded;
    /** 1: the rows shown came from a cache and the answer still to come replaces them. */
    private int loadType;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean emptyEnabled = true;

    private OnScrollListener scrollListener;
    /**
     * -1 means no pull is being tracked; otherwise it holds the touch y at which the list was at
     * its top.
     */
    private float pullStartY = -1;

    public TListView(Context context) {
        super(context);
        initView();
    }

    public TListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LinearLayout footer = new LinearLayout(getContext());
        footer.setOrientation(LinearLayout.VERTICAL);

        loadMoreView = View.inflate(getContext(), R.layout.view_tb_loadmore, null);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.pb_load_more);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.load_more);
        loadMoreView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // a failed page is asked for again
                if (failed) {
                    loadPage(requestedPage);
                }
            }
        });
        footer.addView(loadMoreView);

        emptyView = new TEmptyView(getContext());
        footer.addView(emptyView);

        // The footer is not selectable, so it does not act as a row. Because one footer holds both
        // the retry row and the empty view, both sit after the headers and rows.
        addFooterView(footer, null, false);
        // super is called because this class's own setOnScrollListener only stores an outside
        // listener; the list itself must stay the real listener for onScroll to drive paging.
        super.setOnScrollListener(this);
        // Hides both the retry row and the empty view, since nothing has been asked for yet.
        updateFooter();
    }

    /**
     * With no listener bound, loadPage still marks loading and shows the loading row, but no one
     * is asked for the page.
     */
    public void bindAdapter(ListBaseAdapter<?> adapter, PageSelectListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        setAdapter(adapter);
    }

    /**
     * setAdapter, initAdapter, init and setup each do exactly what bindAdapter does.
     */
    public void setAdapter(ListBaseAdapter<?> adapter, PageSelectListener listener) {
        bindAdapter(adapter, listener);
    }

    public void initAdapter(ListBaseAdapter<?> adapter, PageSelectListener listener) {
        bindAdapter(adapter, listener);
    }

    public void init(ListBaseAdapter<?> adapter, PageSelectListener listener) {
        bindAdapter(adapter, listener);
    }

    public void setup(ListBaseAdapter<?> adapter, PageSelectListener listener) {
        bindAdapter(adapter, listener);
    }

    public void addHeader(View header) {
        addHeaderView(header);
    }

    public void setItemLongClickListener(AdapterView.OnItemLongClickListener l) {
        setOnItemLongClickListener(l);
    }

    public void setEmptyType(EmptyType type) {
        emptyView.setType(type);
    }

    public void setEmptyAction(EmptyType type, SendListener listener) {
        emptyView.setAction(type, listener);
    }

    public void setTextBottom(String text) {
        emptyView.setTextBottom(text);
    }

    /**
     * Pulling down to reload.
     */
    public void setEnable(boolean enable) {
        // Only the touch handling reads this flag, so the footer needs no update.
        refreshEnabled = enable;
    }

    /**
     * Asking for the next page at the end of the list.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
        updateFooter();
    }

    /**
     * Off hides the empty view even after an answer with no rows.
     */
    public void setEmptyEnable(boolean enable) {
        emptyEnabled = enable;
        updateFooter();
    }

    /**
     * Asks for page 1; its answer replaces the rows shown.
     */
    public void startRefresh() {
        // Every argument-free load, refresh and search method below does the same.
        loadPage(1);
    }

    public void firstLoad() {
        startRefresh();
    }

    public void firstUpdate() {
        startRefresh();
    }

    public void loadFirstPage() {
        startRefresh();
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void startLoad() {
        startRefresh();
    }

    public void startLoading() {
        startRefresh();
    }

    public void loadData() {
        startRefresh();
    }

    public void search() {
        startRefresh();
    }

    public void reload() {
        startRefresh();
    }

    public void refresh() {
        startRefresh();
    }

    /**
     * Drops every row and forgets the pages loaded, as before the first load.
     */
    @SuppressWarnings("unchecked")
    public void clearData() {
        rows.clear();
        page = 0;
        // 0 here makes the next onLoadFinished count its answer as page 1, through Math.max.
        requestedPage = 0;
        loading = false;
        failed = false;
        hasMore = false;
        // Keeps the empty view hidden until a new answer arrives.
        loaded = false;
        loadType = 0;
        if (adapter != null) {
            adapter.setItems(new ArrayList<Object>(rows));
        }
        updateFooter();
    }

    public void clear() {
        clearData();
    }

    public void reset() {
        clearData();
    }

    /**
     * Shows rows kept from an earlier load (a cache) as the answer to the page asked for.
     */
    public void showCachedList(List<?> list) {
        // hasMore true lets scrolling ask for the next page once no load is running. The list is
        // placed as the page asked for, or as page 1 when nothing was asked yet.
        onLoadFinished(list, true);
    }

    public void endLoadSuccess(List<?> list) {
        showCachedList(list);
    }

    /**
     * 1 after showCachedList: the load goes on and its answer replaces the cached rows.
     */
    public void setLoadType(int type) {
        loadType = type;
        // Any other value is only stored; onLoadFinished and onLoadError both reset it to 0.
        if (type == 1) {
            loading = true;
            updateFooter();
        }
    }

    /**
     * The answer to the page asked for: rows null when there are none to show (those on screen
     * stay), hasMore false when no page follows.
     */
    @SuppressWarnings("unchecked")
    public void onLoadFinished(List<?> list, boolean hasMore) {
        loading = false;
        failed = false;
        loaded = true;
        this.hasMore = hasMore;
        // A null list leaves rows and page as they were, but hasMore is still taken from this
        // answer.
        if (list != null) {
            // loadType 1 forces page 1, so cached rows are replaced; otherwise the page asked for
            // is used, with 0 counted as 1. For example, requestedPage 3 appends and sets page to
            // 3. After showCachedList then setLoadType(1), the network answer clears the cached
            // rows first.
            int answered = loadType == 1 ? 1 : Math.max(requestedPage, 1);
            if (answered == 1) {
                rows.clear();
            }
            rows.addAll(list);
            page = answered;
            if (adapter != null) {
                adapter.setItems(new ArrayList<Object>(rows));
            }
        }
        loadType = 0;
        updateFooter();
    }

    public void endLoadFailed(List<?> list, boolean hasMore) {
        onLoadFinished(list, hasMore);
    }

    /**
     * The page asked for could not be had: the rows stay and the footer offers to try again.
     */
    public void onLoadError() {
        loading = false;
        failed = true;
        loaded = true;
        // page and requestedPage stay, so a tap on the retry row asks for the same page again.
        loadType = 0;
        updateFooter();
    }

    public void endLoadFailed() {
        onLoadError();
    }

    /**
     * State and footer are set before the listener is called. An owner that answers at once inside
     * onPageSelected therefore has its onLoadFinished applied last, not overwritten.
     */
    private void loadPage(int p) {
        requestedPage = p;
        loading = true;
        failed = false;
        updateFooter();
        if (listener != null) {
            listener.onPageSelected(p);
        }
    }

    private void updateFooter() {
        // The row shows while loading, or after a failure to offer a retry, but the retry only if
        // paging is enabled. For example, loading false, failed true and loadMoreEnabled false
        // hides it.
        boolean showLoadMore = loading || (failed && loadMoreEnabled);
        loadMoreView.setVisibility(showLoadMore ? View.VISIBLE : View.GONE);
        loadMoreProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        loadMoreText.setText(loading ? R.string.loading : R.string.load_failed_retry);
        // The empty view needs every condition at once: enabled, answered, idle, not failed and no
        // rows.
        emptyView.setVisibility(emptyEnabled && loaded && !loading && !failed && rows.isEmpty()
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Overridden so an outside listener is forwarded to by onScroll and onScrollStateChanged,
        // instead of replacing the list's own paging listener.
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // the footer row came into sight: the next page is asked for
        if (loadMoreEnabled && hasMore && !loading && !failed && page > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The total counts headers and the footer, so this fires once the footer is in sight.
            // For example, with page 2 shown and hasMore true it asks for page 3, and loading then
            // blocks repeats until the answer. page > 0 keeps it from firing before a first page
            // is shown.
            loadPage(page + 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshEnabled) {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts below the top tracks nothing.
                pullStartY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that scrolls the list back up to its top starts tracking from that
                // point.
                if (pullStartY < 0 && isAtTop()) {
                    pullStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // For example, on a density-2 screen the release must be more than 160 px below
                // the start; a running load also blocks the reload.
                float pull = ev.getY() - pullStartY;
                if (pullStartY >= 0 && !loading
                        && pull > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    startRefresh();
                }
                pullStartY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                break;
            default:
                break;
            }
        }
        // Always passes the event on, so scrolling and clicks work as usual during a pull.
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // At top means the first row is position 0 and its top is not above the list's top edge;
        // an empty list counts as at top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }
}
