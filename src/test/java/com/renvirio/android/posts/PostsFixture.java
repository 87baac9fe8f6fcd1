/*
 * Supplies the post tests with users registered through RenvirioApi, a login that also sets the
 * country, and a post built from uploaded picture and video files with a JSON body. waitFor runs
 * the main looper through Looping until a condition holds. settle instead runs a fixed 1000
 * frames.
 */
package com.renvirio.android.posts;

import android.content.Context;

import com.renvirio.android.Looping;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * What the post tests share: a user made through the app's API, Thailand chosen, a post with two
 * pictures, a place and a video, and waiting for AsyncTasks.
 */
final class PostsFixture {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static UserInfo register(String name) throws Exception {
        return RenvirioApi.registerByEmail(app(), name + "@example.com", "secret1", name).getUserinfo();
    }

    static void login(UserInfo user) {
        LoginUser.setUser(app(), user);
        // Every login resets the country to Thailand.
        LoginUser.setCountry(app(), Country.getThailaid());
    }

    /** A small picture file (40x30), as the camera or gallery would hand over. */
    static File file(String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        // ImageIO writes a real PNG whatever the file's extension says, so the same 40x30 image
        // also serves as "c.mp4" for the video upload.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30,
                java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsoluteFile();
    }

    /** A post by the user given: picture, text, picture, place, video. */
    static Blog post(UserInfo user, String title) throws Exception {
        String pic1 = RenvirioApi.addLocalPic(app(), file("a.jpg").getPath()).getId();
        String pic2 = RenvirioApi.addLocalPic(app(), file("b.jpg").getPath()).getId();
        String video = RenvirioApi.uploadVideo(app(), file("c.mp4").getPath()).getId();
        // The body lists the items in the order the detail screen shows them, with the uploaded
        // ids filled in. "p1" is the same place id that is sent as the post's place.
        String body = "[{\"type\":\"PIC\",\"id\":\"" + pic1 + "\"},{\"type\":\"TEXT\",\"value\":\"First day\"},"
                + "{\"type\":\"PIC\",\"id\":\"" + pic2 + "\"},{\"type\":\"POI\",\"id\":\"p1\"},"
                + "{\"type\":\"VIDEO\",\"id\":\"" + video + "\"}]";
        // The pictures are sent as one comma-joined id list, for example the two ids with a comma
        // between them.
        return RenvirioApi.sendLocal(app(), user.getId(), "", title, "Temples and food", pic1 + "," + pic2,
                "p1", video, body, "泰国", "", "").getBlog();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        Looping.settle(done::getAsBoolean);
    }

    /** Lets the tasks started so far finish. */
    static void settle() throws InterruptedException {
        Looping.frames(1000);
    }

    private PostsFixture() {
    }
}
