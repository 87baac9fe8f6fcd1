/*
 * Exposes the Blog list held in local; getList gives a new empty list when local is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class SearchBlogList extends ListBean<Blog> {

    private List<Blog> local;

    @Override
    public List<Blog> getList() {
        if (local == null) {
            return new ArrayList<Blog>();
        } else {
            return local;
        }
    }
}
