/*
 * List bean of received service recharges. getList never returns null and creates a new empty list
 * on each call while result is unset.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class ReceivedServiceRechargeList extends ListBean<ReceivedServiceRecharge> {

    private List<ReceivedServiceRecharge> result;

    @Override
    public List<ReceivedServiceRecharge> getList() {
        if (result == null) {
            return new ArrayList<ReceivedServiceRecharge>();
        }

        return result;
    }

}
