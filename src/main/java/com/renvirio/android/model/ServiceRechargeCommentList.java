/*
 * List bean of service recharge comments; getList returns result, or a new empty list whenever
 * result is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class ServiceRechargeCommentList extends ListBean<ServiceRechargeComment> {

    private List<ServiceRechargeComment> result;

    @Override
    public List<ServiceRechargeComment> getList() {
        if (result == null) {
            return new ArrayList<ServiceRechargeComment>();
        }

        return result;
    }
}
