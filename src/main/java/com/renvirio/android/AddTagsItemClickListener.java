/*
 * Toggles a tag's selection when its row is tapped, keeping the row's selected look and the
 * activity's selectedTags list in step, with at most three tags chosen.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.model.Tag;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.TagItemView;

class AddTagsItemClickListener implements AdapterView.OnItemClickListener {
	final AddTagsActivity addTagsActivity;

	AddTagsItemClickListener(AddTagsActivity addTagsActivity1) {
		addTagsActivity = addTagsActivity1;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		TagItemView tagitemview = (TagItemView) view;
		Tag tag = addTagsActivity.adapter.getTagAt(i);
		// A selected row can always be deselected, even at the limit; with three tags chosen,
		// tapping a fourth only shows a toast. The contains check keeps a tag from being added
		// twice.
		if (tagitemview.isSelectedTag()) {
			tagitemview.setSelectedTag(false);
			addTagsActivity.selectedTags.remove(tag);
		} else if (addTagsActivity.selectedTags.size() < 3) {
			tagitemview.setSelectedTag(true);
			if (!addTagsActivity.selectedTags.contains(tag))
				addTagsActivity.selectedTags.add(tag);
		} else {
			MessageHelper.getInstance().showToast(R.string.Up_to_three_lables);
		}
	}
}
