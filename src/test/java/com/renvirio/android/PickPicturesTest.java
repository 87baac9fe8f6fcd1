/*
 * Drives TGalleryActivity end to end against DeviceMedia, a content provider registered under the
 * media authority that lists files kept in a static list. Each test opens a screen through Looping
 * and reads the Intents it started from its shadow. It then writes the files a camera or cropper
 * would write and feeds the results back with receiveResult; the picked paths come back in the
 * result's "media_infos" list. setUp empties the list and registers the provider again, so ids
 * restart at 1 and file names at DCIM/0.jpg.
 */
package com.renvirio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.util.AppUtils;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A photo from the camera, cropped; pictures picked on the device, up to the maximum. */
@RunWith(RobolectricTestRunner.class)
public class PickPicturesTest {

    @Rule
    public final Looping looping = new Looping();

    /** The device's media store: its pictures; the camera app's insert adds one. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Shared by the provider and the tests: the entry at index i has media id i + 1 and the
         * file DCIM/i.jpg under external storage.
         */
        static final List<File> pictures = new ArrayList<File>();

        /**
         * Only names the file; nothing is written until a test calls write() on it.
         */
        static File add() {
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + pictures.size() + ".jpg");
            pictures.add(file);
            return file;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            add();
            // The id is the new size, so the first insert returns .../1 and the second .../2.
            return ContentUris.withAppendedId(uri, pictures.size());
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // A URI that is not for images ends the loop at once and gets an empty cursor.
            for (int i = 0; uri.getPath().contains("/images/") && i < pictures.size(); i++) {
                // A last segment of "media" lists every picture, while a numeric one matches a
                // single row. Example: .../images/media/2 returns only index 1.
                if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals("" + (i + 1))) {
                    Object[] row = new Object[columns.length];
                    for (int c = 0; c < columns.length; c++) {
                        // DATA gets the file path; every other requested column, including the id,
                        // gets i + 1.
                        row[c] = MediaStore.MediaColumns.DATA.equals(columns[c]) ? pictures.get(i).getPath() : i + 1;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Mounted external storage lets the gallery and the camera flow use Environment's
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTasks run on the calling thread, so gallery loads finish within the call that
        // starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The list is static, so the entries left by the previous test are dropped here.
        DeviceMedia.pictures.clear();
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");
    }

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few bytes, so the file exists and is not empty.
            out.write(new byte[] { 1, 2, 3 });
        }
        return file;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Looping.open(type, intent);
        // One more frame after the four that Looping.open runs, for the work the first layout
        // posts.
        Looping.frames(16);
        return activity;
    }

    /** Taps the select mark of the grid's cell (cell 0 is the camera). */
    private static void check(TGalleryActivity gallery, int cell) {
        GridView grid = (GridView) gallery.findViewById(R.id.gv_select_images);
        // getView returns a new cell that carries the adapter's listeners, so its mark can be
        // clicked without the grid having laid the cell out.
        grid.getAdapter().getView(cell, null, grid).findViewById(R.id.action_view).performClick();
        Looping.frames(16);
    }

    @Test
    public void aPhotoFromTheCameraIsCroppedAndHandedBack() throws Exception {
        // A plain Activity acts as the screen that asks for a picture; only the Intents it starts
        // are used.
        Activity profile = open(Activity.class, null);
        // With true, the test expects a crop step after the camera; the next test passes false and
        // gets the camera's picture back with no crop.
        AppUtils.openSingleImagePicker(profile, 0, true);
        TGalleryActivity gallery = open(TGalleryActivity.class, shadowOf(profile).getNextStartedActivity());
        ShadowActivity shadow = shadowOf(gallery);

        // The gallery opened the camera as its first request, and its EXTRA_OUTPUT came from
        // DeviceMedia.insert, which is why pictures.get(0) exists.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writing that file plays the camera saving its photo; the result carries no data, as when
        // the camera uses the output it was given.
        write(DeviceMedia.pictures.get(0));
        shadow.receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The cropper reads the camera's output and writes to its own output URI, which the test
        // fills next.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(cropped.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<MediaInfo> picked = shadow.getResultIntent().getParcelableArrayListExtra("media_infos");
        assertEquals(cropped.getPath(), picked.get(0).getPath());
        // Once it has handed back its result, the gallery finishes itself.
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aPhotoFromACameraThatKeepsItsOwnFileIsHandedBack() throws Exception {
        Activity profile = open(Activity.class, null);
        AppUtils.openSingleImagePicker(profile, 0, false);
        TGalleryActivity gallery = open(TGalleryActivity.class, shadowOf(profile).getNextStartedActivity());
        ShadowActivity shadow = shadowOf(gallery);

        // the camera leaves the file it was given empty and hands back the picture it saved itself
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        // add() makes index 1, whose media id is 2, so the URI returned below matches it in query
        // while index 0 stays empty.
        File own = write(DeviceMedia.add());
        shadow.receiveResult(camera, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2)));

        List<MediaInfo> picked = shadow.getResultIntent().getParcelableArrayListExtra("media_infos");
        assertEquals(own.getPath(), picked.get(0).getPath());
    }

    @Test
    public void aPhotoFromTheGridsCameraIsHandedBackWhenTheGalleryWasRebuiltMeanwhile() throws Exception {
        Activity post = open(Activity.class, null);
        // as the post composer asks for one photo from the camera
        AppUtils.openMultiImagePicker(post, 203, 1, false, true);
        // openMultiImagePicker starts the gallery with a plain startActivity, which is read back
        // here from the post screen's shadow.
        Intent asked = shadowOf(post).getNextStartedActivity();
        ActivityController<TGalleryActivity> first = Looping.start(TGalleryActivity.class, asked);
        Looping.frames(16);
        GridView grid = (GridView) first.get().findViewById(R.id.gv_select_images);
        // Cell 0 is the camera cell, and clicking the cell itself (not its mark) launches the
        // capture Intent.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent camera = shadowOf(first.get()).getNextStartedActivityForResult().intent;

        // while the camera is in front, the system drops the gallery and rebuilds it from its saved state
        Bundle saved = new Bundle();
        // saveInstanceState runs before destroy, so the bundle holds what the gallery keeps across
        // the rebuild, including where the camera writes.
        first.pause().stop().saveInstanceState(saved).destroy();
        // The new gallery gets the same Intent and the saved bundle, and goes through the
        // lifecycle steps Android uses to restore an activity.
        TGalleryActivity gallery = Robolectric.buildActivity(TGalleryActivity.class, asked).create(saved).start()
                .restoreInstanceState(saved).postCreate(saved).resume().get();
        Looping.frames(16);

        // The restored gallery must still know this path, which the first instance got from
        // insert.
        write(DeviceMedia.pictures.get(0));
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);
        List<MediaInfo> picked = shadowOf(gallery).getResultIntent().getParcelableArrayListExtra("media_infos");
        assertEquals(DeviceMedia.pictures.get(0).getPath(), picked.get(0).getPath());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void picturesPickedOnTheDeviceGoBackToThePost() throws Exception {
        // The composer needs a logged-in user, registered on the server that Looping's before()
        // started.
        LoginUser.setUser(app, RenvirioApi.registerByEmail(app, "p@example.com", "secret1", "p").getUserinfo());
        ArrayList<MediaInfo> seven = new ArrayList<MediaInfo>();
        // Seven pictures are already in the post and two more are added on the device, so the
        // store holds nine pictures in all.
        for (int i = 0; i < 7; i++) {
            MediaInfo media = new MediaInfo();
            media.setPath(write(DeviceMedia.add()).getPath());
            seven.add(media);
        }
        write(DeviceMedia.add());
        write(DeviceMedia.add());
        SendBlogActivity post = open(SendBlogActivity.class, new Intent(app, SendBlogActivity.class)
                .putExtra("composer_type", ComposerType.SEND_BLOG.getCode()).putParcelableArrayListExtra("media_infos", seven));

        // send_blog_add_video opens the gallery for a result, and the Intent is read back to build
        // the gallery.
        post.findViewById(R.id.send_blog_add_video).performClick();
        Intent asked = shadowOf(post).getNextStartedActivityForResult().intent;
        TGalleryActivity gallery = open(TGalleryActivity.class, asked);
        check(gallery, 1);
        check(gallery, 2);
        gallery.findViewById(R.id.lt_right).performClick();

        // The gallery's result is handed to the post by hand, as Android would do when the gallery
        // returns.
        shadowOf(post).receiveResult(asked, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // The seven kept pictures plus the two picked.
        assertEquals(9, post.composer.getMediaInfos().size());
    }

    @Test
    public void noMoreThanTheMaximumIsPickedForANewPost() throws Exception {
        // Ten pictures, one more than the limit.
        for (int i = 0; i < 10; i++) {
            write(DeviceMedia.add());
        }
        // as the blog tab opens it: no max_count, so the composer's limit of 9
        TGalleryActivity gallery = open(TGalleryActivity.class, new Intent(app, TGalleryActivity.class).putExtra("type", 2));
        // The tenth tap is refused with the toast, and the counter stays at nine of nine.
        for (int cell = 1; cell <= 10; cell++) {
            check(gallery, cell);
        }
        assertEquals("You can pick at most 9 pictures", ShadowToast.getTextOfLatestToast());
        assertEquals("Done (9/9)", ((TextView) gallery.findViewById(R.id.tv_right)).getText().toString());

        gallery.findViewById(R.id.lt_right).performClick();
        // Opened with type 2 and no caller, Done starts the composer directly instead of returning
        // a result.
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SendBlogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getParcelableArrayListExtra("media_infos").size());
    }
}
