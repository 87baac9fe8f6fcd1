/*
 * Saves one City parsed from JSON through CityDao, reads it back by id and by country code, then
 * checks the version of the database behind RenvirioSQLiteOpenHelper. Id 3 is looked up as the
 * string "3", and the country list for "th" must contain an object equal to the saved one.
 */
package com.renvirio.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.renvirio.android.database.CityDao;
import com.renvirio.android.model.City;
import com.renvirio.android.model.ModelFactory;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A database/ DAO writes and reads renvirio.db through the one helper, RenvirioSQLiteOpenHelper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityDaoTest {

    @Test
    public void citiesSavedAreLoadedByIdAndCountry() {
        Context context = RuntimeEnvironment.getApplication();
        City city = ModelFactory.getInstance().create(
                "{\"id\":3,\"country_code\":\"th\",\"city_name_cn\":\"曼谷\",\"city_lat\":\"13.7\"}", City.class);

        CityDao.saveCities(context, Arrays.asList(city));

        List<City> byId = CityDao.loadCitiesByIds(context, Arrays.asList("3"));
        assertEquals("曼谷", byId.get(0).getCityNameCn());
        // city_lat is a string in the JSON but comes back as a number, compared with zero
        // tolerance.
        assertEquals(13.7, byId.get(0).getCityLat(), 0);
        assertTrue(CityDao.loadCities(context, "th").contains(city));
        assertEquals(31, RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase().getVersion());
    }
}
