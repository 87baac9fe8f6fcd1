/*
 * Calls RenvirioApi (and HttpHelper for a raw read) with the plain Application as context and
 * checks the parsed results. Each test registers the same user when it needs one. The cases cover
 * a GET of seeded cities, a POST with null arguments, a file upload read back through its served
 * URL, and a login that fails with an error message.
 */
package com.renvirio.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.renvirio.android.Looping;
import com.renvirio.android.model.CityList;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.model.UserInfoResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** RenvirioApi and HttpHelper against the server replacement, reached through the JVM proxy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RenvirioApiTest {

    @Rule
    public final Looping looping = new Looping();

    private Context context;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
    }

    private UserInfo register() throws IOException {
        // The password goes in as given, unhashed, and the failing login test compares against
        // this value.
        return RenvirioApi.registerByEmail(context, "ann@example.com", "secret", "Ann").getUserinfo();
    }

    @Test
    public void getReadsTheSeededCities() throws IOException {
        // The seeded data has three cities for this code, and Bangkok comes first.
        CityList cities = RenvirioApi.getCities(context, "th");

        assertTrue(cities.isSuccessful());
        assertEquals("Bangkok", cities.getList().get(0).getCityNameEn());
        assertEquals(3, cities.getList().size());
    }

    @Test
    public void postDropsANullValue() throws IOException {
        UserInfo ann = register();

        // Only the non-null arguments change the user: the nickname from registration must
        // survive, while the location becomes Bangkok.
        UserInfoResult result = RenvirioApi.updateUserInfo(context, ann.getId(), null, "f",
                "Bangkok", null, null, null, null);

        assertTrue(result.isSuccessful());
        assertEquals("Ann", result.getUserinfo().getNickname());
        assertEquals("Bangkok", result.getUserinfo().getLocation());
    }

    @Test
    public void uploadedFileIsServedBack() throws IOException {
        // The avatar is plain text in a .jpg file, so reading it back byte for byte shows the
        // server stores and serves it unchanged.
        File avatar = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write("not really a jpeg".getBytes("UTF-8"));
        }

        UserInfoResult result = RenvirioApi.updateUserAvatar(context, register().getId(),
                avatar.getPath());

        assertTrue(result.isSuccessful());
        // HttpHelper.request fetches the avatar URL the update returned and gives the body as a
        // string.
        assertEquals("not really a jpeg",
                HttpHelper.request(context, result.getUserinfo().getAvatar()));
    }

    @Test
    public void wrongPasswordGetsTheErrorRetcode() throws IOException {
        register();

        // "wrong" differs from the registered "secret", so the server must refuse the login with
        // its error message.
        UserInfoResult result = RenvirioApi.loginByEmail(context, "ann@example.com", "wrong");

        assertFalse(result.isSuccessful());
        assertEquals("wrong email or password", result.getMessage());
    }
}
