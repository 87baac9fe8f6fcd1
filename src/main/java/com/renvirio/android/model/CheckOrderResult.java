/*
 * Read-only holder whose getGroup returns the order's group, null when none was set.
 */
package com.renvirio.android.model;

/**
 * The state of a paid order; on success it names the chat group of the order.
 */
public class CheckOrderResult extends ResultBean {

    private Group group;

    public Group getGroup() {
        return group;
    }
}
