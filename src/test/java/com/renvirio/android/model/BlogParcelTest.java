/*
 * Parses model objects from JSON with ModelFactory, copies each through an Android Parcel with one
 * shared helper, and then checks only the copy, field by field, against the values the JSON set,
 * nested lists and objects included. A field that writeToParcel and the Creator handle in
 * different orders shows up as a wrong value on the copy. Robolectric supplies the Parcel so the
 * tests run on the JVM.
 */
package com.renvirio.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Posts, answers, questions and users survive the parcel their Creators read (as when put in an Intent). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlogParcelTest {

    @Test
    public void blogRoundTripsThroughParcel() {
        // The pic_text value is itself a JSON array held in a string, hence the doubled escapes;
        // it mixes a TEXT item with a PIC item that names pic p1 by id, the same id used in pics.
        Blog blog = ModelFactory.getInstance().create("{\"local_id\":\"b1\",\"title\":\"Bangkok\","
                + "\"pics\":[{\"id\":\"p1\",\"pic_big\":\"http://x/1.jpg\"}],\"video\":[],"
                + "\"pois\":[{\"id\":\"9\",\"name_cn\":\"大皇宫\",\"lat\":\"13.75\"}],"
                + "\"pic_text\":\"[{\\\"type\\\":\\\"TEXT\\\",\\\"value\\\":\\\"Hot\\\"},{\\\"type\\\":\\\"PIC\\\",\\\"id\\\":\\\"p1\\\"}]\","
                + "\"citys\":[{\"id\":3,\"city_name_cn\":\"曼谷\"}],\"categorys\":[{\"id\":4,\"category_cn\":\"美食\"}],"
                + "\"country_struct\":{\"id\":1,\"countryCode\":\"th\"},\"userinfo\":{\"id\":\"7\",\"nickname\":\"Ann\"},"
                + "\"cover_pic\":\"http://x/cover.jpg\",\"hide\":1}",
                Blog.class);

        Blog copy = roundTrip(blog, Blog.CREATOR);

        assertEquals("b1", copy.getId());
        assertEquals("http://x/1.jpg", copy.getPicInfos().get(0).getPicBig());
        // lat arrives as the string "13.75" and must come back as the double 13.75; a delta of 0
        // demands an exact match.
        assertEquals(13.75, copy.getPois().get(0).getLat(), 0);
        assertEquals("曼谷", copy.getCities().get(0).getCityNameCn());
        assertEquals("美食", copy.getTags().get(0).getCategoryCn());
        assertEquals("th", copy.getCountry().getCountryCode());
        assertEquals("Ann", copy.getUserInfo().getNickname());
        List<RichInfo> body = copy.getRichInfos();
        assertEquals(2, body.size());
        // The body keeps the JSON order, so index 1 is the PIC item, expected as a RichMediaInfo
        // whose picture carries id p1.
        assertEquals("p1", ((RichMediaInfo) body.get(1)).getPicInfo().getId());
        assertEquals("http://x/cover.jpg", copy.getCoverPic());
        assertEquals(1, copy.getHide());
    }

    @Test
    public void anAnswerKeepsItsPlaceVoiceAttachmentsAndQuestionThroughParcel() {
        // Nests a question, and a user inside that question, so the parcel must carry three levels
        // of objects; lat and lng arrive as strings but are read back as doubles.
        Answer answer = ModelFactory.getInstance().create("{\"answer_id\":\"a1\",\"answer_mode\":1,"
                + "\"audio\":{\"id\":\"v1\",\"url\":\"http://x/v1.amr\"},\"good_count\":4,\"bad_count\":1,"
                + "\"lat\":\"13.75\",\"lng\":\"100.5\",\"address\":\"Silom\",\"mark\":2,\"mark_hide\":1,\"is_fav\":1,"
                + "\"source\":{\"appid\":\"s1\"},\"cards\":[{\"id\":\"c1\"}],\"products\":[{\"id\":\"d1\"}],"
                + "\"hotel_products\":[{\"id\":\"h1\",\"grade\":\"5\"}],"
                + "\"Question_Info\":{\"question_id\":\"q1\",\"audio\":{\"id\":\"v2\"},\"type\":1,\"attr\":2,"
                + "\"belong\":\"t\",\"reply\":\"1\",\"status\":3,\"reward\":5,\"money\":300,\"platform\":\"ios\","
                + "\"lat\":\"13.7\",\"lng\":\"100.4\",\"userinfo\":{\"id\":\"7\",\"money\":50,\"level\":3,"
                + "\"answer_question_num\":6,\"user_num\":8,\"goods_id\":9}}}", Answer.class);

        Answer copy = roundTrip(answer, Answer.CREATOR);

        assertEquals(1, copy.getAnswerMode());
        assertEquals("http://x/v1.amr", copy.getAudioInfo().getUrl());
        assertEquals(4, copy.getGoodCount());
        assertEquals(1, copy.getBadCount());
        assertEquals(100.5, copy.getLng(), 0);
        assertEquals("Silom", copy.getAddress());
        assertEquals(2, copy.getMark());
        assertEquals(1, copy.getMarkHide());
        // is_fav is sent as 1 and read back as boolean true.
        assertTrue(copy.isFav());
        assertEquals("s1", copy.getSource().getAppId());
        assertEquals("c1", copy.getCards().get(0).getId());
        assertEquals("d1", copy.getProducts().get(0).getId());
        assertEquals("5", copy.getHotelProducts().get(0).getGrade());
        Question question = copy.getQuestion();
        assertEquals("v2", question.getAudioInfo().getId());
        assertEquals(1, question.getType());
        assertEquals(2, question.getAttr());
        assertEquals("t", question.getBelong());
        assertEquals("1", question.getReply());
        assertEquals(3, question.getStatus());
        assertEquals(5, question.getReward());
        assertEquals(300, question.getMoney());
        assertEquals("ios", question.getPlatform());
        assertEquals(13.7, question.getLat(), 0);
        // The asker sits two levels deep and is checked for the counters that the JSON sets only
        // on the question's userinfo.
        UserInfo asker = question.getUserInfo();
        assertEquals(50, asker.getMoney());
        assertEquals(3, asker.getLevel());
        assertEquals(6, asker.getAnswerQuestionNum());
        assertEquals(8, asker.getUserNum());
        assertEquals(9, asker.getGoodsId());
    }

    /**
     * Writes the model, rewinds and rebuilds it with the given Creator, so the result holds only
     * what writeToParcel wrote and the Creator read back; flag 0 asks for a plain write.
     */
    private static <T extends Parcelable> T roundTrip(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without rewinding to 0 the Creator
        // would start reading past everything written.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Returns the Parcel to Android's pool; the copy is already built and no longer needs the
        // buffer.
        parcel.recycle();
        return copy;
    }
}
