/*
 * Drives one blog list. setup tags the TListView with the BLOGS empty type and builds a
 * BlogListAdapter on the view's context. loadPage runs a BlogListPageTask for the stored user id
 * and offset, and BlogListCallback passes the result to showList, which binds it via
 * MessageHelper.
 */
package com.renvirio.android.listing;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.BlogListAdapter;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.task.BlogListPageTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;

public class BlogListController {
    
    private TListView listView;
    private String userId;
	private BlogListAdapter adapter;
    
    public BlogListController(final TListView listView, String userId) {
        this.userId = userId;
        setup(listView);
    }
    
    private void setup(final TListView listView) {
        this.listView = listView;
        this.listView.setEmptyType(EmptyType.BLOGS);
        
		adapter = new BlogListAdapter(listView.getContext());
    }
    
    public BlogListAdapter getAdapter() {
    	return adapter;
    }
    
	/**
	 * Only the most recent task is kept; each loadPage call replaces it.
	 */
	private BlogListPageTask loadTask;

	public void loadPage(int offset) {
    	loadTask = new BlogListPageTask(RenvirioApplication.context, userId, offset, new BlogListCallback(this));
    	loadTask.execute();
    }
	
    void showList(BlogList entities) {
    	MessageHelper.getInstance().bindList(listView, entities, false);
    }

}
