/*
 * Builds a Blog from JSON through ModelFactory, writes it into an Android Parcel, rewinds it and
 * reads it back with Blog.CREATOR, then checks one value from each nested part: pictures, places,
 * cities, tags, country, user and the rich body. Robolectric's runner is what lets Parcel work off
 * a device.
 */
package com.renvirio.android.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A post with nested lists survives the parcel its Creator reads (as when it is put in an Intent). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlogParcelTest {

    @Test
    public void blogRoundTripsThroughParcel() {
        // pic_text is itself a JSON string holding a two-entry array: a TEXT entry and a PIC entry
        // whose id p1 matches the picture in pics. The body assertions below rely on that pairing.
        Blog blog = ModelFactory.getInstance().create("{\"local_id\":\"b1\",\"title\":\"Bangkok\","
                + "\"pics\":[{\"id\":\"p1\",\"pic_big\":\"http://x/1.jpg\"}],\"video\":[],"
                + "\"pois\":[{\"id\":\"9\",\"name_cn\":\"大皇宫\",\"lat\":\"13.75\"}],"
                + "\"pic_text\":\"[{\\\"type\\\":\\\"TEXT\\\",\\\"value\\\":\\\"Hot\\\"},{\\\"type\\\":\\\"PIC\\\",\\\"id\\\":\\\"p1\\\"}]\","
                + "\"citys\":[{\"id\":3,\"city_name_cn\":\"曼谷\"}],\"categorys\":[{\"id\":4,\"category_cn\":\"美食\"}],"
                + "\"country_struct\":{\"id\":1,\"countryCode\":\"th\"},\"userinfo\":{\"id\":\"7\",\"nickname\":\"Ann\"}}",
                Blog.class);

        Parcel parcel = Parcel.obtain();
        blog.writeToParcel(parcel, 0);
        // Reading starts at the current position, so without rewinding to 0 the Creator would read
        // past the written data.
        parcel.setDataPosition(0);
        Blog copy = Blog.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("b1", copy.getId());
        assertEquals("http://x/1.jpg", copy.getPicInfos().get(0).getPicBig());
        // lat arrives as the string "13.75" and is compared as a number with zero tolerance.
        assertEquals(13.75, copy.getPois().get(0).getLat(), 0);
        assertEquals("曼谷", copy.getCities().get(0).getCityNameCn());
        assertEquals("美食", copy.getTags().get(0).getCategoryCn());
        assertEquals("th", copy.getCountry().getCountryCode());
        assertEquals("Ann", copy.getUserInfo().getNickname());
        List<RichInfo> body = copy.getRichInfos();
        assertEquals(2, body.size());
        // Entry 1 is the PIC entry. Casting it to RichMediaInfo and reading its picture id p1
        // checks that the link from the body to its picture survives the parcel.
        assertEquals("p1", ((RichMediaInfo) body.get(1)).getPicInfo().getId());
    }
}
