/*
 * Drives one blog comment list. setup tags the TListView with the COMMENTS empty type and builds a
 * BlogCommentAdapter from the view's context and the addListener flag. loadPage starts a
 * BlogCommentReplyTask for the stored user id and offset, and BlogCommentListCallback returns the
 * BlogCommentList to showList for binding through MessageHelper.
 */
package com.renvirio.android.listing;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.BlogCommentAdapter;
import com.renvirio.android.model.BlogCommentList;
import com.renvirio.android.task.BlogCommentReplyTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;

public class BlogCommentListController {
    
    private TListView listView;
    private String userId;
	private BlogCommentAdapter adapter;
    
    public BlogCommentListController(final TListView listView, String userId, boolean addListener) {
        this.userId = userId;
        setup(listView, addListener);
    }
    
    private void setup(final TListView listView, boolean addListener) {
        this.listView = listView;
        this.listView.setEmptyType(EmptyType.COMMENTS);
        
		adapter = new BlogCommentAdapter(listView.getContext(), addListener, true);
    }
    
    public BlogCommentAdapter getAdapter() {
    	return adapter;
    }
    
	/**
	 * Holds only the latest task; every loadPage call replaces it with a new one.
	 */
	private BlogCommentReplyTask loadTask;

	public void loadPage(int offset) {
    	loadTask = new BlogCommentReplyTask(RenvirioApplication.context, userId, offset, new BlogCommentListCallback(this));
    	loadTask.execute();
    }
	
    void showList(BlogCommentList entities) {
    	MessageHelper.getInstance().bindList(listView, entities, false);
    }

}
