/*
 * Drives the FAV_QUESTIONS list. setup tags the TListView with that empty type and builds a
 * QuestionPortraitAdapter from the view's context and showCountry. loadPage runs a
 * QuestionListTask for the stored user id and offset, and FavQuestionListCallback returns the
 * QuestionList to showList, which binds it through MessageHelper.
 */
package com.renvirio.android.listing;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.QuestionPortraitAdapter;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.QuestionListTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;

public class FavQuestionListController {
    
    private TListView listView;
    private String userId;
	private QuestionPortraitAdapter adapter;
    
    public FavQuestionListController(final TListView listView, String userId, boolean showCountry) {
        this.userId = userId;
        setup(listView, showCountry);
    }
    
    private void setup(final TListView listView, boolean showCountry) {
        this.listView = listView;
        this.listView.setEmptyType(EmptyType.FAV_QUESTIONS);
        
		adapter = new QuestionPortraitAdapter(listView.getContext(), showCountry);
    }
    
    public QuestionPortraitAdapter getAdapter() {
    	return adapter;
    }
    
	/**
	 * Holds only the most recent QuestionListTask; every loadPage call replaces the reference.
	 */
	private QuestionListTask loadTask;

	public void loadPage(int offset) {
    	loadTask = new QuestionListTask(RenvirioApplication.context, userId, offset, new FavQuestionListCallback(this));
    	loadTask.execute();
    }
	
    void showList(QuestionList entities) {
    	MessageHelper.getInstance().bindList(listView, entities, false);
    }

}
