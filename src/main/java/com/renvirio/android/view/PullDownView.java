/*
 * Pull-to-refresh layout whose first child is the header from view_update_bar, pushed above the
 * view by a negative top margin. Touches change offset through moveHeader, and updateHeader turns
 * offset and state into the header's margin, spinner and text. PullDownScroller is handed the
 * distance for animated moves. The state goes from IDLE to PULL to RELEASE while the finger drags,
 * to REFRESHING on release, and back to IDLE through endUpdate. Arrow changes are posted as
 * PullDownHeaderRunnable or PullDownFooterRunnable, and a PullDownRefreshRunnable is posted on
 * every drag move.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvirio.android.R;

import java.util.Date;

/**
 * A vertical layout whose content (the children a subclass adds) can be pulled down from its top
 * to uncover a header; released once the header shows whole, the view turns to refreshing and
 * tells its update handle. endUpdate closes the header again.
 */
public class PullDownView extends LinearLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private View header;
    private ProgressBar progress;
    private TextView stateText;
    private TextView updatedText;
    /**
     * Pixel height from the pull_down_header_height dimension; it is both the hidden margin and
     * the pull distance needed to reach RELEASE.
     */
    private int headerHeight;

    /** Pull arrow, shown while pulling (headerDrawable) and once far enough (footerDrawable). */
    ImageView stateImage;
    boolean showStateImage = true;
    Drawable headerDrawable;
    Drawable footerDrawable;

    /** Set by PullDownScroller while it moves the header. */
    boolean scrolling;

    /** How far the header is uncovered, in pixels. */
    private int offset;
    private int state = STATE_IDLE;
    /**
     * -1 means no gesture is being tracked; moves are ignored until a down sets it.
     */
    private float lastY = -1;
    /**
     * Minimum downward move, in pixels, before a drag is taken from the content.
     */
    private int touchSlop;

    private final PullDownScroller scroller;
    private ProfileActionCallback updateHandle;

    public PullDownView(Context context) {
        super(context);
        scroller = new PullDownScroller(this);
        initView();
    }

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new PullDownScroller(this);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        header = View.inflate(getContext(), R.layout.view_update_bar, null);
        stateImage = (ImageView) header.findViewById(R.id.iv_arrow);
        progress = (ProgressBar) header.findViewById(R.id.pb_loading);
        stateText = (TextView) header.findViewById(R.id.tv_title1);
        updatedText = (TextView) header.findViewById(R.id.tv_title2);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.pull_down_header_height);
        // Added first, so any content added afterwards is child 1, which isContentAtTop inspects.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));

        headerDrawable = getResources().getDrawable(R.drawable.pull_refresh_arrow_down);
        footerDrawable = getResources().getDrawable(R.drawable.pull_refresh_arrow_up);
        stateImage.setImageDrawable(headerDrawable);
        updateHeader();
    }

    public void setUpdateHandle(ProfileActionCallback handle) {
        updateHandle = handle;
    }

    public void setLastUpdated(Date date) {
        updatedText.setText(getContext().getString(R.string.pull_down_updated,
                DateFormat.format("MM-dd kk:mm", date)));
    }

    /**
     * Opens the header in its refreshing state, as if the user had pulled it.
     */
    public void showRefreshing() {
        state = STATE_REFRESHING;
        // The distance is offset minus headerHeight, the gap to a fully open header: from offset 0
        // with a 60 px header it is -60.
        scroller.startScroll(offset - headerHeight, 300);
    }

    /**
     * The refresh is over: the header closes.
     */
    public void endUpdate() {
        state = STATE_IDLE;
        // The distance equals offset, which is all that is left to close.
        scroller.startScroll(offset, 300);
    }

    /**
     * Moves the header by delta pixels: positive closes, negative opens.
     */
    void moveHeader(int delta, boolean byUser) {
        // Clamped at 0 so the header is never pushed above its hidden place; there is no upper
        // limit here, since updateHeader caps only the drawn margin.
        offset = Math.max(0, offset - delta);
        // Moves not made by the user, and every move while refreshing, leave the state as it is.
        if (byUser && state != STATE_REFRESHING) {
            // With a 60 px header, offset 0 is IDLE, 1 to 59 is PULL, and 60 or more is RELEASE.
            int newState = offset == 0 ? STATE_IDLE : offset >= headerHeight ? STATE_RELEASE : STATE_PULL;
            if (newState != state) {
                // The arrow swap is posted only when the state changes: the footer image on
                // reaching RELEASE, the header image otherwise.
                post(newState == STATE_RELEASE ? new PullDownFooterRunnable(this) : new PullDownHeaderRunnable(this));
            }
            state = newState;
        }
    }

    /**
     * Lays the header out for the current offset and state.
     */
    void updateHeader() {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        // The margin runs from -headerHeight when closed to 0 at offset headerHeight, and stops at
        // +headerHeight; with 60 px, offset 150 gives min(150, 120) - 60 = 60.
        lp.topMargin = Math.min(offset, headerHeight * 2) - headerHeight;
        header.setLayoutParams(lp);

        boolean refreshing = state == STATE_REFRESHING;
        progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        stateImage.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        stateText.setText(refreshing ? R.string.loading
                : state == STATE_RELEASE ? R.string.pull_down_release : R.string.pull_down_pull);
    }

    private boolean isContentAtTop() {
        // Without a content child the view always counts as at the top.
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Recorded here as well, since the down goes to the child and onTouchEvent may first see
        // only moves.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && lastY >= 0
                && ev.getY() - lastY > touchSlop && isContentAtTop() && !scrolling) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getY();
            // Returning true on down lets the later events of this gesture arrive here.
            return true;
        case MotionEvent.ACTION_MOVE:
            if (lastY >= 0) {
                // the header follows the finger at half its speed
                int delta = (int) (lastY - ev.getY()) / 2;
                moveHeader(delta, true);
                // lastY moves by exactly twice the applied delta, so pixels lost to integer
                // division carry over: a 5 px move down gives delta -2, lastY moves 4 px and 1 px
                // waits for the next move.
                lastY -= delta * 2;
                post(new PullDownRefreshRunnable(this));
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            lastY = -1;
            // Released at or past the header height: refreshing starts and the handle is told
            // through onProfileRefresh.
            if (state == STATE_RELEASE) {
                showRefreshing();
                if (updateHandle != null) {
                    updateHandle.onProfileRefresh();
                }
            } else if (state == STATE_REFRESHING) {
                // Already refreshing: the header springs back to fully open, whether it was pulled
                // further or pushed up.
                scroller.startScroll(offset - headerHeight, 300);
            } else {
                // Released short of the header height: the header closes without a refresh.
                state = STATE_IDLE;
                scroller.startScroll(offset, 300);
            }
            return true;
        default:
            return super.onTouchEvent(ev);
        }
    }
}
