/*
 * Callback for GrouponListTask; receives null when its request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.GrouponList;

public interface GrouponListListener {

    public void onGrouponListLoaded(GrouponList result);

}
