/*
 * Inflates view_title_bar into itself and sets each area's visibility from two enums, whose
 * resource ids setLeft and setRight read. init shows the single title and hides the tabs; setup
 * with two tab ids does the reverse. Every other init, setup and initTitleBar overload funnels
 * into these two. A later init or setup resets the left, title and right visibility, undoing
 * setLeftText or setRightVisible, but click listeners survive because only visibility and text are
 * touched.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;

/**
 * The bar at the top of a screen: a left button (icon or text, e.g. back), a title (one text, or
 * two tabs side by side) and a right button. Each button is hidden until it is given something to
 * show.
 */
public class TitleBar extends RelativeLayout {

    private View leftLayout;
    private ImageView leftIcon;
    private TextView leftText;
    /**
     * Shown or hidden only through setLeftArrowVisible; setLeft never touches it.
     */
    private ImageView leftArrow;

    private View titleLayout;
    private TextView titleText;
    private ImageView titleArrow;

    /**
     * Shown instead of titleLayout when setup is given two tab resources; exactly one of the two
     * is visible after any init or setup.
     */
    private View tabsLayout;
    private TextView tabLeft;
    private TextView tabRight;

    private View rightLayout;
    private ImageView rightIcon;
    private TextView rightText;

    public TitleBar(Context context) {
        super(context);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.view_title_bar, this);
        leftLayout = root.findViewById(R.id.lt_left);
        leftIcon = (ImageView) root.findViewById(R.id.iv_left);
        leftText = (TextView) root.findViewById(R.id.tv_left);
        leftArrow = (ImageView) root.findViewById(R.id.iv_left_arrow);
        titleLayout = root.findViewById(R.id.lt_title);
        titleText = (TextView) root.findViewById(R.id.tv_title);
        titleArrow = (ImageView) root.findViewById(R.id.iv_title_arrow);
        tabsLayout = root.findViewById(R.id.lt_title_double);
        tabLeft = (TextView) root.findViewById(R.id.tv_title_left);
        tabRight = (TextView) root.findViewById(R.id.tv_title_right);
        rightLayout = root.findViewById(R.id.lt_right);
        rightIcon = (ImageView) root.findViewById(R.id.iv_right);
        rightText = (TextView) root.findViewById(R.id.tv_right);
    }

    public void init(TitleBarIcon left, String title, TitleRightIcon right) {
        setLeft(left);
        // Switches back to the single title even if the tabs were showing before.
        titleLayout.setVisibility(View.VISIBLE);
        tabsLayout.setVisibility(View.GONE);
        titleText.setText(title);
        setRight(right);
    }

    public void init(TitleBarIcon left, int titleRes, TitleRightIcon right) {
        // The resource is resolved to a string here, so both init forms share one path.
        init(left, getContext().getString(titleRes), right);
    }

    public void setup(TitleBarIcon left, int titleRes, TitleRightIcon right) {
        init(left, titleRes, right);
    }

    public void setup(TitleBarIcon left, String title, TitleRightIcon right) {
        init(left, title, right);
    }

    public void initTitleBar(TitleBarIcon left, int titleRes, TitleRightIcon right) {
        init(left, titleRes, right);
    }

    public void initTitleBar(TitleBarIcon left, String title, TitleRightIcon right) {
        init(left, title, right);
    }

    public void setupWithTitleRes(TitleBarIcon left, int titleRes, TitleRightIcon right) {
        init(left, titleRes, right);
    }

    public void setIcons(TitleBarIcon left, int titleRes, TitleRightIcon right) {
        init(left, titleRes, right);
    }

    /**
     * Two tabs take the title's place; setTitleLeftSelected / setTitleRightSelected mark the
     * current one.
     */
    public void setup(TitleBarIcon left, int leftTabRes, int rightTabRes, TitleRightIcon right) {
        setLeft(left);
        titleLayout.setVisibility(View.GONE);
        tabsLayout.setVisibility(View.VISIBLE);
        // setText with an int resolves the string resource.
        tabLeft.setText(leftTabRes);
        tabRight.setText(rightTabRes);
        setRight(right);
    }

    public void setupTabs(TitleBarIcon left, int leftTabRes, int rightTabRes, TitleRightIcon right) {
        setup(left, leftTabRes, rightTabRes, right);
    }

    private void setLeft(TitleBarIcon left) {
        // NONE hides the whole left area. Otherwise each part shows only when its id is not 0:
        // ICON_BACK shows just the icon, TEXT_CANCEL just the text.
        leftLayout.setVisibility(left == TitleBarIcon.NONE ? View.GONE : View.VISIBLE);
        leftIcon.setVisibility(left.iconRes == 0 ? View.GONE : View.VISIBLE);
        if (left.iconRes != 0) {
            leftIcon.setImageResource(left.iconRes);
        }
        leftText.setVisibility(left.textRes == 0 ? View.GONE : View.VISIBLE);
        if (left.textRes != 0) {
            leftText.setText(left.textRes);
        }
    }

    private void setRight(TitleRightIcon right) {
        // Same rule as setLeft, so NONE hides the whole right area, ICON_SHARE shows only its icon
        // and TEXT_SAVE only its text.
        rightLayout.setVisibility(right == TitleRightIcon.NONE ? View.GONE : View.VISIBLE);
        rightIcon.setVisibility(right.iconRes == 0 ? View.GONE : View.VISIBLE);
        if (right.iconRes != 0) {
            rightIcon.setImageResource(right.iconRes);
        }
        rightText.setVisibility(right.textRes == 0 ? View.GONE : View.VISIBLE);
        if (right.textRes != 0) {
            rightText.setText(right.textRes);
        }
    }

    public void setTitle(String title) {
        // Changes only the text; on a bar set up with tabs the title stays hidden.
        titleText.setText(title);
    }

    public void setLeftClick(OnClickListener l) {
        // The listener sits on the whole left area, so the icon and the text both react to it.
        leftLayout.setOnClickListener(l);
    }

    public void setRightClick(OnClickListener l) {
        rightLayout.setOnClickListener(l);
    }

    /**
     * A clickable title shows an arrow beside it.
     */
    public void setTitleClick(OnClickListener l) {
        titleLayout.setOnClickListener(l);
        // null removes the listener and hides the arrow.
        titleArrow.setVisibility(l == null ? View.GONE : View.VISIBLE);
    }

    public void setTitleLeftClick(OnClickListener l) {
        tabLeft.setOnClickListener(l);
    }

    public void setTitleRightClick(OnClickListener l) {
        tabRight.setOnClickListener(l);
    }

    public void setTitleLeftSelected(boolean selected) {
        // Each tab's selected state is set on its own; selecting one does not clear the other.
        tabLeft.setSelected(selected);
    }

    public void setTitleRightSelected(boolean selected) {
        tabRight.setSelected(selected);
    }

    /**
     * A left text shows even when the bar was set up without a left button.
     */
    public void setLeftText(String text) {
        leftLayout.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(text);
    }

    public String getLeftText() {
        // Returns the shown text whether it came from a TEXT_ icon resource or from setLeftText.
        return leftText.getText().toString();
    }

    public void setLeftArrowVisible(boolean visible) {
        leftArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightVisible(boolean visible) {
        // Overrides what setRight chose until the next init or setup.
        rightLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String text) {
        // The right area itself is not made visible, so on a bar set up with NONE the text stays
        // hidden.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    /**
     * Off while a request started by the right button is running, so it is not sent twice.
     */
    public void setRightClickable(boolean clickable) {
        rightLayout.setClickable(clickable);
        // Both flags change together; a disabled view ignores taps even if a later
        // setOnClickListener makes it clickable again.
        rightLayout.setEnabled(clickable);
    }
}
