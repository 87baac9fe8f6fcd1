/*
 * Drives the trip list. setup tags the TListView with the TRIPS empty type and builds a
 * TripHistoryAdapter on the view's context. loadPage runs a TripPageTask for the stored user id
 * and offset, and TripListCallback returns the TripList to showList, which binds it through
 * MessageHelper.
 */
package com.renvirio.android.listing;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.TripHistoryAdapter;
import com.renvirio.android.model.TripList;
import com.renvirio.android.task.TripPageTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;

public class TripListController {
    
    private TListView listView;
    private String userId;
	private TripHistoryAdapter adapter;
    
    public TripListController(final TListView listView, String userId, boolean showCountry) {
        this.userId = userId;
        setup(listView, showCountry);
    }
    
    private void setup(final TListView listView, boolean showCountry) {
        this.listView = listView;
        this.listView.setEmptyType(EmptyType.TRIPS);
        
		adapter = new TripHistoryAdapter(listView.getContext());
    }
    
    public TripHistoryAdapter getAdapter() {
    	return adapter;
    }
    
	/**
	 * Only the latest task is kept; each loadPage call overwrites it.
	 */
	private TripPageTask loadTask;

	public void loadPage(int offset) {
    	loadTask = new TripPageTask(RenvirioApplication.context, userId, offset, new TripListCallback(this));
    	loadTask.execute();
    }
	
    void showList(TripList entities) {
    	MessageHelper.getInstance().bindList(listView, entities, false);
    }

}
