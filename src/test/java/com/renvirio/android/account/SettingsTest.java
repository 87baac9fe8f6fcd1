/*
 * Robolectric tests for the settings screen, the main screen's "+" menu and the profile view.
 * Every test starts signed out with a country chosen, and signs a user in itself when it needs
 * one. Screens come from Looping.open. Tests click views, then check the Intents started (through
 * Session.next), toasts, dialogs, and the chat SDK's or feedback agent's stored state.
 */
package com.renvirio.android.account;

import static com.renvirio.android.account.Session.app;
import static com.renvirio.android.account.Session.next;
import static com.renvirio.android.account.Session.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.renvirio.android.AboutActivity;
import com.renvirio.android.FeedBackActivity;
import com.renvirio.android.GrouponListActivity;
import com.renvirio.android.LoginActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.R;
import com.renvirio.android.SettingActivity;
import com.renvirio.android.TWebBrowserActivity;
import com.renvirio.android.dialog.ShareDialog;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.view.ProfileView;
import com.umeng.fb.FeedbackAgent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, feedback, about, benefits, invite and reservations. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final Looping looping = new Looping();

    @Before
    public void setUp() throws Exception {
        // Nobody is logged in at the start of each test, which is what the invite test relies on
        // to reach LoginActivity first.
        Session.signIn(null);
    }

    private static SettingActivity settings() {
        // Each call opens a new SettingActivity instance, so a second call shows switch states
        // read back from storage, not the fields of an earlier screen.
        return Looping.open(SettingActivity.class);
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts: INVISIBLE and GONE both give false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void chatSwitchesAreKeptAfterARestart() {
        SettingActivity first = settings();
        // The assertions below show that this click turns the sound off and the next turns the
        // speaker off, while notification and vibration stay on.
        first.findViewById(R.id.settings_notification_sublayout1).performClick();
        first.findViewById(R.id.settings_speaker_layout).performClick();

        EMChat.getInstance().init(app()); // the chat SDK starting again, as in a new process
        // The new screen can show the switched-off states only if they were stored, not just held
        // by the first instance.
        SettingActivity again = settings();

        assertTrue(shown(again, R.id.settings_sound_off));
        assertTrue(shown(again, R.id.settings_speaker_off));
        assertTrue(shown(again, R.id.settings_notification_on));
        assertTrue(shown(again, R.id.settings_vibrate_on));
    }

    /** Showing the location or being available changes only that switch: vibration stays off. */
    @Test
    public void locationAndAvailabilitySwitchesLeaveVibrationAsSet() throws Exception {
        Session.signIn(Session.register("vic@example.com", "secret0", "Vic"));
        SettingActivity settings = settings();
        // Vibration is turned off first, so any later switch that rewrote the vibration setting
        // would turn it back on.
        settings.findViewById(R.id.settings_notification_sublayout2).performClick(); // vibrate off

        settings.findViewById(R.id.settings_ip_address_layout).performClick(); // location off
        settings.findViewById(R.id.settings_ip_address_layout).performClick(); // and on again
        settings.findViewById(R.id.settings_idle_layout).performClick(); // available
        // Lets work started by the three clicks finish, so a late write to vibration would be
        // caught by the checks below.
        Session.pause();

        assertTrue(shown(settings, R.id.settings_ip_address_on));
        assertTrue(shown(settings, R.id.settings_idle_on));
        assertTrue(shown(settings, R.id.settings_vibrate_off));
        // Besides the screen, the chat SDK's own options must still have vibration off.
        assertFalse(EMChatManager.getInstance().getChatOptions().getNoticedByVibrate());
        assertTrue(shown(settings(), R.id.settings_vibrate_off));
    }

    @Test
    public void updateCheckSaysThisIsTheNewestVersionAndShareOffersTheApp() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.settings_check_layout).performClick();
        // The update check answers asynchronously. This waits for its toast, and relies on no
        // earlier toast in this test.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app().getString(R.string.newest_version), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.settings_share).performClick();
        // The share dialog appears straight from the click, with no waiting.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void feedbackIsKeptInTheConversation() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.settings_feedback_layout).performClick();
        // The Intent started by the click is passed to Looping.open, so the feedback screen gets
        // the same extras it would on a device.
        FeedBackActivity feedback = Looping.open(FeedBackActivity.class, next(settings));

        ((EditText) feedback.findViewById(R.id.umeng_fb_send_content)).setText("More maps please");
        feedback.findViewById(R.id.umeng_fb_send_btn).performClick();

        // The default conversation must hold exactly one reply with this text, and the screen's
        // list must show one row for it.
        assertEquals("[More maps please]",
                new FeedbackAgent(app()).getDefaultConversation().getReplyList().toString());
        assertEquals(1, ((ListView) feedback.findViewById(R.id.umeng_fb_reply_list)).getAdapter().getCount());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.settings_about_layout).performClick();
        AboutActivity about = Looping.open(AboutActivity.class, next(settings));

        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString()
                .contains(AppUtils.getVersionName(app())));
    }

    @Test
    public void benefitsListOpensEachPage() throws Exception {
        MainActivity main = Looping.open(MainActivity.class);
        quickSend(main, 1);
        GrouponListActivity list = Looping.open(GrouponListActivity.class, next(main));
        ListView listView = list.findViewById(R.id.pd_list);
        // The list fills asynchronously. getCount includes footer views, so they are subtracted to
        // count only the offers.
        settle(() -> listView.getCount() - listView.getFooterViewsCount() > 0);

        // The seeded data has two offers, so the list must show exactly two once loading is done.
        assertEquals(2, listView.getCount() - listView.getFooterViewsCount());
        shadowOf(listView).performItemClick(0);
        Intent page = next(list);
        assertEquals(TWebBrowserActivity.class.getName(), page.getComponent().getClassName());
        // Tapping the first offer opens the in-app browser on that offer's url extra.
        assertEquals("https://guesthouse.example.com/offer", page.getStringExtra("url"));
    }

    @Test
    public void inviteNeedsALoginThenOpensTheReservePage() throws Exception {
        MainActivity main = Looping.open(MainActivity.class);
        quickSend(main, 2);
        // Signed out, the invite entry goes to LoginActivity instead of the page.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        UserInfo user = Session.signIn(Session.register("fay@example.com", "secret6", "Fay"));
        // The same main screen is used again after signing in, so the invite entry must read the
        // login at click time.
        quickSend(main, 2);
        String url = next(main).getStringExtra("url");
        // The url is the assertion message, so a failure shows the whole address. It must name the
        // reserve action and this user's id.
        assertTrue(url, url.contains("a=reserve") && url.contains("user_id=" + user.getId()));
    }

    @Test
    public void profileReservationsRowOpensMyReservations() throws Exception {
        UserInfo user = Session.signIn(Session.register("gus@example.com", "secret7", "Gus"));
        // A plain Activity hosts the view, so the Activity it starts is recorded on that host for
        // next.
        Activity host = Looping.open(Activity.class);
        // ProfileView is built outside any screen, with bindUserInfo giving it the signed-in user.
        ProfileView profile = new ProfileView(host);
        profile.bindUserInfo(user);

        profile.findViewById(R.id.itemPhone).performClick();
        String url = next(host).getStringExtra("url");
        assertTrue(url, url.contains("a=myreservation") && url.contains("user_id=" + user.getId()));
    }

    /** "+" on the main screen, then one of its entries (0 ask, 1 benefits, 2 invite). */
    private static void quickSend(MainActivity main, int position) {
        // The click opens a dialog. The latest dialog is that menu, and its entries are picked by
        // position, so the order of the entries matters.
        main.findViewById(R.id.quick_send).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        shadowOf(items).performItemClick(position);
    }
}
