package com.renvirio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.mobeta.android.dslv.DragSortListView;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.fragment.BlogListFragment;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.question.DataCacheManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 13: write a post from the gallery's pictures and video, drag its media, publish it; a
 * failed send is kept as a draft, which the draft list reopens and deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class SendBlogTest {

    @Rule
    public final Looping looping = new Looping();

    private final Context app = RuntimeEnvironment.getApplication();
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        user = RenvirioApi.registerByEmail(app, "writer@example.com", "secret1", "writer").getUserinfo();
        LoginUser.setUser(app, user);
        LoginUser.setCountry(app, Country.getThailaid());
    }

    private MediaInfo media(String id, int type) throws Exception {
        File f = new File(app.getCacheDir(), id + (type == 0 ? ".jpg" : ".mp4"));
        try (FileOutputStream out = new FileOutputStream(f)) {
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
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SendIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(SendIntentService.class, service).create().get().onHandleIntent(service);
        ShadowLooper.idleMainLooper();
    }

    private static void settle() throws InterruptedException {
        Looping.frames(2000);
    }

    private int feedRows(BlogListFragment feed) {
        ListView list = (ListView) feed.getView().findViewById(R.id.list);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void publishKeepsTheDraggedOrderAndShowsThePostInTheFeed() throws Exception {
        FragmentActivity host = Looping.open(FragmentActivity.class);
        BlogListFragment feed = new BlogListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        settle();

        SendBlogActivity activity = write(media("v", 1), media("a", 0), media("b", 0));
        // the video is the cover; the rows under it are a, b: a is dragged below b
        DragSortListView list = (DragSortListView) activity.findViewById(R.id.send_blog_list);
        DragSortListView.DropListener drop = ReflectionHelpers.getField(list, "mDropListener");
        drop.drop(0, 1);
        publish(activity);
        assertTrue(activity.isFinishing());

        List<Blog> blogs = RenvirioApi.getLocalBlogs(app, "泰国", 1).getList();
        assertEquals(1, blogs.size());
        List<RichInfo> body = blogs.get(0).getRichInfos();
        assertEquals(RichInfo.Type.VIDEO, body.get(0).getType());
        assertTrue(((RichMediaInfo) body.get(1)).getPicInfo().getPic().endsWith("b.jpg"));
        assertTrue(((RichMediaInfo) body.get(2)).getPicInfo().getPic().endsWith("a.jpg"));
        assertEquals(1, feedRows(feed));
    }

    @Test
    public void aFailedSendIsKeptAsADraftThatTheDraftListReopensAndDeletes() throws Exception {
        MediaInfo gone = media("d", 0);
        SendBlogActivity activity = write(gone);
        new File(gone.getPath()).delete();
        publish(activity);

        List<BaseComposer> drafts = DataCacheManager.getInstance().getDrafts(app, ComposerType.SEND_BLOG,
                user.getId());
        assertEquals(1, drafts.size());
        assertEquals(2, drafts.get(0).getState());
        assertEquals(0, RenvirioApi.getLocalBlogs(app, "泰国", 1).getList().size());

        DraftListActivity draftList = Looping.open(DraftListActivity.class);
        ListView rows = (ListView) draftList.findViewById(R.id.list_view);
        assertEquals(1, ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        rows.performItemClick(row, 0, 0);
        Intent reopen = Shadows.shadowOf(draftList).getNextStartedActivity();
        assertEquals(SendBlogActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("Chiang Mai", ((com.renvirio.android.composer.SendBlogComposer) reopen
                .getParcelableExtra("composer")).getTitle());

        row.findViewById(R.id.draft_delete_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(0, DataCacheManager.getInstance().getDrafts(app, ComposerType.SEND_BLOG, user.getId())
                .size());
    }
}
