/*
 * Exposes the Tag list held in result, substituting a new empty list when result is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class TagList extends ListBean<Tag> {

    private List<Tag> result;

    @Override
    public List<Tag> getList() {
        if (result == null) {
            return new ArrayList<Tag>();
        } else {
            return result;
        }
    }
}
