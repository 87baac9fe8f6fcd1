/*
 * Keeps a virtual scroll position. On every layout, it turns the move from currentX to nextX into
 * a pixel delta. Children pushed out of view are recycled, new ones are taken from the adapter at
 * either end, and then all are placed side by side from displayOffset. Touches move nextX through
 * the gesture listener or start a fling on the Scroller. While a fling runs, each layout posts
 * another one. maxX stays at Integer.MAX_VALUE until the last adapter item has been added, because
 * only then is the end known. A data change keeps the scroll position but rebuilds every child.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list that lays its adapter's views out side by side and scrolls sideways, by drag or fling.
 * Only the views in sight are attached; those scrolled out are kept for reuse. Taps on an item
 * go to the OnItemClickListener (HorizontalListViewGestureListener), touches to the gesture
 * detector (HorizontalListTouchListener).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Package-private, like the other non-private fields, so the listener and task classes in this
     * package can read it.
     */
    ListAdapter adapter;
    final GestureDetector gestureDetector;

    /** The adapter changed; the next layout rebuilds the children at the same scroll position. */
    boolean dataChanged;
    /** A layout has shown the adapter's data since it last changed. */
    boolean dataNotified;
    /** A touch that stopped a fling neither clicks nor long-clicks. */
    boolean blockTouchAction;
    /**
     * Cleared on every down.
     */
    boolean mIsScrollingPerformed;

    /** Scroll position, in pixels from the start of the first item, that the next layout shows. */
    int nextX;
    /** Adapter position of the first child. */
    int firstAdapterIndex;
    OnClickListener clickListener;

    /**
     * The scroll position the current children are laid out for. Its difference from nextX is the
     * delta that the next layout applies.
     */
    private int currentX;
    /**
     * The largest scroll position allowed. It stays Integer.MAX_VALUE until the last item has been
     * measured.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Left edge of the first child relative to this view. */
    private int displayOffset;
    /**
     * -1 means no child is attached.
     */
    private int lastAdapterIndex = -1;

    private final Scroller flingScroller;
    private final DataSetObserver dataObserver = new HorizontalListDataObserver(this);
    /**
     * Views removed at either edge. They go back to the adapter as convertView with no view-type
     * check.
     */
    private final LinkedList<View> recycled = new LinkedList<View>();
    private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
    /**
     * The child shown as pressed since the last down, if any.
     */
    private View pressedChild;
    /**
     * A copy of the last ACTION_DOWN, kept so it can be replayed to the detector when a drag is
     * stolen from a child.
     */
    private MotionEvent downEvent;
    /**
     * How far a move must travel sideways before the list takes the gesture from its children.
     */
    private final int touchSlop;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingScroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(new HorizontalListTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregistering stops the old adapter's changes from reaching this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Reset throws away children built from the old adapter, and requestLayout builds the new
        // ones.
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // There is no selection. setSelection below ignores its argument.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // AdapterView's own setOnClickListener throws, so this override keeps the listener in
        // clickListener instead.
        clickListener = l;
    }

    /**
     * Back to the start: no children, scrolled to the first item.
     */
    void reset() {
        // The InLayout variant removes children without requesting another layout, so it can run
        // inside onLayout.
        removeAllViewsInLayout();
        // Emptied so views made for earlier data are never handed back to the adapter.
        recycled.clear();
        firstAdapterIndex = 0;
        lastAdapterIndex = -1;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        // Cleared so onLayout does not reset a second time.
        dataChanged = false;
    }

    void resetTouchState() {
        releasePressedChild();
        flingScroller.forceFinished(true);
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
    }

    void setCurrentScrollState(ScrollState state) {
        scrollState = state;
    }

    void releasePressedChild() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }

    /**
     * Index of the child under (x, y), or -1.
     */
    int getChildIndexAt(int x, int y) {
        // Hit rects are in this view's coordinates, the same ones the event's x and y use.
        Rect hit = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(hit);
            if (hit.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps a drag from pulling the list past its first or last item.
     */
    void applyScrollDelta(int delta) {
        // Clamps only in the direction of the move. With maxX 300, nextX 350 and delta 50, nextX
        // becomes 300. A negative nextX with a positive delta is left alone here, and onLayout
        // clamps both ends anyway.
        if (delta < 0 && nextX < 0) {
            nextX = 0;
        } else if (delta > 0 && nextX > maxX) {
            nextX = maxX;
        }
    }

    boolean handleDown(MotionEvent e) {
        // A down that lands during a fling only stops the fling. blockTouchAction then suppresses
        // the click and the pressed state.
        blockTouchAction = !flingScroller.isFinished();
        flingScroller.forceFinished(true);
        mIsScrollingPerformed = false;
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);

        releasePressedChild();
        int index = getChildIndexAt((int) e.getX(), (int) e.getY());
        // No child is pressed when the touch missed every child or stopped a fling.
        if (index >= 0 && !blockTouchAction) {
            pressedChild = getChildAt(index);
            pressedChild.setPressed(true);
        }
        return true;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocity is negated because a leftward swipe has a negative velocityX and must raise the
        // scroll position. While maxX is unknown, the fling may go at most one view width past
        // nextX. For example, nextX 200 with a width of 1080 caps it at 1280.
        flingScroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX == Integer.MAX_VALUE ? nextX + getWidth() : maxX,
                0, 0);
        setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
        // requestLayout starts the layout loop that reads the scroller.
        requestLayout();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The earlier copy is recycled before a new one is obtained, because obtain takes a
            // pooled MotionEvent.
            if (downEvent != null) {
                downEvent.recycle();
            }
            downEvent = MotionEvent.obtain(ev);
            // Returning false lets the children still receive the down.
            return false;
        case MotionEvent.ACTION_MOVE:
            // Only sideways distance counts. With a slop of 16 px, a 20 px sideways move is
            // intercepted, while a vertical move of any size is not.
            if (downEvent != null && Math.abs(ev.getX() - downEvent.getX()) > touchSlop) {
                // a child took the down; the detector must see it before the drag goes to it
                gestureDetector.onTouchEvent(downEvent);
                return true;
            }
            return false;
        default:
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getAction();
        // After up or cancel, the pressed look is always cleared. The state turns idle only when
        // no fling is running, so a fling keeps FLING until onLayout ends it.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            releasePressedChild();
            if (flingScroller.isFinished()) {
                setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
            }
        }
        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With no adapter, no children are built.
        if (adapter == null) {
            return;
        }

        // Rebuilds from scratch but scrolls back to where it was. For example, with oldX 500, a
        // width of 1000 and items 300 wide, items 0 to 4 are added and displayOffset ends at -500.
        // Item 0 stays attached at -500 to -200 until the next layout removes it.
        if (dataChanged) {
            int oldX = currentX;
            reset();
            nextX = oldX;
        }

        // computeScrollOffset advances the fling and returns true while it still runs.
        if (flingScroller.computeScrollOffset()) {
            nextX = flingScroller.getCurrX();
        }
        // Reaching either end stops the fling. While maxX is still Integer.MAX_VALUE, only the
        // left end can be hit.
        if (nextX <= 0) {
            nextX = 0;
            flingScroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            flingScroller.forceFinished(true);
        }

        // A negative dx moves the content left. For example, currentX 100 and nextX 160 give -60,
        // so the children shift 60 px left.
        int dx = currentX - nextX;
        // Removal comes first so that the recycled views are ready for filling. Positioning comes
        // last because it applies dx to displayOffset once.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        dataNotified = true;

        if (!flingScroller.isFinished()) {
            // While the fling runs, a task is posted to lay out again. Once it has finished, a
            // FLING state goes back to idle.
            post(new HorizontalListLayoutTask(this));
        } else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
            setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private void fillList(int dx) {
        // Filling starts from the last child's right edge, or from 0 with no children. The right
        // side is filled first, then the left.
        int edge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
        fillListRight(edge, dx);
        edge = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // Edges are tested with dx added because the children have not been moved yet.
        while (rightEdge + dx < getWidth() && lastAdapterIndex + 1 < adapter.getCount()) {
            lastAdapterIndex++;
            // poll returns null when nothing is recycled, and then the adapter has to create a new
            // view.
            View child = adapter.getView(lastAdapterIndex, recycled.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (lastAdapterIndex == adapter.getCount() - 1) {
                // The end becomes known once the last item is added. For example, currentX 0, a
                // right edge of 1500 and a width of 1000 give a maxX of 500. Content narrower than
                // the view gives 0.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        // Each child added in front lowers displayOffset by its width, so the children already
        // shown keep their places.
        while (leftEdge + dx > 0 && firstAdapterIndex > 0) {
            firstAdapterIndex--;
            View child = adapter.getView(firstAdapterIndex, recycled.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void addAndMeasureChild(View child, int index) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // An adapter view without params gets wrap-content width and full height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // The true flag adds the child without requesting another layout during this one.
        addViewInLayout(child, index, params, true);
        // AT_MOST this view's size, so a child is never measured wider or taller than the list.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose right edge, once moved, is at or left of 0 is fully out of view.
        // displayOffset grows by its width so that the next child keeps its place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            firstAdapterIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // The same check on the right: a child whose left edge, once moved, reaches the width is
        // dropped, and lastAdapterIndex steps back.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            lastAdapterIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // The delta is added to the offset once, and then the children are laid end to end
            // from it, with their tops at 0 and their measured heights.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
    }
}
