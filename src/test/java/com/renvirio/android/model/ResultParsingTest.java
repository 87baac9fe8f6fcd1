/*
 * Feeds short JSON replies to ModelFactory.create and checks how the result types parse them. A
 * retcode of "success" makes isSuccessful true, and the message field can hold text or, for
 * UserInfoResult, a user object. A list result without its list yields an empty list, and text
 * that isn't JSON yields null.
 */
package com.renvirio.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The parsing rules the jobs rest on: retcode decides success, a missing list reads as empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultParsingTest {

    /**
     * One factory instance serves every test in the class.
     */
    private final ModelFactory factory = ModelFactory.getInstance();

    @Test
    public void successfulResultCarriesItsValues() {
        PointsResult result = factory.create(
                "{\"retcode\":\"success\",\"message\":\"Done\",\"points\":3,\"gold\":5}", PointsResult.class);
        assertTrue(result.isSuccessful());
        assertEquals("Done", result.getMessage());
        assertEquals(5, result.getGold());
    }

    @Test
    public void userResultReadsTheUserFromMessageOnSuccessAndTheTextOnError() {
        // Here message is an object, which is read as the user on success.
        UserInfoResult ok = factory.create(
                "{\"retcode\":\"success\",\"message\":{\"id\":\"7\",\"nickname\":\"Ann\"}}", UserInfoResult.class);
        assertTrue(ok.isSuccessful());
        assertEquals("Ann", ok.getUserinfo().getNickname());

        // On failure the same field is plain text, so getMessage returns it and getUserinfo stays
        // null.
        UserInfoResult error = factory.create(
                "{\"retcode\":\"fail\",\"message\":\"Wrong password\"}", UserInfoResult.class);
        assertFalse(error.isSuccessful());
        assertEquals("Wrong password", error.getMessage());
        assertNull(error.getUserinfo());
    }

    @Test
    public void listResultWithoutItsListIsEmpty() {
        BlogList list = factory.create("{\"retcode\":\"success\"}", BlogList.class);
        assertTrue(list.isSuccessful());
        assertTrue(list.getList().isEmpty());
        // Unparseable input gives null rather than an exception, so callers of create must check
        // for null.
        assertNull(factory.create("not json", BlogList.class));
    }
}
