/*
 * Shows a list of LocalServiceType items as swipeable pages of a two-column grid, six items per
 * page, with a row of dots under the pages when there is more than one. initDots works out the
 * page count from `list` and builds the dots, then setAdapter builds one GridView per page and
 * gives them to the ViewPager. notify swaps in a new list and runs both steps again, in that
 * order. A tap on a cell is mapped back to its item in the full list and passed to the optional
 * listener.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.adapter.ViewPager_GV_ItemAdapter;
import com.renvirio.android.adapter.ViewPager_GridView_Adapter;
import com.renvirio.android.model.LocalServiceType;
import com.renvirio.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class GridViewGallery extends FrameLayout {

    /**
     * Receives the cell's index within its own page and the item at that cell in the full list.
     */
    public interface OnGridViewGalleryClickListener {
        void onGridViewGalleryClick(int pos, LocalServiceType localServiceType);
    }

    private ViewPager viewPager;
    private LinearLayout ll_dot;
    /**
     * Index of the page whose dot is marked as current; setCurDot keeps it in step with the
     * ViewPager.
     */
    private int currentIndex;
    private ImageView[] dots;
    /**
     * Six items per page fills HOR_COUNT 2 columns by VER_COUNT 3 rows.
     */
    private int pageItemCount = 6;
    /**
     * Page count, written by initDots and read by setAdapter and getViewPagerItem, so initDots
     * must run first.
     */
    private int viewPager_size;
    private Context context;
    private List<LocalServiceType> list;
    private List<View> list_Views;
    private OnGridViewGalleryClickListener listener;

    private static final int HOR_COUNT = 2;
    private static final int VER_COUNT = 3;

    public GridViewGallery(Context context) {
        super(context);
        this.context = context;
        list = new ArrayList<LocalServiceType>();
        initView();
        initDots();
        setAdapter();
    }

    /**
     * The listener is set after this(context) has already built the empty pages, which works
     * because the click handlers read the field only when a cell is tapped.
     */
    public GridViewGallery(Context context, OnGridViewGalleryClickListener listener) {
        this(context);
        this.listener = listener;
    }

    /**
     * The layout is inflated here but no pages or dots are built, so nothing shows until notify is
     * called.
     */
    public GridViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        list = new ArrayList<LocalServiceType>();
        initView();
    }

    /**
     * Rebuilds every page view from scratch using the viewPager_size that initDots has just worked
     * out.
     */
    private void setAdapter() {
        list_Views = new ArrayList<View>();
        for (int i = 0; i < viewPager_size; i++) {
            list_Views.add(getViewPagerItem(i));
        }
        viewPager.setAdapter(new ViewPager_GridView_Adapter(list_Views));
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pager_grid, null);
        viewPager = (ViewPager) view.findViewById(R.id.vp_grid);
        ll_dot = (LinearLayout) view.findViewById(R.id.lt_dots);
        addView(view);
    }

    private void initDots() {
        // Rounds up to whole pages: 13 items gives 13 / 6 = 2 plus 1 for the leftover, so 3 pages,
        // while 12 items gives exactly 2 and an empty list gives 0.
        viewPager_size = list.size() % pageItemCount == 0 ? list.size() / pageItemCount
                : list.size() / pageItemCount + 1;
        if (viewPager_size >= 0) {
            ll_dot.removeAllViews();
            // With no items, both the pager and the dots are hidden.
            if (viewPager_size == 0) {
                viewPager.setVisibility(GONE);
                ll_dot.setVisibility(GONE);
            } else {
                viewPager.setVisibility(VISIBLE);
                // With a single page there is nothing to page between, so only the dots are
                // hidden.
                if (viewPager_size == 1) {
                    ll_dot.setVisibility(GONE);
                } else if (viewPager_size > 1) {
                    ll_dot.setVisibility(VISIBLE);
                    for (int i = 0; i < viewPager_size; i++) {
                        ImageView image = new ImageView(context);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Adds 5 dp of space on each side of every dot.
                        lp.setMargins(Utils.dip2px(getContext(), 5), 0, Utils.dip2px(getContext(), 5),
                                0);
                        image.setBackgroundResource(R.drawable.icon_dot);
                        ll_dot.addView(image, lp);
                    }
                }
            }
        }
        // The dots array and the page listener exist only when there are two or more pages, and
        // setCurDot is reached only through this listener.
        if (viewPager_size > 1) {
            dots = new ImageView[viewPager_size];

            // 循环取得小点图片
            for (int i = 0; i < viewPager_size; i++) {
                dots[i] = (ImageView) ll_dot.getChildAt(i);
                // Every dot starts as selected and the current one is then set to unselected, so
                // here "not selected" marks the current page.
                dots[i].setSelected(true);
                dots[i].setTag(i);
            }

            currentIndex = 0;
            dots[currentIndex].setSelected(false);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    setCurDot(arg0);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        }
    }

    private void setCurDot(int positon) {
        // Ignores positions outside 0 to viewPager_size - 1 and repeat calls for the page that is
        // already current.
        if (positon < 0 || positon > viewPager_size - 1 || currentIndex == positon) {
            return;
        }
        dots[positon].setSelected(false);
        dots[currentIndex].setSelected(true);

        currentIndex = positon;
    }

    private View getViewPagerItem(final int pos) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_grid, null);
        GridView mGridView = (GridView) view.findViewById(R.id.gv_item);

        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // With several pages each grid is three rows tall; a single page uses only the rows it
        // needs: 1 item gives (0 / 2) + 1 = 1 row, 3 items give 2 rows, and 6 items give 3.
        int verCount = viewPager_size > 1 ? VER_COUNT : ((list.size() - 1) / HOR_COUNT + 1);
        // For example, if dip2px turns 30 into 90 and 10 into 30, a 1080-pixel-wide window with 3
        // rows gives (1080 - 90) * 3 / 4 + 30 * 5 = 742 + 150 = 892 pixels.
        params.height = (Utils.getWindowRect(getContext()).widthPixels - Utils.dip2px(getContext(), 30))
                * verCount / 4 + Utils.dip2px(getContext(), 10) * (verCount + 2);
        mGridView.setLayoutParams(params);

        mGridView.setNumColumns(HOR_COUNT);
        // The adapter is given the whole list along with this page's index and the page size.
        ViewPager_GV_ItemAdapter pageAdapter = new ViewPager_GV_ItemAdapter(context, list, pos,
                pageItemCount);
        mGridView.setAdapter(pageAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (listener != null) {
                    // Turns the cell into an index in the full list, so cell 2 on page 1 is item 1
                    // * 6 + 2 = 8.
                    listener.onGridViewGalleryClick(arg2, list.get(pos * pageItemCount + arg2));
                }
            }
        });
        return mGridView;
    }

    /**
     * Keeps the caller's list object itself and rebuilds the dots and then the pages, in that
     * order.
     */
    public void notify(List<LocalServiceType> list) {
        this.list = list;
        initDots();
        setAdapter();
    }
}
