/*
 * Fills AddTagsActivity's tagList from the database or the network and refreshes its adapter.
 */
package com.renvirio.android;

import com.renvirio.android.center.TagCenter;
import com.renvirio.android.model.Tag;
import com.renvirio.android.model.TagList;
import com.renvirio.android.util.MessageHelper;

import java.util.List;

class TagLoadCallback implements TagCenter.TagListListener {

	final AddTagsActivity addTagsActivity;

	TagLoadCallback(AddTagsActivity addtagsactivity) {
		addTagsActivity = addtagsactivity;

	}

	@Override
	public void onDatabaseResult(List<Tag> list) {
		// An empty database list is skipped, so the loading view stays shown.
		if(!list.isEmpty())
		{
			addTagsActivity.hideLoading();
			addTagsActivity.tagList=list;
			addTagsActivity.adapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void onNetResult(TagList tagList) {
		// The network reply always hides loading; its list replaces tagList only when checkResult
		// accepts it.
		addTagsActivity.hideLoading();
		if(MessageHelper.getInstance().checkResult(tagList))
		{
			addTagsActivity.tagList=tagList.getList();
			addTagsActivity.adapter.notifyDataSetChanged();
		}
			
	}

}
