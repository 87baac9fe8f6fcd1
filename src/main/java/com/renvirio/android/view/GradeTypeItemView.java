/*
 * Shows the getStrCn text of a GradeType as a tag, and switches between a selected and an
 * unselected style. The selection state lives only in mSelectedGradeType, and the caller changes
 * it through setSelectedGradeType.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.GradeType;

public class GradeTypeItemView extends FrameLayout {

    private GradeType mGradeType;
    /**
     * Starts false, but no background or text colour is applied until setSelectedGradeType is
     * first called.
     */
    private boolean mSelectedGradeType;

    private TextView mGradeTypeNameTv;

    public GradeTypeItemView(Context context) {
        super(context);
        init();
    }

    public GradeTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradeTypeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View v = View.inflate(getContext(), R.layout.item_grade_type, this);
        mGradeTypeNameTv = (TextView) v.findViewById(R.id.tv_name);
    }

    public void update(GradeType gradeType) {
        mGradeType = gradeType;

        // The grade type must not be null, because getStrCn is called on it.
        mGradeTypeNameTv.setText(getGradeTypeName(mGradeType));
    }

    private String getGradeTypeName(GradeType gradeType) {
        return gradeType.getStrCn();
    }

    public boolean isSelectedGradeType() {
        return mSelectedGradeType;
    }

    public void setSelectedGradeType(boolean selected) {
        mSelectedGradeType = selected;

        // Background and text colour change together: white text on the selected drawable, or
        // light grey text on the hollow grey drawable.
        if (mSelectedGradeType) {
            setBackgroundResource(R.drawable.bg_tag_selected);
            mGradeTypeNameTv.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            setBackgroundResource(R.drawable.button_grey_hollow);
            mGradeTypeNameTv.setTextColor(getResources().getColor(R.color.tb_light_grey));
        }
    }

    public interface OnGradeTypeClickListener {
        public void onGradeTypeClick(View view);
    }
}
