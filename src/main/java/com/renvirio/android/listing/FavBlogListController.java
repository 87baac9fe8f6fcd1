/*
 * Drives the FAV_BLOGS list. It tags the TListView with that empty type and reuses
 * BlogListAdapter, but loads pages with a BlogSearchTask for the stored user id and offset. The
 * result comes back through FavBlogListCallback to showList, which binds it via MessageHelper.
 */
package com.renvirio.android.listing;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.BlogListAdapter;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.task.BlogSearchTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;

public class FavBlogListController {
    
    private TListView listView;
    private String userId;
	private BlogListAdapter adapter;
    
    public FavBlogListController(final TListView listView, String userId) {
        this.userId = userId;
        setup(listView);
    }
    
    private void setup(final TListView listView) {
        this.listView = listView;
        this.listView.setEmptyType(EmptyType.FAV_BLOGS);
        
		adapter = new BlogListAdapter(listView.getContext());
    }
    
    public BlogListAdapter getAdapter() {
    	return adapter;
    }
    
	/**
	 * Keeps only the last task started; a new loadPage call overwrites it.
	 */
	private BlogSearchTask loadTask;

	public void loadPage(int offset) {
    	loadTask = new BlogSearchTask(RenvirioApplication.context, userId, offset, new FavBlogListCallback(this));
    	loadTask.execute();
    }
	
    void showList(BlogList entities) {
    	MessageHelper.getInstance().bindList(listView, entities, false);
    }

}
