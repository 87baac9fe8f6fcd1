/*
 * Exposes the SystemMessage list held in result; getList returns a new empty list instead of null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageList extends ListBean<SystemMessage> {

    private List<SystemMessage> result;
    
    
    @Override
    public List<SystemMessage> getList() {
        if (result == null) {
            return new ArrayList<SystemMessage>();
        } else {
            return result;
        }
    }
}
