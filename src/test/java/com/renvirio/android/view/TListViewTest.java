/*
 * Checks TListView's paging against a small ListBaseAdapter of strings and a PageSelectListener
 * that records each page number asked for. Tests play the server's part by calling onLoadFinished
 * or onLoadError by hand after startRefresh or reload, and they fake reaching the bottom with
 * onScroll. The footer, which holds the load-more row and then the empty view, is reached through
 * the HeaderViewListAdapter that wraps the adapter.
 */
package com.renvirio.android.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.renvirio.android.adapter.ListBaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** TListView pages its rows through its PageSelectListener and shows its empty view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TListViewTest {

    private TListView listView;
    private ListBaseAdapter<String> adapter;
    /**
     * Page numbers in the order the list asked for them. It is the one record of when a load
     * started.
     */
    private final List<Integer> asked = new ArrayList<Integer>();

    @Before
    public void setUp() {
        listView = new TListView(RuntimeEnvironment.getApplication());
        adapter = new ListBaseAdapter<String>() {
            @Override
            public int getCount() {
                // items belongs to ListBaseAdapter and is null until rows are given to it, so the
                // count is guarded.
                return items == null ? 0 : items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = new TextView(parent.getContext());
                view.setText(items.get(position));
                return view;
            }
        };
        listView.bindAdapter(adapter, new PageSelectListener() {
            @Override
            public void onPageSelected(int page) {
                asked.add(page);
            }
        });
    }

    private void scrollToEnd() {
        // The first visible row is 0 and every row is visible, which the list takes as having
        // reached the bottom.
        listView.onScroll(listView, 0, listView.getCount(), listView.getCount());
    }

    @Test
    public void pagesAddUpAndStopAtAnEmptyPage() {
        // startRefresh asks for page 1. Each page that arrives with hasMore true, followed by a
        // scroll to the end, asks for the next page.
        listView.startRefresh();
        listView.onLoadFinished(Arrays.asList("a", "b"), true);
        scrollToEnd();
        listView.onLoadFinished(Arrays.asList("c"), true);
        scrollToEnd();
        // The empty third page comes with hasMore false, so the last scroll asks for nothing. That
        // leaves asked at [1, 2, 3] and the rows at a, b, c.
        listView.onLoadFinished(new ArrayList<String>(), false);
        scrollToEnd();

        assertEquals(Arrays.asList(1, 2, 3), asked);
        assertEquals(3, adapter.getCount());
        assertEquals("c", adapter.getItem(2));

        // a reload starts again at page 1, whose rows replace the others
        listView.reload();
        listView.onLoadFinished(Arrays.asList("d"), true);
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void aFailedPageIsAskedForAgainFromTheFooter() {
        listView.startRefresh();
        listView.onLoadFinished(Arrays.asList("a"), true);
        scrollToEnd();
        // After a failed page 2, scrolling to the end does not ask again, so asked stays [1, 2].
        listView.onLoadError();
        scrollToEnd();
        assertEquals(Arrays.asList(1, 2), asked);

        // Tapping the footer's load-more row asks for page 2 again, and the rows already loaded
        // are kept.
        footer().getChildAt(0).performClick();
        assertEquals(Arrays.asList(1, 2, 2), asked);
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void theEmptyViewShowsOnlyWhenALoadBroughtNoRows() {
        listView.setEmptyType(EmptyType.BLOGS);
        // The empty view stays hidden before any load and while a load is running. It shows only
        // once a load comes back empty.
        assertEquals(View.GONE, findEmptyView().getVisibility());

        listView.startRefresh();
        assertEquals(View.GONE, findEmptyView().getVisibility());
        listView.onLoadFinished(new ArrayList<String>(), false);
        assertEquals(View.VISIBLE, findEmptyView().getVisibility());

        listView.reload();
        // A reload that brings a row hides the empty view again.
        listView.onLoadFinished(Arrays.asList("a"), false);
        assertEquals(View.GONE, findEmptyView().getVisibility());
    }

    @Test
    public void cachedRowsAreReplacedByTheAnswerStillToCome() {
        listView.startRefresh();
        // The cached rows are shown at once. With load type 1, scrolling to the end asks for no
        // second page while page 1 is still due.
        listView.showCachedList(Arrays.asList("old1", "old2"));
        listView.setLoadType(1);
        scrollToEnd();
        // When page 1 arrives, its single row replaces both cached rows instead of being added
        // after them.
        listView.onLoadFinished(Arrays.asList("new"), true);

        assertEquals(Arrays.asList(1), asked);
        assertEquals(1, adapter.getCount());
        assertEquals("new", adapter.getItem(0));
    }

    /** The list's footer: the load-more row, then the empty view. */
    private ViewGroup footer() {
        HeaderViewListAdapter wrapper = (HeaderViewListAdapter) listView.getAdapter();
        // The footer is the wrapper's last position, and its children are the load-more row and
        // then the empty view.
        return (ViewGroup) wrapper.getView(wrapper.getCount() - 1, null, listView);
    }

    private View findEmptyView() {
        return footer().getChildAt(1);
    }
}
