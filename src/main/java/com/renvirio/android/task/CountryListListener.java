/*
 * Callback that receives CountryListTask's CountryList, which is null when loading fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.CountryList;

public interface CountryListListener {

    public void onResult(CountryList result);
}
