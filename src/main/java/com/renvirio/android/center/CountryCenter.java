/*
 * Returns the cached country list immediately, then asks the server through CurrentCountryTask
 * and, when that succeeds, rewrites the stored countries on a background thread. A
 * CountryListListener receives the database list first and the network result later.
 */
package com.renvirio.android.center;

import android.content.Context;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.db.CountryDao;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.CountryList;
import com.renvirio.android.task.CurrentCountryTask;

import java.util.List;

public class CountryCenter {

    private static CountryCenter sInstance = null;

    private CountryCenter() {
        super();
    }

    /**
     * Lazily builds the one shared instance under the class lock.
     */
    public static synchronized CountryCenter getInstance() {
        if (sInstance == null) {
            sInstance = new CountryCenter();
        }

        return sInstance;
    }

    public void getCountries(final Context context, final CountryListListener listener) {

        // Read synchronously on the calling thread, so the listener gets cached data before the
        // request is even sent.
        List<Country> countries = CountryDao.get(context);
        if (listener != null) {
            listener.onDatabaseResult(countries);
        }

        new CurrentCountryTask(RenvirioApplication.mContext, new CurrentCountryTask.CurrentCountryTaskResult() {

            @Override
            public void onTaskResult(CountryList result) {
                if (listener != null) {
                    listener.onNetResult(result);
                    saveCountriesToDatabase(result);
                }
            }
        }).execute();
    }

    private void saveCountriesToDatabase(CountryList countryList) {
        if (countryList != null && countryList.isSuccessful()) {
            final List<Country> countries = countryList.getList();
            new Thread(new Runnable() {

                @Override
                public void run() {

                    // Deletion runs before insertion; a successful but empty list skips the
                    // insert, so only the delete takes effect.
                    CountryDao.delete(RenvirioApplication.mContext);
                    if (!countries.isEmpty()) {
                        CountryDao.insert(RenvirioApplication.mContext, countries);
                    }
                }
            }).start();
        }
    }

    public interface CountryListListener {
        void onNetResult(CountryList result);

        void onDatabaseResult(List<Country> countries);
    }
}
