/*
 * List adapter for the tag picker. It reads tags directly from AddTagsActivity.tagList and marks
 * each tag found in selectedTags as selected. It keeps no copy of either collection, so the
 * activity must call notifyDataSetChanged after changing one.
 */
package com.renvirio.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.renvirio.android.model.Tag;
import com.renvirio.android.view.TagItemView;

class TagListAdapter extends BaseAdapter {

    final AddTagsActivity activity;

    TagListAdapter(AddTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tagList.size();
    }

    @Override
    public Object getItem(int position) {
        return getTagAt(position);
    }

    public Tag getTagAt(int position) {
        return activity.tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when tagList changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TagItemView view;

        if (convertView == null) {
            // New rows use the application context and a fixed height taken from the
            // tag_item_heigh dimension.
            view = new TagItemView(activity.getApplication());

            int height = activity.getResources().getDimensionPixelSize(R.dimen.tag_item_heigh);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        } else {
            // Recycled rows are rebound below and their selected state is always reset, since they
            // may still show an earlier tag.
            view = (TagItemView) convertView;
        }

        Tag tag = getTagAt(position);
        view.bind(tag);

        // Membership is tested with Tag.equals through the collection's contains.
        if (activity.selectedTags.contains(tag)) {
            view.setSelectedTag(true);
        } else {
            view.setSelectedTag(false);
        }

        return view;
    }

}
