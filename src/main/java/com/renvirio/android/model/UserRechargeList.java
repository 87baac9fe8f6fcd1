/*
 * Deprecated list bean of UserRecharge items; getList returns result, or a new empty list when it
 * is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class UserRechargeList extends ListBean<UserRecharge> {

    private List<UserRecharge> result;

    @Override
    public List<UserRecharge> getList() {
        if (result == null) {
            return new ArrayList<UserRecharge>();
        }

        return result;
    }

}
