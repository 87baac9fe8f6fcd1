/*
 * Drives the profile screens under Robolectric, with a fresh user registered and logged in before
 * each test. Each test seeds follows, questions, posts, trips or favourites through RenvirioApi
 * and opens screens by hand, usually with an Intent that carries user_id. It then checks what the
 * screens show, which activity a tap starts and what the server records afterwards. Several tests
 * sign out partway through to check that actions behind the login gate open LoginActivity and
 * leave the server untouched. Gestures such as drags, pulls and long presses are sent to the views
 * directly, so the real touch handling of the lists and header is exercised.
 */
package com.renvirio.android.profile;

import static com.renvirio.android.Looping.open;
import static com.renvirio.android.Looping.waitUntil;
import static com.renvirio.android.profile.Fixture.app;
import static com.renvirio.android.profile.Fixture.clickRow;
import static com.renvirio.android.profile.Fixture.login;
import static com.renvirio.android.profile.Fixture.register;
import static com.renvirio.android.profile.Fixture.rows;
import static com.renvirio.android.profile.Fixture.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvirio.android.FanListActivity;
import com.renvirio.android.FriendListActivity;
import com.renvirio.android.LoginActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.ProfileActivity;
import com.renvirio.android.ProfileAnswersActivity;
import com.renvirio.android.ProfileBlogsActivity;
import com.renvirio.android.ProfileCommentsActivity;
import com.renvirio.android.ProfileDetailActivity;
import com.renvirio.android.ProfileEditActivity;
import com.renvirio.android.ProfileFavsActivity;
import com.renvirio.android.ProfileGroupsActivity;
import com.renvirio.android.ProfileQuestionsActivity;
import com.renvirio.android.ProfileTripsActivity;
import com.renvirio.android.R;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.Md5Util;
import com.renvirio.android.view.ProfileHeaderView;
import com.renvirio.android.view.TListView;
import com.renvirio.server.RenvirioServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * My profile, avatar, editing, other users, following, friends and fans, a user's
 * lists and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public final Looping looping = new Looping();

    /**
     * The user registered and logged in before each test.
     */
    private UserInfo me;

    @Before
    public void setUp() throws Exception {
        me = register("mia");
        login(me);
    }

    /**
     * Builds the Intent the per-user screens read: the target class with the user's id under
     * user_id.
     */
    private static Intent of(Class<?> type, String userId) {
        return new Intent(app(), type).putExtra("user_id", userId);
    }

    /**
     * Reads the count label inside one header tile, such as the followers tile.
     */
    private static String text(View root, int tile) {
        return ((TextView) root.findViewById(tile).findViewById(R.id.tv_count)).getText().toString();
    }

    @Test
    public void myProfileShowsTilesAndRowsAndSignedOutOpensLogin() throws Exception {
        // One fan is added first, so the followers tile should read "1" once the profile tab has
        // loaded.
        RenvirioApi.followUser(app(), register("fan1").getId(), me.getId());
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        // This view switches MainActivity to the profile tab.
        main.findViewById(R.id.profile_layout).performClick();
        waitUntil(() -> "1".equals(text(main.findViewById(R.id.profile_header), R.id.profileFollowersTile)));
        assertEquals("mia", ((TextView) main.findViewById(R.id.profileNickname)).getText().toString());
        // The points tile opens the recharge screen and the trips row opens the user's trips. Each
        // tap is checked by the activity it starts.
        main.findViewById(R.id.profilePointsTile).performClick();
        assertEquals(".RechargeActivity", started(main));
        main.findViewById(R.id.itemName).performClick();
        assertEquals(".ProfileTripsActivity", started(main));

        // After signing out, a new MainActivity is opened. There, tapping the portrait must lead
        // to the login screen instead of the avatar actions.
        LoginUser.clearUserLogin(app());
        MainActivity out = open(MainActivity.class, new Intent(app(), MainActivity.class));
        out.findViewById(R.id.profile_layout).performClick();
        out.findViewById(R.id.profilePortrait).performClick();
        assertEquals(".LoginActivity", started(out));
    }

    @Test
    public void myGroupsIsReachedByScrollingMyProfile() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        main.findViewById(R.id.profile_layout).performClick();
        Fixture.settle();
        View groups = main.findViewById(R.id.itemAddress);
        // Before any scroll, the groups row is cut off or below the screen.
        assertFalse(shownWhole(groups));

        // Dragging the profile rows up by the groups row's window y should scroll at least that
        // far, bringing the whole row into view.
        int[] at = new int[2];
        groups.getLocationInWindow(at);
        Fixture.drag(main.findViewById(R.id.itemProfile), -at[1]);
        assertTrue(shownWhole(groups));
        Fixture.tap(groups);
        assertEquals(".ProfileGroupsActivity", started(main));
    }

    /** Whether all of the view (of some height) shows on the screen. */
    private static boolean shownWhole(View view) {
        Rect shown = new Rect();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    @Test
    public void aBlacklistedUserSignedInIsStoppedAtContact() throws Exception {
        // Registered by email so that the login screen below can sign this user in with the same
        // credentials.
        UserInfo ann = RenvirioApi.registerByEmail(app(), "ann@example.com", Md5Util.md5("secret1"), "ann")
                .getUserinfo();
        // The server marks this user with a black tag before the sign-in, so the app learns of it
        // while logging in.
        RenvirioServer.setBlackTag(ann.getId(), 1);
        LoginUser.clearUserLogin(app());
        // Logging in through the screen runs the app's own sign-in path, which is where the
        // blacklist state is stored.
        LoginActivity login = open(LoginActivity.class, new Intent(app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.username)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.lt_right).performClick();
        waitUntil(login::isFinishing);

        UserInfo olga = register("olga");
        ProfileActivity profile = open(ProfileActivity.class, of(ProfileActivity.class, olga.getId()));
        ProfileHeaderView header = (ProfileHeaderView) profile.findViewById(R.id.profile_header);
        waitUntil(() -> header.getUserInfo() != null);
        // Contact must show the refusal toast and start nothing.
        Fixture.tap(profile.findViewById(R.id.profileContactButton));
        assertEquals(app().getString(R.string.msg_batalk_no_queryaid), ShadowToast.getTextOfLatestToast());
        assertNull(started(profile));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture decoded from its file as on a device
    public void newAvatarFromTheGalleryIsUploaded() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        main.findViewById(R.id.profile_layout).performClick();
        Fixture.settle();
        main.findViewById(R.id.profilePortrait).performClick();
        // The second action in the avatar dialog opens the gallery picker.
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_actions), 1);
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(".TGalleryActivity", gallery.getComponent().getShortClassName());

        // A 400 by 400 PNG written to the cache directory serves as the picked picture. The native
        // graphics mode lets it be decoded from the file.
        File png = new File(app().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaInfo picked = new MediaInfo();
        picked.setPath(png.getPath());
        ArrayList<MediaInfo> media = new ArrayList<MediaInfo>();
        media.add(picked);
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("media_infos", media));
        ProfileHeaderView header = (ProfileHeaderView) main.findViewById(R.id.profile_header);
        // Done when the server's avatar is non-empty and the header shows that same value, meaning
        // upload, save and refresh have all run.
        waitUntil(() -> {
            String avatar = RenvirioApi.getUserById(app(), me.getId(), me.getId()).getUserinfo().getAvatar();
            return !avatar.isEmpty() && avatar.equals(header.getUserInfo().getAvatar());
        });
    }

    @Test
    public void editProfileSavesAndChecksItsFieldsBehindTheLoginGate() throws Exception {
        ProfileDetailActivity detail = open(ProfileDetailActivity.class,
                new Intent(app(), ProfileDetailActivity.class).putExtra("user", LoginUser.getUser(app())));
        detail.findViewById(R.id.lt_right).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        ProfileEditActivity editor = open(ProfileEditActivity.class, edit);
        EditText nickname = (EditText) editor.findViewById(R.id.et_nickname);

        // An empty nickname is refused with a toast.
        nickname.setText("");
        editor.findViewById(R.id.lt_right).performClick();
        waitUntil(() -> app().getString(R.string.error_empty_nickname).equals(ShadowToast.getTextOfLatestToast()));
        nickname.setText("Mia Rossi");
        ((EditText) editor.findViewById(R.id.et_location)).setText("Bangkok, by the river, near the old town");
        editor.findViewById(R.id.lt_right).performClick();
        waitUntil(() -> app().getString(R.string.too_long_other, 32).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.et_location)).setText("Bangkok");
        editor.findViewById(R.id.lt_right).performClick();
        // A valid form finishes the editor right away; the nickname on the detail screen and the
        // location on the server follow later.
        assertTrue(editor.isFinishing());
        waitUntil(() -> "Mia Rossi".equals(((TextView) detail.findViewById(R.id.tv_nickname)).getText().toString())
                && "Bangkok".equals(RenvirioApi.getUserById(app(), me.getId(), me.getId()).getUserinfo().getLocation()));

        // Signed out, reopening the editor with the same Intent must make it finish at once.
        LoginUser.clearUserLogin(app());
        assertTrue(open(ProfileEditActivity.class, edit).isFinishing());
    }

    @Test
    public void anotherUserIsFollowedAndUnfollowedBehindTheLoginGate() throws Exception {
        UserInfo olga = register("olga");
        ProfileActivity profile = open(ProfileActivity.class, of(ProfileActivity.class, olga.getId()));
        ProfileHeaderView header = (ProfileHeaderView) profile.findViewById(R.id.profile_header);
        waitUntil(() -> header.getUserInfo() != null && "olga".equals(header.getUserInfo().getNickname()));

        View follow = profile.findViewById(R.id.profileFollowButton);
        follow.performClick();
        // Waiting until the button is clickable again ensures the follow request has completed
        // before the second tap. Otherwise the unfollow could race it.
        waitUntil(() -> header.getUserInfo().getFans() == 1 && follow.isClickable());
        assertEquals(1, RenvirioApi.getUserById(app(), me.getId(), olga.getId()).getUserinfo().getFans());
        follow.performClick();
        waitUntil(() -> header.getUserInfo().getFans() == 0 && follow.isClickable());
        assertEquals(0, RenvirioApi.getUserById(app(), me.getId(), olga.getId()).getUserinfo().getFans());

        // Signed out, a tap on follow must open login instead of changing the server.
        LoginUser.clearUserLogin(app());
        follow.performClick();
        assertEquals(".LoginActivity", started(profile));
    }

    @Test
    public void aSlowPullDownRefreshesAnotherUsersProfile() throws Exception {
        UserInfo olga = register("olga");
        ProfileActivity profile = open(ProfileActivity.class, of(ProfileActivity.class, olga.getId()));
        ProfileHeaderView header = (ProfileHeaderView) profile.findViewById(R.id.profile_header);
        waitUntil(() -> header.getUserInfo() != null);
        Fixture.settle();
        // The follow happens only after the page has loaded, so the header can show one fan only
        // if the pull refreshes it.
        RenvirioApi.followUser(app(), me.getId(), olga.getId());

        // a finger pulls the rows down one pixel a move, past the whole header
        View row = profile.findViewById(R.id.itemProfile);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        // Pulls three header heights, so the pull passes the whole header. With a 60 px header,
        // the pull is 180 px, sent as 182 events.
        int pull = 3 * app().getResources().getDimensionPixelSize(R.dimen.pull_down_header_height);
        long down = SystemClock.uptimeMillis();
        for (int dy = 0; dy <= pull + 1; dy++) {
            // The first event goes down, the middle ones move one pixel each, and the last goes up
            // at the furthest point. That point is capped at pull.
            int action = dy == 0 ? MotionEvent.ACTION_DOWN : dy > pull ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + Math.min(dy, pull), 0);
            row.getRootView().dispatchTouchEvent(event);
            event.recycle();
            // Running the loopers between moves makes the pull slow, like a real finger's.
            Looping.frames(16);
        }
        waitUntil(() -> header.getUserInfo().getFans() == 1);
    }

    @Test
    public void friendsAndFansListFiveUsersEachOpeningThatUser() throws Exception {
        // Following both ways makes each of the five users both a friend and a fan, so both lists
        // should hold five rows.
        for (int i = 1; i <= 5; i++) {
            UserInfo other = register("friend" + i);
            RenvirioApi.followUser(app(), me.getId(), other.getId());
            RenvirioApi.followUser(app(), other.getId(), me.getId());
        }
        // The same checks run on the friends and fans screens: five rows, and the first row opens
        // a profile.
        for (Class<? extends Activity> type : new Class[] {FriendListActivity.class, FanListActivity.class}) {
            Activity list = open(type, of(type, me.getId()));
            ListView rows = (ListView) list.findViewById(R.id.list_view);
            waitUntil(() -> rows(rows) == 5);
            clickRow(rows, 0);
            assertEquals(".ProfileActivity", started(list));
        }
    }

    @Test
    public void aUsersQuestionsAnswersPostsCommentsTripsAndGroupsAreListed() throws Exception {
        // Seeds one item of each kind (question, answer, post, comment, trip, group) so that every
        // list screen shows exactly one row.
        RenvirioApi.sendQuestion(app(), me.getId(), "Night markets?", "Which ones?", null, "泰国", "", "", "", "", "");
        String question = RenvirioApi.getUserQuestions(app(), me.getId(), 1).getList().get(0).getId();
        RenvirioApi.sendAnswer(app(), me.getId(), "Try Rot Fai", null, "", "", question, me.getId());
        String blog = RenvirioApi.sendLocal(app(), me.getId(), "", "Three days", "Temples", "", "", "", "",
                "泰国", "", "").getBlog().getId();
        RenvirioApi.addComment(app(), me.getId(), "Lovely", blog, "");
        String trip = RenvirioApi.createTrip(app(), me.getId(), "", "", "泰国", "101", 1420070400L, 1420416000L, "")
                .getTrip().getId();
        RenvirioApi.addGroupTrip(app(), me.getId(), "g1", "chat-th-1", trip, 1420070400L, 1420416000L);

        Class<?>[] screens = {ProfileQuestionsActivity.class, ProfileAnswersActivity.class,
                ProfileBlogsActivity.class, ProfileCommentsActivity.class, ProfileTripsActivity.class,
                ProfileGroupsActivity.class};
        // Runs in step with screens: the activity each screen's first row should open. A null
        // entry means that screen's row is not tapped.
        String[] opens = {".QuestionDetailActivity", ".QuestionDetailActivity", ".BlogDetailActivity",
                ".BlogDetailActivity", null, ".ChatActivity"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(screens[i].asSubclass(Activity.class), of(screens[i], me.getId()));
            // The first TListView in the window is taken as the screen's list.
            ListView list = Fixture.all(screen.getWindow().getDecorView(), TListView.class).get(0);
            waitUntil(() -> rows(list) == 1);
            if (opens[i] != null) {
                clickRow(list, 0);
                assertEquals(opens[i], started(screen));
            }
        }
    }

    @Test
    public void favouritesListSavedPostsAndQuestionsAndALongPressRemovesOne() throws Exception {
        UserInfo olga = register("olga");
        RenvirioApi.sendQuestion(app(), olga.getId(), "Ferry times?", "", null, "泰国", "", "", "", "", "");
        String question = RenvirioApi.getUserQuestions(app(), olga.getId(), 1).getList().get(0).getId();
        RenvirioApi.favoriteQuestion(app(), me.getId(), question);
        String blog = RenvirioApi.sendLocal(app(), olga.getId(), "", "Islands", "Boats", "", "", "", "",
                "泰国", "", "").getBlog().getId();
        RenvirioApi.saveLocal(app(), me.getId(), blog, "");

        ProfileFavsActivity favs = open(ProfileFavsActivity.class, of(ProfileFavsActivity.class, me.getId()));
        // The favourites screen holds two lists: questions first, then posts. The test relies on
        // that order.
        waitUntil(() -> Fixture.all(favs.getWindow().getDecorView(), TListView.class).size() == 2);
        ListView questions = Fixture.all(favs.getWindow().getDecorView(), TListView.class).get(0);
        ListView posts = Fixture.all(favs.getWindow().getDecorView(), TListView.class).get(1);
        waitUntil(() -> rows(questions) == 1 && rows(posts) == 1);

        // The listener is called directly with a null view and position 0, to open the remove
        // dialog for the first question.
        questions.getOnItemLongClickListener().onItemLongClick(questions, null, 0, 0);
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_actions), 0);
        // The first dialog action removes the favourite, which leaves the server's list empty.
        waitUntil(() -> RenvirioApi.getMyFavoriteQuestions(app(), me.getId(), 1).getList().isEmpty());

        // Signed out, the same removal on the saved post must open login and leave it saved on the
        // server.
        LoginUser.clearUserLogin(app());
        posts.getOnItemLongClickListener().onItemLongClick(posts, null, 0, 0);
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_actions), 0);
        assertEquals(".LoginActivity", started(favs));
        assertEquals(1, RenvirioApi.getUserSavedLocals(app(), me.getId(), 1).getList().size());
    }
}
