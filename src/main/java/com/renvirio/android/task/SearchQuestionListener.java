/*
 * Callback that receives SearchQuestionTask's SearchQuestionList, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.SearchQuestionList;

public interface SearchQuestionListener {
    public void onSearchQuestionLoaded(SearchQuestionList list);
}
