/*
 * Drives the groups list. setup tags the TListView with the GROUPS empty type and builds a
 * GroupAdapter on the view's context. loadPage runs a GroupListPageTask for the stored user id and
 * offset, and GroupListCallback returns the GroupList to showList for binding through
 * MessageHelper.
 */
package com.renvirio.android.listing;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.GroupAdapter;
import com.renvirio.android.model.GroupList;
import com.renvirio.android.task.GroupListPageTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;

public class GroupListController {
    
    private TListView listView;
    private String userId;
	private GroupAdapter adapter;
    
    public GroupListController(final TListView listView, String userId, boolean showMember) {
        this.userId = userId;
        setup(listView, showMember);
    }
    
    private void setup(final TListView listView, boolean showMember) {
        this.listView = listView;
        this.listView.setEmptyType(EmptyType.GROUPS);
        
		adapter = new GroupAdapter(listView.getContext());
    }
    
    public GroupAdapter getAdapter() {
    	return adapter;
    }
    
	/**
	 * Holds just the latest task; each loadPage call overwrites the reference.
	 */
	private GroupListPageTask loadTask;

	public void loadPage(int offset) {
    	loadTask = new GroupListPageTask(RenvirioApplication.context, userId, offset, new GroupListCallback(this));
    	loadTask.execute();
    }
	
    void showList(GroupList groups) {
    	MessageHelper.getInstance().bindList(listView, groups, false);
    }

}
