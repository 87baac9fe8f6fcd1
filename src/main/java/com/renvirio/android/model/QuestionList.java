/*
 * Wraps a question list held in result, and getList never returns null. Also carries an optional
 * tip string, passed through unchanged.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class QuestionList extends ListBean<Question> {

    private List<Question> result;
    private String tip;

    @Override
    public List<Question> getList() {
        if (result == null) {
            return new ArrayList<Question>();
        } else {
            return result;
        }
    }

    public String getTip() {
        return tip;
    }
}
