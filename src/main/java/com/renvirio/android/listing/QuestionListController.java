/*
 * Drives the question feed list. setup tags the TListView with the QUESTIONS empty type and builds
 * a QuestionPortraitAdapter from the view's context and showCountry. loadPage runs a
 * QuestionFeedTask for the stored user id and offset, and QuestionListCallback returns the
 * QuestionList to showList, which binds it through MessageHelper.
 */
package com.renvirio.android.listing;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.QuestionPortraitAdapter;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.QuestionFeedTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;

public class QuestionListController {
    
    private TListView listView;
    private String userId;
	private QuestionPortraitAdapter adapter;
    
    public QuestionListController(final TListView listView, String userId, boolean showCountry) {
        this.userId = userId;
        setup(listView, showCountry);
    }
    
    private void setup(final TListView listView, boolean showCountry) {
        this.listView = listView;
        this.listView.setEmptyType(EmptyType.QUESTIONS);
        
		adapter = new QuestionPortraitAdapter(listView.getContext(), showCountry);
    }
    
    public QuestionPortraitAdapter getAdapter() {
    	return adapter;
    }
    
	/**
	 * Keeps only the most recent feed task; each loadPage call replaces it.
	 */
	private QuestionFeedTask loadTask;

	public void loadPage(int offset) {
    	loadTask = new QuestionFeedTask(RenvirioApplication.context, userId, offset, new QuestionListCallback(this));
    	loadTask.execute();
    }
	
    void showList(QuestionList entities) {
    	MessageHelper.getInstance().bindList(listView, entities, false);
    }

}
