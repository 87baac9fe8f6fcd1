/*
 * Deprecated list bean of ServiceRecharge items; getList returns result, or a newly created empty
 * list when result is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ServiceRechargeList extends ListBean<ServiceRecharge> {

    private List<ServiceRecharge> result;

    @Override
    public List<ServiceRecharge> getList() {
        if (result == null) {
            return new ArrayList<ServiceRecharge>();
        }

        return result;
    }

}
