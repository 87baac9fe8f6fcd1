/*
 * Recording progress bar scaled so that MAX_DURATION fills the width. onDraw walks the recording's
 * segments from left to right, drawing each as a rect in proportion to its duration followed by a
 * GAP. It then draws the cursor after the last gap, but only while not stopped and while
 * blinkState is on. start and stop change stopped and post messages 0 and 1 to ProgressHandler,
 * which drives blinkState.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renvirio.android.camera.VideoRecording;
import com.renvirio.android.camera.VideoSegment;

/**
 * The bar over the camera preview that shows how much of the recording time is used: one piece
 * per recorded segment (the one marked active in another colour), a gap between pieces, and a
 * cursor at the end that blinks while recording (ProgressHandler drives the blink).
 */
public class ProgressView extends View {

    /** The longest recording, in ms; the full width of the bar. */
    private static final int MAX_DURATION = 300000;
    private static final int GAP = 2;
    private static final int CURSOR_WIDTH = 4;

    ProgressCallback progressCallback;
    boolean blinkState;
    /**
     * True until start, so no cursor is drawn before recording begins.
     */
    boolean stopped = true;
    boolean restartOnFinish;

    private final ProgressHandler handler = new ProgressHandler(this);
    private final Paint segmentPaint = new Paint();
    private final Paint activePaint = new Paint();
    private final Paint cursorPaint = new Paint();
    private VideoRecording recording;

    public ProgressView(Context context) {
        super(context);
        initPaints();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        segmentPaint.setColor(Color.rgb(0xff, 0x8a, 0x00));
        activePaint.setColor(Color.RED);
        cursorPaint.setColor(Color.WHITE);
    }

    public void setRecordingCallback(ProgressCallback callback) {
        progressCallback = callback;
    }

    public void setData(VideoRecording recording) {
        this.recording = recording;
        invalidate();
    }

    public void start() {
        stopped = false;
        // Drops any pending message 0 first, so repeated start calls do not queue extra ones.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    public void stop() {
        // stopped is set at once, so the next draw hides the cursor whatever message 1 then does.
        stopped = true;
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float left = 0;
        if (recording != null) {
            for (VideoSegment segment : recording.getSegments()) {
                // The duration is cast to float before multiplying. For example a 30000 ms segment
                // on a 1080 px bar is 30000 * 1080 / 300000 = 108 px.
                float right = left + (float) segment.getDuration() * width / MAX_DURATION;
                canvas.drawRect(left, 0, right, height, segment.active ? activePaint : segmentPaint);
                // Each piece is followed by GAP px, so the next piece or the cursor starts 2 px
                // past it.
                left = right + GAP;
            }
        }
        // With no recording the cursor is still drawn, at x 0.
        if (!stopped && blinkState) {
            canvas.drawRect(left, 0, left + CURSOR_WIDTH, height, cursorPaint);
        }
    }
}
