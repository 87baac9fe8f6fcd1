/*
 * List bean of topic answers stored in data; getList substitutes a new empty list when data is
 * null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class TopicAnswerList extends ListBean<TopicAnswer> {

    private List<TopicAnswer> data;

    @Override
    public List<TopicAnswer> getList() {
        if (data == null) {
            return new ArrayList<TopicAnswer>();
        }

        return data;
    }

}
