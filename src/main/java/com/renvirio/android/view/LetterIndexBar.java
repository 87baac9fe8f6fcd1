/*
 * Vertical index strip. onDraw splits the height into equal cells, one per letter, and centres
 * each letter in its cell. onTouchEvent maps the finger's y to a cell through indexAt and reports
 * only cells that differ from the last one. The selected field is cleared on lift or cancel, so
 * the next touch reports again even on the same letter.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvirio.android.R;

/**
 * A column of index letters drawn top to bottom; touching or sliding over it reports the index of
 * the letter under the finger.
 */
public class LetterIndexBar extends View {

    /**
     * Starts empty so onDraw and indexAt can read its length before setIndexLetter; any array
     * given later must not be null.
     */
    private String[] letters = new String[0];

    private OnIndexSelectedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * -1 means no cell has been reported in the current gesture.
     */
    private int selected = -1;

    public LetterIndexBar(Context context) {
        super(context);
        init();
    }

    public LetterIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(getResources().getColor(R.color.tb_blue));
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled by screen density, for example 33 px at density 3.
        paint.setTextSize(getResources().getDisplayMetrics().density * 11);
    }

    public void setIndexChangeListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    public void setIndexLetter(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (letters.length == 0) {
            return;
        }
        // With 10 letters on a 500 px bar each cell is 50 px, and letter 2 is centred at y 125;
        // subtracting half of ascent plus descent moves the baseline so the glyph's middle sits
        // there.
        float cell = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2,
                    paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            int index = indexAt(event.getY());
            // Sliding within one letter reports it once.
            if (index != selected) {
                selected = index;
                // index is -1 only with no letters or zero height; then selected changes but
                // nothing is reported.
                if (listener != null && index >= 0) {
                    listener.onIndexSelected(index);
                }
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            selected = -1;
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }

    /**
     * -1 when there are no letters; a touch above or below the bar counts as the first or the
     * last letter.
     */
    private int indexAt(float y) {
        if (letters.length == 0 || getHeight() == 0) {
            return -1;
        }
        // For example y 130 on a 500 px bar with 10 letters gives 2.6, cast to 2; a y outside the
        // bar is clamped to 0 or 9.
        int index = (int) (y / getHeight() * letters.length);
        return Math.max(0, Math.min(letters.length - 1, index));
    }
}
