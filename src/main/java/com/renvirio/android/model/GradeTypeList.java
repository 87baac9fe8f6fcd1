/*
 * List bean of grade types whose getList substitutes a fresh empty list when result is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class GradeTypeList extends ListBean<GradeType> {

    private List<GradeType> result;

    @Override
    public List<GradeType> getList() {
        if (result == null) {
            return new ArrayList<GradeType>();
        }

        return result;
    }

}
