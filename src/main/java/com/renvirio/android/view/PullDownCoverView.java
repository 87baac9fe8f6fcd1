/*
 * A PullDownView that paints a cover image header behind its content, with a tiled background
 * underneath, and moves the cover with a parallax effect as the view is pulled. setCoverDrawable
 * stores the bitmap, and resetMatrix scales it to the screen width. dispatchDraw then paints the
 * background and cover before the children, placing them from the shared offset mPading. The same
 * offset drives a LoadingState listener: updateView turns pull distance into a spinner angle, and
 * while a refresh runs, mRunnable turns elapsed time into angle. startUpdate and completeUpdate
 * start and stop that timer.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renvirio.android.util.Utils;

public class PullDownCoverView extends PullDownView {
    public static final int USER = 1;
    public static final int PAGE = 2;

    /**
     * Wrapper around the cover bitmap; it stays null until setCoverDrawable, and then
     * drawAttachment paints only the plain background.
     */
    protected PullDownBitmap mCover;
    protected PullDownBackground mBackground;
    protected Rect mScreenSize;

    /**
     * Header window heights in pixels, 205 dp and 255 dp by default. The smaller one bounds the
     * tappable cover area and the larger one positions the cover; setDisplayHeight sets both to
     * the same value.
     */
    protected int mCoverDisplayHeightWithoutNick;
    protected int mCoverDisplayHeight;
    /**
     * The cover is scaled to the full screen width; mCoverDstHeight is the bitmap height at that
     * scale.
     */
    protected int mCoverDestWidth;
    protected int mCoverDstHeight;
    protected BitmapDrawable mCoverDrawable;
    protected float mCoverScale;

    public boolean isCoverExtended = false;

    /**
     * How much taller the scaled cover is than the display window; it is negative when the cover
     * is shorter.
     */
    protected int mInitHideHeight;

    public interface OnCoverClickListener {
        public void onCoverClick();
    }

    private OnCoverClickListener mOnCoverClickListener;

    /**
     * Shows or hides both the update-content view and the parent of mTitle1 together.
     */
    public void showInfos(boolean isHasCover) {
        mUpdateContent.setVisibility(isHasCover ? View.VISIBLE : View.GONE);
        ((View) mTitle1.getParent()).setVisibility(isHasCover ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives the spinner state; startUpdate and scrollToClose do nothing to it when it is null.
     */
    private LoadingState mListener;

    public void setPullDownListener(LoadingState listener) {
        mListener = listener;
    }

    /**
     * While the view is refreshing and not being dragged, the spinner advances 360 degrees per 750
     * ms, measured from the real time elapsed since the last tick. The runnable then reposts
     * itself every 10 ms while the view is updating or being dragged.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            long loop = System.currentTimeMillis();
            if (!mListener.pulling) {
                // The spinner advances by the time since the last tick: 100 ms adds 100 × 360 /
                // 750 = 48 degrees, wrapped to the range 0 to 359.
                mListener.degree = (int) ((mListener.getDegree() + (loop - mListener.startTime) * LoadingState.V_UPDATE_NUME / LoadingState.V_UPDATE_DENO)
                        % 360L);
            }
            // startTime is reset on every tick, so each tick measures only its own interval.
            mListener.startTime = loop;
            mListener.update();

            // Reposting stops once the view is neither updating nor being pulled.
            if (mListener.updating || mListener.pulling) {
                postDelayed(mRunnable, 10);
            }
        }

    };

    /**
     * Spinner state that only this view writes, through the private fields; subclasses draw it in
     * pull and update and read it through the getters.
     */
    public static abstract class LoadingState {
        /**
         * During a pull the spinner turns 3/10 of a degree per pixel of offset change.
         */
        public static int V_PULL_NUME = 3;
        public static int V_PULL_DENO = 10;

        public static int V_UPDATE_NUME = 360;
        public static int V_UPDATE_DENO = 750;

        private int oldHeight;
        private int degree;
        private boolean pulling;
        private boolean updating;
        private long startTime;

        public abstract void pull();

        public abstract void update();

        public int getOldHeight() {
            return oldHeight;
        }

        public int getDegree() {
            return degree;
        }

        public boolean isPulling() {
            return pulling;
        }

        public boolean isUpdating() {
            return updating;
        }

    }

    public PullDownCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public PullDownCoverView(Context context) {
        super(context);
        initData();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        boolean isConsumed = false;
        final int y = (int) event.getY();

        View view = getContentView();

        boolean isVisibily = isCoverVisible();
        // A tap above the bottom of the cover area, which moves with mPading and the content top,
        // is consumed while the cover is visible, even with no listener set. Taps elsewhere go to
        // the superclass.
        if (y < mCoverDisplayHeightWithoutNick + mPading + view.getTop() && Math.abs(mPading) >= 0 && isVisibily) {
            isConsumed = true;
            if (mOnCoverClickListener != null) {
                mOnCoverClickListener.onCoverClick();
            }
        } else {
            isConsumed = super.onSingleTapUp(event);
        }

        return isConsumed;
    }

    protected void initData() {
        mCoverDisplayHeightWithoutNick = Utils.dip2px(getContext(), 205);
        mCoverDisplayHeight = Utils.dip2px(getContext(), 255);

        // The application context is used for loading the background resources.
        mBackground = new PullDownBackground(getContext().getApplicationContext());

        // Called here while mCover is still null, so only the screen size and background width are
        // set.
        resetMatrix();
    }

    public void setOnCoverClickListener(OnCoverClickListener listener) {
        mOnCoverClickListener = listener;
    }

    public void setDisplayHeight(int height) {
        mCoverDisplayHeightWithoutNick = height;
        mCoverDisplayHeight = height;
    }

    public int getHideTopHeight() {
        // Half of the cover's hidden part. For example, a scaled height of 720 and a display
        // height of 500 give 110.
        int height = mCoverDstHeight - mCoverDisplayHeight;
        return height / 2;
    }

    @Override
    public void update() {
        // Puts the view back at offset 0 with mState set to 1.
        mPading = 0;
        mState = 1;
    }

    @Override
    protected void scrollToUpdate() {
        // The spinner starts first. The 300 ms fling and the onUpdate callback posted 300 ms later
        // are timed so the callback fires about when the scroll ends.
        startUpdate();
        mFlinger.startUsingDistance(-mPading, 300);
        postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mUpdateHandle != null) {
                    mUpdateHandle.onUpdate();
                }
            }
        }, 300);
    }

    @Override
    public void scrollToClose() {
        if (mListener != null) {
            mListener.pulling = false;
            // The start time is reset so the runnable's next elapsed-time step does not include
            // time spent pulling.
            mListener.startTime = System.currentTimeMillis();
        }
        super.scrollToClose();
    }

    public void startUpdate() {
        if (mListener != null) {
            mListener.pulling = false;
            mListener.updating = true;
            mListener.startTime = System.currentTimeMillis();
            postDelayed(mRunnable, 10);
        }
    }

    public void completeUpdate() {
        if (mListener != null) {
            mListener.updating = false;
            // While a pull is still in progress the runnable keeps going; otherwise the view gets
            // a final updateView and the runnable is removed.
            if (!mListener.pulling) {
                updateView();
                removeCallbacks(mRunnable);
            }
        }
    }

    @Override
    protected void updateView() {
        super.updateView();
        if (mListener != null) {
            // Any offset other than 0 counts as pulling.
            if (mPading == 0) {
                mListener.pulling = false;
            } else {
                mListener.pulling = true;
            }
            int height = mPading;
            if (mListener.pulling) {
                // The angle follows changes in offset: moving from 0 to 100 adds 100 × 3 / 10 = 30
                // degrees, using integer division.
                mListener.degree = (mListener.degree + (height - mListener.oldHeight) * LoadingState.V_PULL_NUME / LoadingState.V_PULL_DENO) % 360;
            }
            // Stored so the next call adds only the new change in offset.
            mListener.oldHeight = height;
            mListener.pull();
        }

    }

    @Override
    protected void updateHandler() {

    }

    public void setCoverDrawable(Drawable drawable) {
        // The cast requires a BitmapDrawable. The existing wrapper is reused when there is one.
        mCoverDrawable = (BitmapDrawable) drawable;
        if (mCover == null) {
            mCover = new PullDownBitmap(mCoverDrawable);
        } else {
            mCover.setDrawable(mCoverDrawable);
        }
        // The scale is recomputed for the new bitmap before invalidate triggers a redraw.
        resetMatrix();
        invalidate();
    }

    public BitmapDrawable getCoverDrawable() {
        return mCoverDrawable;
    }

    public void resetMatrix() {
        DisplayMetrics dm = Utils.getWindowRect(getContext());
        mScreenSize = new Rect(0, 0, dm.widthPixels, dm.heightPixels);

        mCoverDestWidth = mScreenSize.width();
        mBackground.setScreenSize(mCoverDestWidth);

        if (mCover != null) {
            // For example, a 1080-pixel screen and a 720 × 480 bitmap give a scale of 1.5 and a
            // height of 720; with a display height of 500, 220 pixels are hidden.
            mCoverScale = (float) mCoverDestWidth / mCover.getWidth();
            mCoverDstHeight = (int) (mCover.getHeight() * mCoverScale);

            mInitHideHeight = mCoverDstHeight - mCoverDisplayHeight;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the header first lets the children paint over it.
        drawAttachment(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawAttachment(Canvas canvas) {
        if (mCover != null) {
            // The part of the scaled cover that does not fit in the display window.
            int distance = mCoverDstHeight - mCoverDisplayHeight;

            RectF rect = mCover.getRect();

            if (-mPading == 0) {
                boolean isCoverVisible = isCoverVisible();
                if (isCoverVisible) {
                    // At rest the cover is shifted up by half the hidden part, so it is centred on
                    // the window. For example, a distance of 220 gives a shift of −110 relative to
                    // the header top.
                    int top = -distance / 2 + getCoverHeaderTop();
                    rect.left = 0;
                    rect.top = 0;
                    rect.right = mCoverDestWidth;
                    // The bottom is capped one pixel above the end of the header's first child;
                    // drawCover clips to this bottom.
                    rect.bottom = top + mCoverDstHeight < getCoverHeaderBottom() - 1 ? top + mCoverDstHeight : getCoverHeaderBottom() - 1;

                    // isForce is false here, so the background call paints nothing and only the
                    // cover appears.
                    mBackground.drawBackground(canvas, top, false, true);

                    drawCover(canvas, top);
                }
            }

            else {
                if (-mPading < distance) {
                    // -mPading is the pull distance. With a distance of 220 and mPading of −100,
                    // top is −60, 50 pixels lower than at rest: the cover moves half as fast as
                    // the pull.
                    int top = -(mPading + distance) / 2;
                    rect.left = 0;
                    rect.top = 0;
                    rect.right = mCoverDestWidth;
                    rect.bottom = top + mCoverDstHeight < getCoverHeaderBottom() - 1 ? top + mCoverDstHeight : getCoverHeaderBottom() - 1;

                    mBackground.drawBackground(canvas, top, false, true);

                    drawCover(canvas, top);
                } else {
                    // Past the hidden distance the cover follows the pull one-to-one; for example,
                    // mPading of −300 gives a top of 80. The forced background and shadow fill the
                    // gap above the cover.
                    int top = -(mPading + distance);
                    rect.left = 0;
                    rect.top = top;
                    rect.right = mCoverDestWidth;
                    rect.bottom = rect.top + mCoverDstHeight;

                    mBackground.drawBackground(canvas, top, true, true);

                    drawCover(canvas, top);

                }
            }
        } else {
            if (-mPading == 0) {
                boolean isCoverVisible = isCoverVisible();
                if (isCoverVisible) {
                    // With no cover, the tiled fill reaches the display height below the header
                    // top at rest, or the display height minus mPading while pulled.
                    int top = mCoverDisplayHeight + getCoverHeaderTop();
                    mBackground.drawBackgroundWithoutShadow(canvas, top, true, false);
                }
            } else {
                int top = mCoverDisplayHeight - mPading;
                mBackground.drawBackgroundWithoutShadow(canvas, top, true, false);
            }
        }
    }

    protected void drawCover(Canvas canvas, int top) {
        if (mCover != null) {
            canvas.save();
            // The clip uses the rect bottom that drawAttachment set just before, so that rect must
            // be updated before each call.
            canvas.clipRect(0, 0, mCoverDestWidth, mCover.getRect().bottom);
            mCover.drawBitmap(canvas, mCoverScale, mCoverScale, 0, top);
            canvas.restore();
        }
    }

    private int getCoverHeaderTop() {
        // Header position inside this view: the content view's top plus the cover view's top
        // within it.
        return getContentView().getTop() + getCoverView().getTop();
    }

    private int getCoverHeaderBottom() {
        ViewGroup viewGroup = (ViewGroup) getCoverView();
        return getContentView().getTop() + viewGroup.getTop() + viewGroup.getChildAt(0).getBottom();
    }

    private boolean isCoverVisible() {
        // A ListView shows the cover while its first item is visible. Any other content view must
        // be a ViewGroup whose first child is a ViewGroup, and the cover counts as visible while
        // that child's first child has a bottom above 0.
        return getContentView() instanceof ListView ? ((ListView) getContentView()).getFirstVisiblePosition() == 0
                : ((ViewGroup) ((ViewGroup) getContentView()).getChildAt(0)).getChildAt(0).getBottom() > 0;
    }

    private View getCoverView() {
        // Uses the same content structure as isCoverVisible: the first list child, or the first
        // child of the content view's first child.
        return getContentView() instanceof ListView ? ((ListView) getContentView()).getChildAt(0) : ((ViewGroup) ((ViewGroup) getContentView()).getChildAt(0))
                .getChildAt(0);
    }

    public int getInitHideHeight() {
        return mInitHideHeight;
    }

    public int getPading() {
        return mPading;
    }

    public void setPading(int padingHeight) {
        // Writes the shared offset directly; this method does not request a redraw.
        mPading = padingHeight;
    }
}
