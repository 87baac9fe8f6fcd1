/*
 * Drives the feed tab of MainActivity, a post's detail screen, its comment and likers lists, and
 * the recommended-post page, all against data stored through RenvirioApi. Each test starts with a
 * registered, logged-in author who owns one post with pictures, a place and a video. Tests that
 * need another user register a reader, and some clear the login to check that actions lead to
 * LoginActivity. The helpers find tab 1's BlogFragment among MainActivity's fragments, and its
 * pages among that fragment's child fragments. started() and delivered() each consume the
 * activity's next started intent.
 */
package com.renvirio.android.posts;

import static com.renvirio.android.posts.PostsFixture.app;
import static com.renvirio.android.posts.PostsFixture.login;
import static com.renvirio.android.posts.PostsFixture.post;
import static com.renvirio.android.posts.PostsFixture.register;
import static com.renvirio.android.posts.PostsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvirio.android.BlogCommentListActivity;
import com.renvirio.android.BlogDetailActivity;
import com.renvirio.android.BlogFavUserListActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.R;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.fragment.BlogFragment;
import com.renvirio.android.fragment.BlogListFragment;
import com.renvirio.android.fragment.ChosenBlogListFragment;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.tripp.ui.RecommendDetial;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The feed (tab 1's Latest and Chosen), a post's detail, comments and replies, likes
 * and saves; a recommended post's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogPostsTest {

    @Rule
    public final Looping looping = new Looping();

    /**
     * setUp sets author and blog afresh before every test. One test replaces blog with the copy
     * the feed API returns.
     */
    private UserInfo author;
    private Blog blog;

    @Before
    public void setUp() throws Exception {
        author = register("author");
        login(author);
        blog = post(author, "Bangkok in three days");
    }

    private static int rows(View list) {
        ListAdapter adapter = ((android.widget.ListView) list).getAdapter();
        // The cast throws ClassCastException for a list without headers or footers. Counting the
        // wrapped adapter leaves the feed's search header out of the total.
        return ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
    }

    private static String started(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start yields the next intent or null.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private static BlogFragment blogTab(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BlogFragment) {
                return (BlogFragment) tab;
            }
        }
        throw new AssertionError("no tab 1");
    }

    /** The list of one of tab 1's pages, as BlogFragment's own pager holds it; null before it is added. */
    private static ListView page(MainActivity main, Class<? extends BlogListFragment> type) {
        List<Fragment> pages = blogTab(main).getChildFragmentManager().getFragments();
        // The fragment list may be null or hold null slots, so both cases are guarded.
        // ChosenBlogListFragment is itself a BlogListFragment, so the exact class comparison keeps
        // a lookup of the latest page from returning the chosen one.
        for (int i = 0; pages != null && i < pages.size(); i++) {
            if (pages.get(i) != null && pages.get(i).getClass() == type) {
                return (ListView) pages.get(i).getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    private static String title(ListView list, int row) {
        // Row numbers skip the headers. For example, row 0 is adapter position 1 under the single
        // search header.
        View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) view.findViewById(R.id.title_view)).getText().toString();
    }

    private static java.util.Set<String> titles(ListView list) {
        java.util.Set<String> titles = new java.util.HashSet<String>();
        // A set collapses equal titles, so comparing its size with the row count shows that every
        // row is distinct.
        for (int row = 0; row < rows(list); row++) {
            titles.add(title(list, row));
        }
        return titles;
    }

    @Test
    public void tabOneShowsTheCountrysLatestPostsPageByPageAndTheChosenOnes() throws Exception {
        // These 22 posts plus the setUp post make 23 under the same country name. The first page
        // shows 20 of them, and the post sent under another country must never appear.
        for (int i = 1; i <= 22; i++) {
            RenvirioApi.sendLocal(app(), author.getId(), "", "Day " + i, "Notes", "", "", "", "", "泰国", "", "");
        }
        RenvirioApi.sendLocal(app(), author.getId(), "", "Tokyo by night", "Notes", "", "", "", "", "日本", "", "");
        // The reader's like on the setUp post is what places it first on the Chosen page.
        RenvirioApi.favoriteLocal(app(), register("reader").getId(), blog.getId());

        MainActivity main = Looping.open(MainActivity.class);
        // Tapping find_layout switches MainActivity to tab 1, whose pager adds its page fragments
        // afterwards, so the test waits for the page to exist.
        main.findViewById(R.id.find_layout).performClick();
        waitFor(() -> page(main, BlogListFragment.class) != null);
        ListView latest = page(main, BlogListFragment.class);
        waitFor(() -> rows(latest) == 20);
        assertEquals(20, rows(latest));
        assertTrue(latest.isShown());
        // the search header above the rows opens the search
        assertTrue(latest.getChildAt(0).isShown());
        latest.getChildAt(0).performClick();
        assertEquals(".SearchActivity", started(main));

        // scrolled down until the last row comes into sight: page 2
        for (int i = 0; i < 100 && latest.getLastVisiblePosition() < latest.getCount() - 1; i++) {
            latest.scrollListBy(latest.getHeight() / 2);
            Looping.frames(16);
        }
        waitFor(() -> rows(latest) == 23);
        assertEquals(23, rows(latest));
        assertEquals(23, titles(latest).size());
        assertTrue(titles(latest).contains("Bangkok in three days"));
        assertTrue(!titles(latest).contains("Tokyo by night"));
        // Position 1 is the first post, after the header at 0. A null view is enough because only
        // the item-click listener is called.
        latest.performItemClick(null, 1, 1);
        assertEquals(".BlogDetailActivity", started(main));

        // the title's right tab turns to the chosen posts, the liked one first
        View tab = blogTab(main).getView();
        tab.findViewById(R.id.tv_title_right).performClick();
        ListView chosen = page(main, ChosenBlogListFragment.class);
        // page() must return the chosen page right after the tap, because the wait dereferences
        // chosen.
        waitFor(() -> chosen.isShown() && rows(chosen) == 20);
        // Pager item 1 is the Chosen page, and the right title tab marks itself selected.
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.vp_blog)).getCurrentItem());
        assertTrue(tab.findViewById(R.id.tv_title_right).isSelected());
        assertEquals("Bangkok in three days", title(chosen, 0));
    }

    /** A reader who liked and saved the post earlier sees it liked and saved from either feed page. */
    @Test
    public void theFeedShowsThePostsThatTheReaderLikedAndSaved() throws Exception {
        UserInfo reader = register("reader");
        // The like and the save are stored before the reader logs in, so the detail screen must
        // show them from the data it loads.
        RenvirioApi.favoriteLocal(app(), reader.getId(), blog.getId());
        RenvirioApi.saveLocal(app(), reader.getId(), blog.getId(), "");
        login(reader);

        MainActivity main = Looping.open(MainActivity.class);
        main.findViewById(R.id.find_layout).performClick();
        waitFor(() -> page(main, BlogListFragment.class) != null);
        ListView latest = page(main, BlogListFragment.class);
        waitFor(() -> rows(latest) == 1);
        latest.performItemClick(null, 1, 1);
        // The detail opens with the intent the feed started, rebuilt from a Parcel, so the blog
        // extra arrives as a copy rather than as the same object.
        BlogDetailActivity detail = Looping.open(BlogDetailActivity.class, delivered(main));
        assertEquals(R.drawable.icon_fav, resource(detail, R.id.fav_icon));
        assertEquals(R.drawable.icon_save, resource(detail, R.id.save_icon));
        // a tap takes the like back
        TextView count = (TextView) detail.findViewById(R.id.fav_count);
        detail.findViewById(R.id.fav_icon).performClick();
        waitFor(() -> "0".equals(count.getText().toString()));
        // The post's first page of likers is empty once the like has been taken back.
        assertEquals(0, RenvirioApi.getLocalFavoriteList(app(), blog.getId(), 1).getList().size());

        blogTab(main).getView().findViewById(R.id.tv_title_right).performClick();
        ListView chosen = page(main, ChosenBlogListFragment.class);
        waitFor(() -> chosen.isShown() && rows(chosen) == 1);
        chosen.performItemClick(null, 1, 1);
        // The save outlives the unlike, and the post opened from the Chosen page also shows as
        // saved.
        assertEquals(R.drawable.icon_save, resource(Looping.open(BlogDetailActivity.class, delivered(main)),
                R.id.save_icon));
    }

    /** The Intent that the activity started last, through a Parcel as Android delivers it. */
    private static Intent delivered(Activity from) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing the intent out and reading it back means the receiving screen sees only what the
        // extras' parcel code writes and reads.
        Shadows.shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinding to position 0 lets createFromParcel read from the start, and recycle returns
        // the parcel afterwards.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return intent;
    }

    private static int resource(Activity activity, int id) {
        // Robolectric records the resource a drawable was created from, which lets the test tell
        // icon_fav and icon_save apart by id.
        return Shadows.shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable())
                .getCreatedFromResId();
    }

    private BlogDetailActivity openDetail() throws Exception {
        BlogDetailActivity detail = Looping.open(BlogDetailActivity.class,
                new Intent(app(), BlogDetailActivity.class).putExtra("blog", blog));
        // Running frames here lets the detail's loading tasks finish before the test reads its
        // views.
        PostsFixture.settle();
        return detail;
    }

    private static View row(BlogDetailActivity detail, int position) {
        android.widget.ListView list = (android.widget.ListView) detail.findViewById(R.id.list_view);
        // The row view is built straight from the adapter, so rows that are off screen can be read
        // too. Positions count from the list's first row, the header.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void detailShowsTheBodyAndOpensPicturesAndVideo() throws Exception {
        UserInfo reader = register("reader");
        RenvirioApi.addComment(app(), reader.getId(), "Lovely", blog.getId(), author.getId());
        RenvirioApi.favoriteLocal(app(), reader.getId(), blog.getId());
        // The post is reloaded so that it carries the new like and comment counts. It is the only
        // post under this country in this test, so get(0) is the setUp post.
        blog = RenvirioApi.getLocalBlogs(app(), null, "泰国", 1).getList().get(0);

        BlogDetailActivity detail = openDetail();
        assertEquals("Bangkok in three days", ((TextView) detail.findViewById(R.id.title_view)).getText());
        assertEquals("1", ((TextView) detail.findViewById(R.id.fav_count)).getText());
        assertEquals("1", ((TextView) detail.findViewById(R.id.comment_count)).getText());
        // header, text, picture, place, video, spacer, likers, comment head, comment
        assertEquals("First day", ((TextView) row(detail, 1).findViewById(R.id.text_view)).getText());
        // Row 8 is the ninth entry in that order, the reader's comment.
        assertEquals("Lovely", ((TextView) row(detail, 8).findViewById(R.id.tv_comment)).getText());

        // Rows 2 and 4 are the second picture and the video.
        row(detail, 2).findViewById(R.id.icon_view).performClick();
        assertEquals(".ImagesActivity", started(detail));
        row(detail, 4).findViewById(R.id.icon_view).performClick();
        assertEquals(".VideoActivity", started(detail));
    }

    @Test
    public void commentAndReplyNeedALogin() throws Exception {
        Intent intent = new Intent(app(), BlogCommentListActivity.class).putExtra("blog", blog);
        // Clearing the login before the screen opens makes the send lead to LoginActivity instead
        // of posting.
        LoginUser.clearUserLogin(app());
        BlogCommentListActivity comments = Looping.open(BlogCommentListActivity.class, intent);
        ((EditText) comments.findViewById(R.id.comment_edit)).setText("Great post");
        comments.findViewById(R.id.send_button).performClick();
        assertEquals(".LoginActivity", started(comments));

        login(register("reader"));
        // The screen is not reopened, so the login is checked at tap time. The typed text is still
        // in the field.
        comments.findViewById(R.id.send_button).performClick();
        View list = comments.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);
        assertEquals(1, rows(list));

        // a tap on the comment answers it
        android.widget.ListView listView = (android.widget.ListView) list;
        // Clicking the comment row's own view turns the next send into a reply, whose stored text
        // begins "Reply to reader: ".
        listView.getAdapter().getView(0, null, listView).performClick();
        ((EditText) comments.findViewById(R.id.comment_edit)).setText("Thanks");
        comments.findViewById(R.id.send_button).performClick();
        waitFor(() -> rows(list) == 2);
        StringBuilder texts = new StringBuilder();
        // Each text is followed by '|', so the assertion message lists every stored comment if the
        // reply is missing.
        for (com.renvirio.android.model.BlogComment c : RenvirioApi.getLocalComments(app(), blog.getId(), 1)
                .getList()) {
            texts.append(c.getComment()).append('|');
        }
        assertTrue(texts.toString(), texts.toString().contains("Reply to reader: Thanks|"));
    }

    @Test
    public void likeAndUnlikeMoveTheCountAndTheLikers() throws Exception {
        LoginUser.clearUserLogin(app());
        BlogDetailActivity detail = openDetail();
        detail.findViewById(R.id.fav_icon).performClick();
        assertEquals(".LoginActivity", started(detail));

        login(register("reader"));
        TextView count = (TextView) detail.findViewById(R.id.fav_count);
        detail.findViewById(R.id.fav_icon).performClick();
        // The count is shown as text, so the wait compares strings until the like task has updated
        // it.
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText());
        assertEquals(1, RenvirioApi.getLocalFavoriteList(app(), blog.getId(), 1).getList().size());

        // The likers screen gets only the post id, in "blog_id", and loads the list itself.
        BlogFavUserListActivity likers = Looping.open(BlogFavUserListActivity.class,
                new Intent(app(), BlogFavUserListActivity.class).putExtra("blog_id", blog.getId()));
        View likerList = likers.findViewById(R.id.list_view);
        waitFor(() -> rows(likerList) == 1);
        assertEquals(1, rows(likerList));

        // A second tap on the same icon takes the like back. The detail screen stayed open while
        // the likers screen ran.
        detail.findViewById(R.id.fav_icon).performClick();
        waitFor(() -> "0".equals(count.getText().toString()));
        assertEquals("0", count.getText());
        assertEquals(0, RenvirioApi.getLocalFavoriteList(app(), blog.getId(), 1).getList().size());
    }

    @Test
    public void saveAndUnsave() throws Exception {
        login(register("reader"));
        BlogDetailActivity detail = openDetail();
        TextView count = (TextView) detail.findViewById(R.id.save_count);
        detail.findViewById(R.id.save_icon).performClick();
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText());

        // The save icon toggles, so save_count goes from 0 to 1 and back to 0.
        detail.findViewById(R.id.save_icon).performClick();
        waitFor(() -> "0".equals(count.getText().toString()));
        assertEquals("0", count.getText());
    }

    @Test
    public void aRecommendedPostsPageLikesItAndOpensItsComments() throws Exception {
        login(register("reader"));
        // The page gets both the post and its url as extras. Its star likes the post in the same
        // favorites list that the detail screen reads.
        RecommendDetial page = Looping.open(RecommendDetial.class, new Intent(app(),
                RecommendDetial.class).putExtra("blog", blog).putExtra("url", blog.getUrl()));
        TextView count = (TextView) page.findViewById(R.id.tv_star_num);
        page.findViewById(R.id.rl_recommend_star).performClick();
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText());
        assertEquals(1, RenvirioApi.getLocalFavoriteList(app(), blog.getId(), 1).getList().size());

        page.findViewById(R.id.rl_recommend_comment).performClick();
        // The comment button starts the post's comment list.
        assertEquals(".BlogCommentListActivity", started(page));
    }
}
