/*
 * Shows a tag's Chinese category name in a cell inflated from item_tag, and keeps its own selected
 * flag beside the view state.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Tag;

/**
 * One tag in the tag picker's grid; the selected state only changes through setSelectedTag.
 */
public class TagItemView extends FrameLayout {

    private TextView nameView;

    private boolean selectedTag;

    public TagItemView(Context context) {
        super(context);

        // Inflated with this as the root, so the layout's views become children of this frame.
        View view = View.inflate(getContext(), R.layout.item_tag, this);
        nameView = (TextView) view.findViewById(R.id.tv_tags);
    }

    public void bind(Tag tag) {
        nameView.setText(tag.getCategoryCn());
    }

    public boolean isSelectedTag() {
        return selectedTag;
    }

    /**
     * Sets the flag, the TextView's selected state and its background together, so isSelectedTag
     * always matches what shows; the frame's own selected state is left alone.
     */
    public void setSelectedTag(boolean selected) {
        selectedTag = selected;
        nameView.setSelected(selected);
        nameView.setBackgroundResource(selected ? R.drawable.bg_tag_selected : R.drawable.bg_tag_normal);
    }
}
