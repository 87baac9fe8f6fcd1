/*
 * Drives the post composer, SendBlogActivity, from its screens through the server and back into
 * the lists that read what it sent. Tests open screens through Looping, move between them by
 * reading started Intents from shadows and passing results back with receiveResult, and run
 * SendIntentService on the test thread through send(). Published posts are read back with
 * getLocalBlogs on page 1, and failed sends are read from DataCacheManager's drafts, where they
 * carry state 2. DeviceMedia gives the gallery one picture and one video, and the latest, rows,
 * title and shown helpers read the main screen's feed and find the views on screen.
 */
package com.renvirio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.mobeta.android.dslv.DragSortListView;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.fragment.BlogListFragment;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Identity;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.question.DataCacheManager;
import com.renvirio.android.view.CityItemView;
import com.renvirio.android.view.PoiItemView;
import com.renvirio.android.view.SendBlogPoiItemView;
import com.renvirio.android.view.SendBlogVideoItemView;
import com.renvirio.server.RenvirioServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Write a post from the gallery's pictures and video, drag its media, publish it; a
 * failed send is kept as a draft, which the draft list reopens and deletes. The preview,
 * under its title bar, publishes; a post with a picture, a video and a place written from tab 1 shows
 * in its feed; a failed send shows in Latest and is sent again from there. Each row's Delete
 * stands beside what it deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class SendBlogTest {

    @Rule
    public final Looping looping = new Looping();

    private final Context app = RuntimeEnvironment.getApplication();
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        // The rule's before() runs ahead of @Before, so the server is already up for this
        // registration.
        user = RenvirioApi.registerByEmail(app, "writer@example.com", "secret1", "writer").getUserinfo();
        // Every test writes as this user, and drafts are looked up by its id.
        LoginUser.setUser(app, user);
        LoginUser.setCountry(app, Country.getThailaid());
    }

    private MediaInfo media(String id, int type) throws Exception {
        // Type 0 gives a picture (.jpg); any other type gives a video (.mp4).
        File f = new File(app.getCacheDir(), id + (type == 0 ? ".jpg" : ".mp4"));
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The id's bytes make each file non-empty and different from the others.
            out.write(id.getBytes("UTF-8"));
        }
        MediaInfo m = new MediaInfo();
        m.setId(id);
        m.setType(type);
        m.setPath(f.getAbsolutePath());
        return m;
    }

    /** The composer as the gallery (type 2) opens it with the media picked, the first as the cover. */
    private SendBlogActivity write(MediaInfo... medias) {
        ArrayList<MediaInfo> list = new ArrayList<MediaInfo>();
        for (MediaInfo m : medias) {
            list.add(m);
        }
        Intent intent = new Intent(app, SendBlogActivity.class)
                .putExtra("composer_type", ComposerType.SEND_BLOG.getCode())
                .putParcelableArrayListExtra("media_infos", list);
        SendBlogActivity activity = Looping.open(SendBlogActivity.class, intent);
        ((EditText) activity.findViewById(R.id.send_blog_title)).setText("Chiang Mai");
        ((EditText) activity.findViewById(R.id.send_content)).setText("Markets and temples");
        return activity;
    }

    /** Publishes and runs the send service the composer starts. */
    private void publish(SendBlogActivity activity) {
        activity.findViewById(R.id.send_blog_publish).performClick();
        // The composer starts the service rather than sending on its own, and the test runs that
        // service.
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SendIntentService.class.getName(), service.getComponent().getClassName());
        send(service);
    }

    /** Runs the send service as Android would for the Intent started (created without the controller's idle()). */
    private static void send(Intent service) {
        // The service is only built, not created through the controller, so the controller's
        // idle() never runs.
        SendIntentService sender = Robolectric.buildIntentService(SendIntentService.class, service).get();
        // onCreate and then onHandleIntent run on the test thread, as IntentService would run them
        // on its worker, so the send is over when this returns.
        sender.onCreate();
        sender.onHandleIntent(service);
        // Seven frames for the results that the send posts to the main looper.
        Looping.frames(100);
    }

    @Test
    public void publishKeepsTheDraggedOrder() throws Exception {
        SendBlogActivity activity = write(media("v", 1), media("a", 0), media("b", 0));
        // the video is the cover; the rows under it are a, b: a is dragged below b
        DragSortListView list = (DragSortListView) activity.findViewById(R.id.send_blog_list);
        // The drop listener is read from the list's private field and called as a finished drag
        // would call it; moving row 0 to row 1 puts a below b.
        DragSortListView.DropListener drop = ReflectionHelpers.getField(list, "mDropListener");
        drop.drop(0, 1);
        publish(activity);
        assertTrue(activity.isFinishing());

        // Page 1 of the posts the server keeps under this country name.
        List<Blog> blogs = RenvirioApi.getLocalBlogs(app, null, "泰国", 1).getList();
        assertEquals(1, blogs.size());
        List<RichInfo> body = blogs.get(0).getRichInfos();
        assertEquals(RichInfo.Type.VIDEO, body.get(0).getType());
        // The cover video comes first, then the pictures in their dragged order.
        assertTrue(((RichMediaInfo) body.get(1)).getPicInfo().getPic().endsWith("b.jpg"));
        assertTrue(((RichMediaInfo) body.get(2)).getPicInfo().getPic().endsWith("a.jpg"));
    }

    @Test
    public void thePreviewShowsThePostUnderItsTitleBarAndPublishesIt() throws Exception {
        SendBlogActivity activity = write(media("a", 0));
        // send_blog_draft opens the preview for a result.
        activity.findViewById(R.id.send_blog_draft).performClick();
        Intent ask = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        BlogPreviewActivity preview = Looping.open(BlogPreviewActivity.class, ask);
        int[] bar = new int[2];
        int[] list = new int[2];
        preview.findViewById(R.id.title_bar).getLocationInWindow(bar);
        preview.findViewById(R.id.list).getLocationInWindow(list);
        // The title bar's y in the window is smaller than the list's, so the list starts under the
        // bar.
        assertTrue(bar[1] < list[1]);
        assertEquals("Chiang Mai", ((android.widget.TextView) preview.findViewById(R.id.list)
                .findViewById(R.id.title_view)).getText().toString());

        // lt_right publishes from the preview; its result is then passed back to the composer,
        // which finishes.
        preview.findViewById(R.id.lt_right).performClick();
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        send(service);
        Shadows.shadowOf(activity).receiveResult(ask, Shadows.shadowOf(preview).getResultCode(), null);
        assertTrue(activity.isFinishing());
        assertEquals("Chiang Mai", RenvirioApi.getLocalBlogs(app, null, "泰国", 1).getList().get(0).getTitle());
    }

    @Test
    public void aFailedSendIsKeptAsADraftThatTheDraftListReopensAndDeletes() throws Exception {
        MediaInfo gone = media("d", 0);
        SendBlogActivity activity = write(gone);
        // The file is deleted after the composer has taken its path, so the upload fails at send
        // time.
        new File(gone.getPath()).delete();
        publish(activity);

        List<BaseComposer> drafts = DataCacheManager.getInstance().getDrafts(app, ComposerType.SEND_BLOG,
                user.getId());
        assertEquals(1, drafts.size());
        // The failed send leaves one draft in state 2 and no post on the server.
        assertEquals(2, drafts.get(0).getState());
        assertEquals(0, RenvirioApi.getLocalBlogs(app, null, "泰国", 1).getList().size());

        DraftListActivity draftList = Looping.open(DraftListActivity.class);
        ListView rows = (ListView) draftList.findViewById(R.id.list_view);
        // The list's adapter wraps the drafts with header and footer views, so the wrapped count
        // is the drafts alone.
        assertEquals(1, ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        // Clicking the row reopens the composer with the draft passed as its "composer" extra.
        rows.performItemClick(row, 0, 0);
        Intent reopen = Shadows.shadowOf(draftList).getNextStartedActivity();
        assertEquals(SendBlogActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("Chiang Mai", ((com.renvirio.android.composer.SendBlogComposer) reopen
                .getParcelableExtra("composer")).getTitle());

        // draft_delete_button on the same row view removes the draft from both the list and the
        // cache.
        row.findViewById(R.id.draft_delete_button).performClick();
        Looping.frames(100);
        assertEquals(0, ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(0, DataCacheManager.getInstance().getDrafts(app, ComposerType.SEND_BLOG, user.getId())
                .size());
    }

    /** The device's media store as the gallery reads it: a picture, then an older video. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * A test sets these before registering the provider, and query reads whichever files are
         * current.
         */
        static File picture;
        static File video;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // An image URI gets the picture and any other URI the video, so every query returns
            // exactly one row.
            File file = uri.getPath().contains("/images/") ? picture : video;
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = MediaStore.MediaColumns.DATA.equals(columns[c]) ? file.getPath()
                        : MediaStore.MediaColumns.DATE_ADDED.equals(columns[c]) ? (file == picture ? 2 : 1) : 1;
            }
            cursor.addRow(row);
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
        public Uri insert(Uri uri, ContentValues values) {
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

    /** The main screen as the start chain opens it, on tab 1 (posts). */
    private static MainActivity postsTab() {
        MainActivity main = Looping.open(MainActivity.class);
        // find_layout switches to tab 1, whose Latest page is added later, so the method waits for
        // it.
        main.findViewById(R.id.find_layout).performClick();
        Looping.waitUntil(() -> latest(main) != null);
        return main;
    }

    /** Tab 1's Latest list, once its page is added. */
    private static ListView latest(MainActivity main) {
        List<Fragment> pages = main.getBlogFragment().getChildFragmentManager().getFragments();
        // getFragments may return null or hold null slots, and both are skipped.
        for (int i = 0; pages != null && i < pages.size(); i++) {
            // The class must match exactly, so subclasses of BlogListFragment are passed over.
            if (pages.get(i) != null && pages.get(i).getClass() == BlogListFragment.class) {
                return (ListView) pages.get(i).getView().findViewById(R.id.list);
            }
        }
        // This stays null until the page and its view exist; callers poll it through waitUntil.
        return null;
    }

    private static int rows(ListView list) {
        // Counts posts only, leaving out the header and footer views.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static String title(ListView list, int row) {
        // Adapter positions include header views, so the row index is shifted by their count.
        View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((android.widget.TextView) view.findViewById(R.id.title_view)).getText().toString();
    }

    /** The shown views of this type under root. */
    private static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // isShown needs the view and all its ancestors to be visible, and the root itself is
        // counted too.
        if (type.isInstance(root) && root.isShown()) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPostWithAPictureAVideoAndAPlaceIsWrittenFromTabOneAndShowsInItsFeed() throws Exception {
        // places are offered to experts
        RenvirioServer.setIdentity(user.getId(), Identity.COUNTRY_DAREN.getValue());
        user.setIdentity(Identity.COUNTRY_DAREN.getValue());
        LoginUser.setUser(app, user);
        // Mounted storage and the registered provider let the gallery list the two files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeviceMedia.picture = new File(media("pic", 0).getPath());
        DeviceMedia.video = new File(media("clip", 1).getPath());
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");

        MainActivity main = postsTab();
        // lt_right on the posts tab opens the gallery with a plain startActivity.
        main.getBlogFragment().getView().findViewById(R.id.lt_right).performClick();
        TGalleryActivity gallery = Looping.open(TGalleryActivity.class, next(main));
        GridView grid = (GridView) gallery.findViewById(R.id.gv_select_images);
        // Once loading ends there are three cells: the camera cell, the picture and the video.
        Looping.waitUntil(() -> grid.getAdapter().getCount() == 3);
        // cell 0 is the camera; the picture, then the video
        for (int cell = 1; cell <= 2; cell++) {
            grid.getAdapter().getView(cell, null, grid).findViewById(R.id.action_view).performClick();
        }
        // Done starts the composer with what was picked, and next(gallery) reads that Intent.
        gallery.findViewById(R.id.lt_right).performClick();
        SendBlogActivity post = Looping.open(SendBlogActivity.class, next(gallery));
        ((EditText) post.findViewById(R.id.send_blog_title)).setText("Chiang Mai");
        ((EditText) post.findViewById(R.id.send_content)).setText("Markets and temples");

        // the place: its picker asks for the city first
        post.findViewById(R.id.send_blog_bind_blog).performClick();
        Intent askPlaces = Shadows.shadowOf(post).getNextStartedActivityForResult().intent;
        PoiListActivity places = Looping.open(PoiListActivity.class, askPlaces);
        Intent askCity = Shadows.shadowOf(places).getNextStartedActivityForResult().intent;
        CitySelectActivity cities = Looping.open(CitySelectActivity.class, askCity);
        View cityRoot = cities.getWindow().getDecorView();
        // Waits until at least three city rows are shown before looking for the wanted name.
        Looping.waitUntil(() -> shown(cityRoot, CityItemView.class).size() >= 3);
        for (CityItemView row : shown(cityRoot, CityItemView.class)) {
            // The first shown row whose name contains this text is the one chosen.
            if (((android.widget.TextView) row.findViewById(R.id.name_view)).getText().toString().contains("曼谷")) {
                row.performClick();
                break;
            }
        }
        // The chosen city goes back to the place list, which then loads its places.
        Shadows.shadowOf(places).receiveResult(askCity, Shadows.shadowOf(cities).getResultCode(),
                Shadows.shadowOf(cities).getResultIntent());
        View placeRoot = places.getWindow().getDecorView();
        Looping.waitUntil(() -> shown(placeRoot, PoiItemView.class).size() == 1);
        // modify_item selects the one place, and the count view in the bottom bar returns the
        // selection.
        shown(placeRoot, PoiItemView.class).get(0).findViewById(R.id.modify_item).performClick();
        places.findViewById(R.id.poi_list_bottom_poiview).findViewById(R.id.count).performClick();
        Shadows.shadowOf(post).receiveResult(askPlaces, Shadows.shadowOf(places).getResultCode(),
                Shadows.shadowOf(places).getResultIntent());
        Looping.frames(100);
        // the rows under the picture cover: the place and the video
        DragSortListView list = (DragSortListView) post.findViewById(R.id.send_blog_list);
        // One place row and one video row, with the picture as the cover above them.
        assertEquals(2, shown(list, SendBlogPoiItemView.class).size() + shown(list, SendBlogVideoItemView.class).size());
        // each Delete stands beside the place name or the video it deletes, not over it
        for (View row : shown(list, SendBlogPoiItemView.class)) {
            // The Delete's left edge is at or to the right of the name's right edge, so the two do
            // not overlap across the row.
            assertTrue(row.findViewById(R.id.delete_button).getLeft() >= row.findViewById(R.id.poi_name).getRight());
        }
        for (View row : shown(list, SendBlogVideoItemView.class)) {
            assertTrue(row.findViewById(R.id.delete_button).getLeft() >= row.findViewById(R.id.icon_view).getRight());
        }

        publish(post);
        assertTrue(post.isFinishing());
        List<Blog> blogs = RenvirioApi.getLocalBlogs(app, null, "泰国", 1).getList();
        assertEquals(1, blogs.size());
        List<RichInfo.Type> types = new ArrayList<RichInfo.Type>();
        for (RichInfo info : blogs.get(0).getRichInfos()) {
            types.add(info.getType());
        }
        // containsAll checks that each kind is present but not their order, and the message shows
        // the types found.
        assertTrue(types.toString(), types.containsAll(java.util.Arrays.asList(RichInfo.Type.PIC,
                RichInfo.Type.VIDEO, RichInfo.Type.POI)));
        ListView feed = latest(main);
        // The feed from postsTab must show the new post as its only row.
        Looping.waitUntil(() -> rows(feed) == 1);
        assertEquals("Chiang Mai", title(feed, 0));
    }

    @Test
    public void aVideoPickedInTheComposerGoesOutAsAVideo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeviceMedia.picture = new File(media("pic", 0).getPath());
        DeviceMedia.video = new File(media("clip", 1).getPath());
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");
        SendBlogActivity post = write(media("a", 0));

        // The add-video button opens the gallery for a result while the composer waits.
        post.findViewById(R.id.send_blog_add_video).performClick();
        Intent ask = Shadows.shadowOf(post).getNextStartedActivityForResult().intent;
        TGalleryActivity gallery = Looping.open(TGalleryActivity.class, ask);
        GridView grid = (GridView) gallery.findViewById(R.id.gv_select_images);
        Looping.waitUntil(() -> grid.getAdapter().getCount() == 3);
        // cell 0 is the camera, 1 the picture, 2 the video
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.action_view).performClick();
        gallery.findViewById(R.id.lt_right).performClick();
        Shadows.shadowOf(post).receiveResult(ask, Shadows.shadowOf(gallery).getResultCode(),
                Shadows.shadowOf(gallery).getResultIntent());
        Looping.frames(100);
        // the row under the picture cover is the video
        ListView list = (ListView) post.findViewById(R.id.send_blog_list);
        // Two rows: the picture cover and the picked video.
        assertEquals(2, list.getAdapter().getCount());
        // (the list wraps each row to drag it)
        ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
        // The list wraps each row, so the item view is the row's first child.
        assertTrue(row.getChildAt(0) instanceof SendBlogVideoItemView);

        publish(post);
        List<RichInfo.Type> types = new ArrayList<RichInfo.Type>();
        for (RichInfo info : RenvirioApi.getLocalBlogs(app, null, "泰国", 1).getList().get(0).getRichInfos()) {
            types.add(info.getType());
        }
        // The exact order: the cover picture, then the video.
        assertEquals(java.util.Arrays.asList(RichInfo.Type.PIC, RichInfo.Type.VIDEO), types);
    }

    @Test
    public void aFailedSendShowsInLatestAndIsSentAgainFromThere() throws Exception {
        MediaInfo picture = media("d", 0);
        SendBlogActivity activity = write(picture);
        File file = new File(picture.getPath());
        // Moving the file away makes the send fail; moving it back below lets the second send read
        // it.
        file.renameTo(new File(file.getPath() + ".away"));
        publish(activity);
        assertEquals(2, DataCacheManager.getInstance().getDrafts(app, ComposerType.SEND_BLOG, user.getId())
                .get(0).getState());
        new File(file.getPath() + ".away").renameTo(file);

        // Opening the tab shows the failed post in Latest and starts the send service again, whose
        // Intent is read below.
        MainActivity main = postsTab();
        ListView feed = latest(main);
        Looping.waitUntil(() -> rows(feed) == 1);
        assertEquals("Chiang Mai", title(feed, 0));
        // shown in Latest, the failed post is sent again
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SendIntentService.class.getName(), service.getComponent().getClassName());
        send(service);

        List<Blog> blogs = RenvirioApi.getLocalBlogs(app, null, "泰国", 1).getList();
        assertEquals(1, blogs.size());
        assertEquals("Chiang Mai", blogs.get(0).getTitle());
        assertEquals(0, DataCacheManager.getInstance().getDrafts(app, ComposerType.SEND_BLOG, user.getId())
                .size());
        // Waits until the row at adapter position 1 (after a header) holds a Blog with a non-empty
        // id, which is the sent post in place of the draft.
        Looping.waitUntil(() -> rows(feed) == 1 && !((Blog) feed.getAdapter().getItem(1)).getId().isEmpty());
    }
}
