/*
 * Drives the login, register and logout screens under Robolectric against the test server. Each
 * test sets up accounts through Session, starts screens with Looping, clicks their views and then
 * checks LoginUser, the chat manager's current user, toasts, dialogs and the broadcasts the app
 * sent. QQ, Weibo and WeChat sign-ins are scripted: their answers are handed in with handResult
 * before the click, and the screen each click starts is started by hand from the intent that next
 * returns. The result then comes back to the login screen as a new intent. settle is handed the
 * same condition the asserts then check, so they look at the state after the login work has run.
 */
package com.renvirio.android.account;

import static com.renvirio.android.account.Session.app;
import static com.renvirio.android.account.Session.next;
import static com.renvirio.android.account.Session.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMError;
import com.easemob.chat.EMChatManager;
import com.renvirio.android.LoginActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.R;
import com.renvirio.android.RegisterActivity;
import com.renvirio.android.SettingActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.share.GetSinaUserInfo;
import com.renvirio.android.share.GetTencentUserInfo;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.Md5Util;
import com.renvirio.android.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in by email or with QQ, Weibo or WeChat, register, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final Looping looping = new Looping();

    /**
     * Signing in null starts each test signed out, so a LoginUser left by an earlier test can't
     * make isLogin true before the submit.
     */
    @Before
    public void setUp() throws Exception {
        Session.signIn(null);
    }

    /**
     * Returns the controller rather than the activity, because the third-party sign-in tests later
     * hand the running login screen a new intent through it.
     */
    private static ActivityController<LoginActivity> loginScreen() {
        return Looping.start(LoginActivity.class);
    }

    /**
     * Fills both fields and clicks lt_right, the screen's submit view; an empty string is set as
     * given, which is how the empty-field case reaches validation.
     */
    private static void submit(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.lt_right).performClick();
    }

    @Test
    public void emailLoginSignsInChatsWelcomesAndCloses() throws Exception {
        // register only creates the account; setUp left nobody signed in, so the login below must
        // succeed with this same password.
        UserInfo user = Session.register("ann@example.com", "secret1", "Ann");
        LoginActivity login = loginScreen().get();

        submit(login, "ann@example.com", "secret1");
        // Waits on both the local login and the server's welcome message, since the welcome check
        // is a separate server request.
        settle(() -> LoginUser.isLogin(app()) && welcomed(user));

        assertEquals(user.getId(), LoginUser.getId());
        assertTrue(welcomed(user));
        // The chat service is logged in under the id ChatUtils.getChatId maps the user id to, not
        // the raw user id.
        assertEquals(ChatUtils.getChatId(user.getId()), EMChatManager.getInstance().getCurrentUser());
        assertTrue(login.isFinishing());
        // The screen announces the finished login as a login_success broadcast, read back from the
        // application's sent broadcasts.
        assertTrue(shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> "login_success".equals(i.getAction())));
    }

    /** The seed's service accounts log in on the same screen with their passwords. */
    @Test
    public void serviceAccountsLogIn() throws Exception {
        LoginActivity login = loginScreen().get();
        submit(login, "service@travel-service.example", "service1");
        settle(() -> LoginUser.isLogin(app()));
        assertEquals("10468", LoginUser.getId());

        // Signing out between the two logins makes isLogin false again; without it the second
        // settle would be met at once by the first login.
        Session.signIn(null);
        login = loginScreen().get();
        submit(login, "service2@travel-service.example", "service2");
        settle(() -> LoginUser.isLogin(app()));
        assertEquals("10469", LoginUser.getId());
    }

    /** sendWelcome left the new user a system message. */
    private static boolean welcomed(UserInfo user) {
        try {
            // Asks for page 1 of the user's system messages; one message is enough to count as
            // welcomed.
            return !RenvirioApi.getSystemMessages(app(), user.getId(), "", 1).getList().isEmpty();
        } catch (java.io.IOException e) {
            // A failed request makes the condition false instead of throwing out of settle.
            return false;
        }
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnTheScreen() throws Exception {
        Session.register("bob@example.com", "secret2", "Bob");
        LoginActivity login = loginScreen().get();

        // An empty email is refused with the string resource for an empty email as the toast.
        submit(login, "", "secret2");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app().getString(R.string.validate_error_empty_email), ShadowToast.getTextOfLatestToast());

        submit(login, "bob@example.com", "wrong-password");
        // The refusal's toast is matched as literal text, not as a string resource.
        settle(() -> "wrong email or password".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("wrong email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUser.isLogin(app()));
        // A failed login leaves the screen open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerSendsEachFieldAndLogsIn() throws Exception {
        // open hands back the activity itself, since this test never needs to give it a later
        // intent.
        RegisterActivity register = Looping.open(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.record_account)).setText("cai@example.com");
        ((EditText) register.findViewById(R.id.record_password)).setText("secret3");
        ((EditText) register.findViewById(R.id.record_password_confirm)).setText("secret3");
        ((EditText) register.findViewById(R.id.record_nickname)).setText("Cai");
        register.findViewById(R.id.lt_right).performClick();
        settle(() -> LoginUser.isLogin(app()));

        assertEquals("Cai", LoginUser.getUser(app()).getNickname());
        assertTrue(register.isFinishing());
        // The API takes the MD5 of the password, so the check hashes it the same way; this login
        // succeeding shows that the register screen sent that hash.
        assertTrue(RenvirioApi.loginByEmail(app(), "cai@example.com", Md5Util.md5("secret3")).isSuccessful());
        // the same email again is refused
        assertFalse(RenvirioApi.registerByEmail(app(), "cai@example.com", Md5Util.md5("x"), "Cai 2").isSuccessful());
    }

    @Test
    public void qqAndWeiboSignInReachTheLoginScreen() throws Exception {
        ActivityController<LoginActivity> controller = loginScreen();
        LoginActivity login = controller.get();

        // cancelled: nobody handed QQ an answer
        login.findViewById(R.id.tencent_login).performClick();
        // next(login) is the intent the click started; starting GetTencentUserInfo with it plays
        // the QQ screen, and with no answer handed to Tencent the sign-in ends without a result.
        Looping.start(GetTencentUserInfo.class, next(login));
        Session.pause();
        assertFalse(LoginUser.isLogin(app()));
        // No intent back to the login screen means no user was handed on.
        assertNull(shadowOf(login).getNextStartedActivity());

        // The first answer carries the openid and token, and the second carries the profile whose
        // nickname the assert below expects.
        Tencent.handResult(new JSONObject("{\"openid\":\"qq-openid\",\"access_token\":\"qq-token\"}"));
        Tencent.handResult(new JSONObject("{\"nickname\":\"Qiu\",\"gender\":\"男\"}"));
        login.findViewById(R.id.tencent_login).performClick();
        Looping.start(GetTencentUserInfo.class, next(login));
        assertSignedInAs(controller, "Qiu", "QQ");

        // Weibo needs a single answer: the user's id and screen_name.
        GetSinaUserInfo.handResult("{\"id\":\"wb-1\",\"screen_name\":\"Bo\"}");
        login.findViewById(R.id.sina_login).performClick();
        Looping.start(GetSinaUserInfo.class, next(login));
        assertSignedInAs(controller, "Bo", "weibo");
    }

    /**
     * WeChat answers the app's callback screen with a code; the screen trades it for a token and
     * the token for the user (the server replacement answers WeChat's API), then logs in with it.
     */
    @Test
    public void weixinSignInTradesItsCodeForTheUserAndLogsIn() throws Exception {
        ActivityController<LoginActivity> controller = loginScreen();
        LoginActivity login = controller.get();

        // The code WeChat hands back; the server turns it into the user named WeChat wei in the
        // assert below.
        WXAPIFactory.handResult("wei");
        login.findViewById(R.id.other_login).performClick();
        Intent answer = next(login);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The last request sent through WXAPIFactory is the auth request, and its scope must ask
        // for the user's info.
        SendAuth.Req asked = (SendAuth.Req) last(WXAPIFactory.sentRequests());
        assertEquals("snsapi_userinfo", asked.scope);
        Looping.start(WXEntryActivity.class, answer);

        assertSignedInAs(controller, "WeChat wei", "weixin");
    }

    /** Cancelled in WeChat, or a code WeChat's API refuses: nobody is signed in. */
    @Test
    public void weixinSignInCancelledOrRefusedStaysSignedOut() throws Exception {
        LoginActivity login = loginScreen().get();

        login.findViewById(R.id.other_login).performClick();
        // No answer was handed to WeChat before this click, so the callback screen finishes
        // without signing anyone in.
        WXEntryActivity cancelled = Looping.start(WXEntryActivity.class, next(login)).get();
        Session.pause();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        WXAPIFactory.handResult(""); // WeChat's API refuses an empty code
        login.findViewById(R.id.other_login).performClick();
        WXEntryActivity refused = Looping.start(WXEntryActivity.class, next(login)).get();
        // The refusal comes back from a server call, so the test waits for the screen to finish.
        settle(refused::isFinishing);
        Session.pause();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(LoginUser.isLogin(app()));
    }

    /**
     * Throws on an empty list; it is only called after a request was sent.
     */
    private static <T> T last(java.util.List<T> list) {
        return list.get(list.size() - 1);
    }

    /** The sign-in hands its user to the login screen (singleTask: a new Intent), which logs in. */
    private static void assertSignedInAs(ActivityController<LoginActivity> controller, String nickname,
            String from) throws Exception {
        Intent back = next(controller.get());
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // Signing out first makes the settle below wait for the login this new intent causes, not
        // for one already in place.
        Session.signIn(null);
        // newIntent hands the intent to the running screen, as a singleTask activity would receive
        // it.
        controller.newIntent(back);
        settle(() -> LoginUser.isLogin(app()));
        assertEquals(nickname, LoginUser.getUser(app()).getNickname());
        // getFrom records which sign-in produced the user: QQ, weibo or weixin, as the callers
        // check.
        assertEquals(from, LoginUser.getUser(app()).getFrom());
    }

    @Test
    public void logoutFromSettings() throws Exception {
        UserInfo user = Session.signIn(Session.register("dan@example.com", "secret4", "Dan"));
        // The chat login is started by hand with empty callbacks so that logout has a chat session
        // to end; its result isn't checked.
        EMChatManager.getInstance().login(ChatUtils.getChatId(user.getId()), "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        SettingActivity settings = Looping.open(SettingActivity.class);

        settings.findViewById(R.id.settings_account_layout).performClick();
        // The account row opens a dialog listing actions; item 0 of its list is the one that logs
        // out.
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_actions);
        shadowOf(actions).performItemClick(0);
        Session.pause();

        assertFalse(LoginUser.isLogin(app()));
        assertEquals("", EMChatManager.getInstance().getCurrentUser());
        assertTrue(shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> "logout_success".equals(i.getAction())));
        // The account row's subtext must switch to the not-logged-in string.
        assertEquals(app().getString(R.string.not_login),
                ((TextView) settings.findViewById(R.id.settings_account_subtext)).getText().toString());
    }

    @Test
    public void signedInElsewhereForcesLogoutToTheLoginScreen() throws Exception {
        Session.signIn(Session.register("eve@example.com", "secret5", "Eve"));
        MainActivity main = Looping.open(MainActivity.class);

        // A CONNECTION_CONFLICT disconnect tells the main screen that the account signed in
        // elsewhere, and the screen answers with an alert.
        EMChatManager.getInstance().deliverDisconnected(EMError.CONNECTION_CONFLICT);
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirming the alert logs out and starts the login screen, which next(main,
        // LoginActivity.class) finds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                .performClick();

        assertFalse(LoginUser.isLogin(app()));
        assertNotNull(next(main, LoginActivity.class));
    }
}
