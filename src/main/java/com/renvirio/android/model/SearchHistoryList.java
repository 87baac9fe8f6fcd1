/*
 * List bean of plain strings held in result; getList replaces a null result with a new empty list.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryList extends ListBean<String> {

    private List<String> result;

    @Override
    public List<String> getList() {
        if (result == null) {
            return new ArrayList<String>();
        }

        return result;
    }

}
