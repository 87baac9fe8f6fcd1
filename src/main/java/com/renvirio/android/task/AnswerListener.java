/*
 * Receives AnswerTask's AnswerResultList, or null when its request failed.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.AnswerResultList;

public interface AnswerListener {
    void onAnswerListLoaded(AnswerResultList result);
}
