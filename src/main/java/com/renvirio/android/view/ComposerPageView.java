/*
 * Arranges its children in rows of three, with each row centered across the screen and the first
 * row placed near the bottom. Screen size is read at construction and again on every size change.
 * onLayout derives the column gap and the left and top margins from the screen size and the child
 * sizes. It stores the margins and child width in fields that the getters expose. Those fields
 * hold the values for the last child laid out, so they mean something only after a layout pass.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.renvirio.android.util.AppUtils;

public class ComposerPageView extends RelativeLayout {

    private int marginLeft;
    private int marginTop;
    private int marginBottom;
    private int columnGap;
    private int verticalGap;
    private int childViewWidth;

    private int rowHeight;

    private Context context;

    private int screenHeight;
    private int screenWidth;

    public ComposerPageView(Context context) {
        super(context);
        this.context = context;
        
        initScreen();
    }

    public ComposerPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        
        initScreen();
    }

    public ComposerPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        
        initScreen();
    }
    
    private void initScreen(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        
        screenHeight = wm.getDefaultDisplay().getHeight();
        screenWidth = wm.getDefaultDisplay().getWidth();
        
        // Rows are 40dp apart.
        verticalGap = AppUtils.dpToPx(this.getContext(), 40);
    }

    
    @Override
    protected int getSuggestedMinimumHeight() { 
        // Rounds the child count up to whole rows: 7 children give 2 full rows plus 1 partial row,
        // so the height is 3 * rowHeight.
        int rows = getChildCount()/3;
        int height = rowHeight * rows + (getChildCount()%3 > 0 ? rowHeight : 0) ;
        return height; 
    } 
    
    @Override
    protected int getSuggestedMinimumWidth() { 
        return screenWidth; 
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int measuredHeight;
        int layoutLeft;
        int layoutTop;
        
        // Uses the child width stored by the previous layout pass, which is 0 on the first pass; a
        // 1080px screen with 300px children gives (1080 - 900) / 4 + 1 = 46.
        columnGap = (screenWidth - childViewWidth * 3)/4 + 1;

        Log.e("childCount", ""+count);
        
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
                
            measuredHeight = child.getMeasuredHeight();
            // Full rows hold 3 items; the last, partial row holds count % 3 items.
            int margin = screenWidth - (i/3 < count/3 ? 3 : (count%3 == 0? 3:count%3)) * child.getMeasuredWidth();
            // Centers the row: three 300px children with gap 46 give (180 - 2 * 46) / 2 = 44, and
            // a last row of two gives (480 - 46) / 2 = 217.
            marginLeft = (margin-((i/3 < count/3 ? 3 : (count%3 == 0? 3:count%3))-1) * columnGap )/2;
            // Starts the row so a child's bottom edge touches the screen bottom; verticalGap is
            // multiplied by 0 and adds nothing here.
            marginTop = (screenHeight - (1*(measuredHeight))) - 0*verticalGap;
            
            // lift the row by 150dp
            int yivi = AppUtils.dpToPx(this.getContext(), 150);
            
            // In portrait the row is always lifted; in landscape it is lifted only if it would not
            // go above the top edge.
            if (screenHeight > screenWidth) {
                marginTop = marginTop - yivi;
            }
            else {
               marginTop = (marginTop - yivi) < 0 ? marginTop : (marginTop - yivi);
            }
            // With the lift applied this comes to 150dp - 40dp = 110dp; without the lift it is
            // minus one vertical gap.
            marginBottom = (screenHeight-(1*(measuredHeight + verticalGap)))-marginTop;
            
            layoutLeft = marginLeft + (i%3)*(child.getMeasuredWidth()+columnGap);
            // Each later row sits below the row before it by one child height plus the vertical
            // gap.
            layoutTop = marginTop + (i/3)*(child.getMeasuredHeight()+verticalGap) ;
            
            getChildAt(i).layout(layoutLeft, layoutTop, layoutLeft + child.getMeasuredWidth(), layoutTop + child.getMeasuredHeight());
            
            // Saved for the next pass's column gap and for getChildViewWidth.
            childViewWidth = child.getMeasuredWidth();
        } 
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        
        // Re-read so a rotation swaps width and height before the next layout.
        screenHeight = wm.getDefaultDisplay().getHeight();
        screenWidth = wm.getDefaultDisplay().getWidth();
        
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getChildViewWidth() {
        return childViewWidth;
    }

}
