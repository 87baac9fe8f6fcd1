/*
 * Callback that receives CityListTask's CityList, which is null when loading fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.CityList;

public interface CityListListener {

    public void onResult(CityList result);
}
