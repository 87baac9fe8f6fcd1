/*
 * List bean of local services; getList yields the result list or, when that is null, a new empty
 * list.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class LocalServiceList extends ListBean<LocalService> {

    private List<LocalService> result;

    @Override
    public List<LocalService> getList() {
        if (result == null) {
            return new ArrayList<LocalService>();
        }

        return result;
    }

}
