/*
 * Receives AnswerPageTask's AnswerList, or null when its request failed.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.AnswerList;

public interface AnswerPageListener {
    void onAnswerPageLoaded(AnswerList result);
}
