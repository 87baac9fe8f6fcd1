/*
 * Returns cached cities for a country code straight away, then fetches the list from the network
 * and, on success, replaces the stored cities on a background thread. Results reach the caller
 * through a CityListListener, database first.
 */
package com.renvirio.android.center;

import android.content.Context;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.db.CityDao;
import com.renvirio.android.model.City;
import com.renvirio.android.model.CityList;
import com.renvirio.android.task.CityTask;

import java.util.List;

public class CityCenter {

    private static CityCenter sInstance = null;

    private CityCenter() {
        super();
    }

    /**
     * Lazily builds the one shared instance under the class lock.
     */
    public static synchronized CityCenter getInstance() {
        if (sInstance == null) {
            sInstance = new CityCenter();
        }

        return sInstance;
    }

    public void getCities(final Context context, final String countryCode,
            final CityListListener listener) {

        // Runs the database read on the calling thread, before the network task is started.
        List<City> cities = CityDao.get(context, countryCode);
        if (listener != null) {
            listener.onDatabaseResult(cities);
        }

        new CityTask(RenvirioApplication.mContext, countryCode, new CityTask.CityTaskResult() {

            @Override
            public void onTaskResult(CityList result) {
                if (listener != null) {
                    listener.onNetResult(result);
                    saveCitiesToDatabase(result);
                }
            }
        }).execute();
    }

    /**
     * Ignores null or unsuccessful results; the delete is passed the new list, and an empty list
     * skips the insert.
     */
    private void saveCitiesToDatabase(CityList cityList) {
        if (cityList != null && cityList.isSuccessful()) {
            final List<City> cities = cityList.getList();
            new Thread(new Runnable() {

                @Override
                public void run() {

                    CityDao.delete(RenvirioApplication.mContext, cities);
                    if (!cities.isEmpty()) {
                        CityDao.insert(RenvirioApplication.mContext, cities);
                    }
                }
            }).start();
        }
    }

    public interface CityListListener {
        void onNetResult(CityList result);

        void onDatabaseResult(List<City> cities);
    }
}
