/*
 * Inflates view_empty into itself and switches between two child layouts: a simple one with an
 * icon and a text, and a complex one with a text and a button. setType and setAction choose which
 * layout shows from an EmptyType's resource ids. setTextBottom then overwrites only the complex
 * text.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;

/**
 * The placeholder of a list that holds no rows: an icon and a text for its EmptyType, or, when an
 * action is given, the text with a button under it.
 */
public class TEmptyView extends LinearLayout {

    private View simpleLayout;
    private ImageView simpleIcon;
    private TextView simpleText;
    private View complexLayout;
    private TextView complexText;
    private TextView jumpButton;

    public TEmptyView(Context context) {
        super(context);
        initView();
    }

    public TEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout's views inside this view, so the
        // lookups below find them through root.
        View root = View.inflate(getContext(), R.layout.view_empty, this);
        simpleLayout = root.findViewById(R.id.lt_empty_simple);
        simpleIcon = (ImageView) root.findViewById(R.id.iv_empty_simple);
        simpleText = (TextView) root.findViewById(R.id.tv_empty_simple);
        complexLayout = root.findViewById(R.id.lt_empty_complex);
        complexText = (TextView) root.findViewById(R.id.tv_empyt_text_bottom);
        jumpButton = (TextView) root.findViewById(R.id.tv_empty_jump);
        // Starts as DEFAULT, so a list that never calls setType still shows DEFAULT's icon and
        // text.
        setType(EmptyType.DEFAULT);
    }

    /**
     * Always returns to the simple form, hiding any complex layout an earlier setAction showed.
     */
    public void setType(EmptyType type) {
        simpleLayout.setVisibility(View.VISIBLE);
        complexLayout.setVisibility(View.GONE);
        simpleIcon.setImageResource(type.iconRes);
        simpleText.setText(type.textRes);
    }

    /**
     * The text over the button of an action (setAction), e.g. the words searched for.
     */
    public void setTextBottom(String text) {
        complexText.setText(text);
    }

    /**
     * A type without a jump text shows as setType does and the listener is not used.
     */
    public void setAction(EmptyType type, final SendListener listener) {
        // A jumpTextRes of 0 means the type has no button.
        if (type.jumpTextRes == 0) {
            setType(type);
            return;
        }
        simpleLayout.setVisibility(View.GONE);
        complexLayout.setVisibility(View.VISIBLE);
        // This replaces any text that setTextBottom set earlier, so call setTextBottom after
        // setAction for its text to stay.
        complexText.setText(type.textRes);
        jumpButton.setText(type.jumpTextRes);
        // Each call replaces the button's click listener. A null listener would throw
        // NullPointerException only when the button is tapped.
        jumpButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onSendSelected();
            }
        });
    }
}
