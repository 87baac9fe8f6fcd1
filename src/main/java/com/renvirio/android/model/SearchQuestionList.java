/*
 * Exposes the Question list held in question, substituting a new empty list when that field is
 * null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class SearchQuestionList extends ListBean<Question> {
    private List<Question> question;

    @Override
    public List<Question> getList() {
        if (question == null) {
            return new ArrayList<Question>();
        } else {
            return question;
        }
    }
}
