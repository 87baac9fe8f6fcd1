/*
 * List bean of PointsRecharge items; getList falls back to a fresh empty list when result is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class PointsRechargeList extends ListBean<PointsRecharge> {

    private List<PointsRecharge> result;

    @Override
    public List<PointsRecharge> getList() {
        if (result == null) {
            return new ArrayList<PointsRecharge>();
        }

        return result;
    }

}
