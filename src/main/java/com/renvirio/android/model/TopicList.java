/*
 * Topic list bean; getList returns data, or a fresh empty list if data is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class TopicList extends ListBean<Topic> {

    private List<Topic> data;

    @Override
    public List<Topic> getList() {
        if (data == null) {
            return new ArrayList<Topic>();
        }

        return data;
    }

}
