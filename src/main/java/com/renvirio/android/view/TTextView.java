/*
 * A TextView subclass with only the two usual constructors, so in code and layouts it behaves
 * exactly as a plain TextView.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView, as the item layouts name it; it adds nothing that its users call.
 */
public class TTextView extends TextView {

    public TTextView(Context context) {
        super(context);
    }

    public TTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
