/*
 * Static helpers the question tests share. They create users, questions, answers and replies
 * through RenvirioApi, the same calls the app makes, and set server-only state through
 * RenvirioServer. start must run at the top of each test, since it clears the login and loads the
 * AppInfo the screens read. Of these helpers, only login and service set the logged-in user and
 * start clears it; register, ask, answer and reply never touch it, so tests choose the current
 * user themselves. next, all and waitFor let tests follow started activities, find shown views and
 * run the looper until asynchronous loads finish.
 */
package com.renvirio.android.questions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.Looping;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.AppInfo;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.Md5Util;
import com.renvirio.server.RenvirioServer;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the question tests share: users and questions made through the app's API, waiting, finding views. */
public final class Q {

    private Q() {
    }

    /**
     * Robolectric's application context, which every API call here takes.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Nobody logged in, Thailand chosen, the app's settings (AppInfo) loaded from the server. */
    static void start() throws Exception {
        LoginUser.clearUserLogin(app());
        LoginUser.setCountry(app(), Country.getThailaid());
        // Runs after the login is cleared, so the settings are fetched with nobody logged in.
        AppInfo.getInstance().setAppInfo(RenvirioApi.getAppInfo(app()));
    }

    static UserInfo register(String name) throws Exception {
        // Registers with a fixed password and returns the new user without logging it in.
        return RenvirioApi.registerByEmail(app(), name + "@example.com", "secret1", name).getUserinfo();
    }

    /** Logged in, with these points bought by a recharge code. */
    static UserInfo login(String name, int points) throws Exception {
        UserInfo user = register(name);
        // A recharge is made only for a positive amount; with 0 the registration's own UserInfo is
        // used.
        if (points > 0) {
            RenvirioServer.issueRechargeCode("code-" + name, points);
            RenvirioApi.verifyCheckCode(app(), user.getId(), "code-" + name);
            // Refetched because the UserInfo from registration still holds the balance from before
            // the code was redeemed; with points 5, the code "code-" plus the name is issued for
            // 5, redeemed, and the fresh copy includes those 5.
            user = RenvirioApi.getUserById(app(), user.getId(), user.getId()).getUserinfo();
        }
        LoginUser.setUser(app(), user);
        return user;
    }

    /** A question asked in Thailand (Bangkok), as the server lists it. */
    static Question ask(UserInfo user, String title) throws Exception {
        // sendQuestion's result is not used; the question is looked up by title in page 1 of
        // Thailand's list, so it carries the id and asker the server gave it.
        RenvirioApi.sendQuestion(app(), user.getId(), title, "", null, "泰国", "101", "", "", "", "");
        for (Question q : RenvirioApi.getCountryQuestions(app(), "th", 1).getList()) {
            // Titles must be unique within a test: a duplicate returns the first match, and a
            // title not on page 1 fails with an AssertionError naming it.
            if (q.getTitle().equals(title)) {
                return q;
            }
        }
        throw new AssertionError(title);
    }

    static void answer(UserInfo user, Question q, String text) throws Exception {
        // The asker's id comes from the question, so the question should be one returned by ask.
        RenvirioApi.sendAnswer(app(), user.getId(), text, null, "", "", q.getId(), q.getUserInfo().getId());
    }

    /** A reply on the question to the answer that the other user gave. */
    static void reply(UserInfo user, Question q, UserInfo to, String text) throws Exception {
        // Same as answer, plus the id of the user whose answer is replied to.
        RenvirioApi.sendReAnswer(app(), user.getId(), text, null, "", "", q.getId(), q.getUserInfo().getId(),
                to.getId());
    }

    /** The seed's first service account (UserUtils.isService), logged in with its password. */
    static UserInfo service() throws Exception {
        // The password is sent as its MD5 hash, and the account is then made the current user.
        UserInfo user = RenvirioApi.loginByEmail(app(), "service@travel-service.example",
                Md5Util.md5("service1")).getUserinfo();
        LoginUser.setUser(app(), user);
        return user;
    }

    /** Runs the main looper until done holds, so the app's tasks against the server finish. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Adapts a BooleanSupplier to the condition that Looping.waitUntil takes.
        Looping.waitUntil(done::getAsBoolean);
    }

    /** The activity the given one started last, started as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric's getNextStartedActivity removes the intent from its queue, so each call
        // consumes one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent's text is the failure message, "null" when nothing was started.
        assertTrue(String.valueOf(intent), intent != null
                && type.getName().equals(intent.getComponent().getClassName()));
        // The activity is opened with the very intent that was started, so its extras reach the
        // new screen.
        return Looping.open(type, intent);
    }

    /** The shown views of this type in the activity, in layout order. */
    public static <T extends View> List<T> all(Activity activity, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Walks from the window's decor view, parents before children, which gives layout order.
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // isShown is false when the view or any ancestor is not visible, so views in hidden
        // containers are skipped.
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
