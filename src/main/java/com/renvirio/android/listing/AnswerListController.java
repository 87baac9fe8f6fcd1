/*
 * Drives one answer list. The constructor tags the TListView with the ANSWERS empty type and
 * builds an AnswerListAdapter from the view's context and the showCountry flag. loadPage starts an
 * AnswerPageTask for the stored user id and the given offset. The task's listener,
 * AnswerListCallback, returns the AnswerList to showList, which binds it into the list view
 * through MessageHelper.
 */
package com.renvirio.android.listing;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.AnswerListAdapter;
import com.renvirio.android.model.AnswerList;
import com.renvirio.android.task.AnswerPageTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;

public class AnswerListController {
    
    private TListView listView;
    private String userId;
	private AnswerListAdapter adapter;
    
    public AnswerListController(final TListView listView, String userId, boolean showCountry) {
        this.userId = userId;
        setup(listView, showCountry);
    }
    
    private void setup(final TListView listView, boolean showCountry) {
        this.listView = listView;
        this.listView.setEmptyType(EmptyType.ANSWERS);
        
		adapter = new AnswerListAdapter(listView.getContext(), showCountry);
    }
    
    public AnswerListAdapter getAdapter() {
    	return adapter;
    }
    
	/**
	 * Keeps only the most recently started task; each loadPage call overwrites it.
	 */
	private AnswerPageTask loadTask;

	public void loadPage(int offset) {
    	loadTask = new AnswerPageTask(RenvirioApplication.context, userId, offset, new AnswerListCallback(this));
    	loadTask.execute();
    }
	
    void showList(AnswerList entities) {
    	MessageHelper.getInstance().bindList(listView, entities, false);
    }

}
