/*
 * Orders local blogs newest first by created time: lhs created 5 against rhs 9 returns 1, so rhs
 * goes ahead. Equal times return 0, and because Collections.sort is stable such blogs keep their
 * earlier order.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.LocalBlog;

import java.util.Comparator;

class LocalBlogComparator implements Comparator<LocalBlog> {

    @Override
    public int compare(LocalBlog lhs, LocalBlog rhs) {
        return compareBlogs(lhs, rhs);
    }

    public int compareBlogs(LocalBlog lhs, LocalBlog rhs) {
        if (lhs.getCreated() < rhs.getCreated()) {
            return 1;
        } else if (lhs.getCreated() > rhs.getCreated()) {
            return -1;
        }
        return 0;
    }

}
