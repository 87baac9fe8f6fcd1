package com.renvirio.android.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.android.pushservice.PushManager;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.MainActivity;
import com.renvirio.android.ReceivedAnswerListActivity;
import com.renvirio.android.ReceivedCommentListActivity;
import com.renvirio.android.ReceivedQuestionListActivity;
import com.renvirio.android.SystemMessageListActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.Md5Util;
import com.renvirio.server.RenvirioServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Issue 17: push (Baidu stand-in as the push service): the bind, arriving notifications, clicks routed by
 * type; and the chat notifier for a message while no screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private UserInfo me;
    private final List<ActivityController<MainActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RenvirioServer.start();
        me = RenvirioApi.registerByEmail(app, "push@example.com", Md5Util.md5("secret1"), "Pusher")
                .getUserinfo();
        LoginUser.setCountry(app, Country.getThailaid());
        LoginUser.setUser(app, me);
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> screen : screens) {
            screen.pause().stop(); // the chat helper keeps its resumed screens beyond a test
        }
        RenvirioServer.stop();
    }

    /**
     * Runs the main looper frame by frame with the clock moving, until done holds or time is up: the
     * pull-down header's scroller posts itself every frame until its time has passed.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int task = 0; task < 100 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            Thread.sleep(20);
        }
    }

    /** The main screen created and resumed; its posted work runs in settle. */
    private Activity main(Intent intent) {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).create()
                .start().postCreate(null).resume();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void theMainScreenBindsOnceKeepsTheBindAndSendsItToTheServer() throws Exception {
        main(new Intent(app, MainActivity.class));
        SharedPreferences info = app.getSharedPreferences("push_info", 0);
        settle(() -> !info.getString("channelId", "").isEmpty());
        String pushId = info.getString("userId", "");
        String channelId = info.getString("channelId", "");
        settle(() -> channelId.equals(RenvirioServer.pushIds(me.getId())[1]));
        assertFalse(pushId.isEmpty());
        assertEquals("ok", PreferenceManager.getDefaultSharedPreferences(app).getString("bind_flag", ""));
        assertArrayEquals(new String[] {pushId, channelId}, RenvirioServer.pushIds(me.getId()));

        // kept: the next start binds no more (a bind would bring a new request id)
        String requestId = info.getString("requestId", "");
        main(new Intent(app, MainActivity.class));
        int[] left = {20};
        settle(() -> --left[0] < 0);
        assertEquals(requestId, info.getString("requestId", ""));
    }

    @Test
    public void anArrivingNotificationRaisesTheUnreadCounts() throws Exception {
        MessageUnread unread = MessageUnread.getInstance(me);
        int[] before = {unread.getSystemNum(), unread.getQuestionNum(), unread.getAnswerNum(),
                unread.getCommentNum()};
        for (int type : new int[] {0, 1, 2, 5}) {
            PushManager.pushNotification(app, "Title", "Text", "{\"type\":" + type + "}");
        }
        settle(() -> unread.getCommentNum() > before[3]);
        int[] after = {unread.getSystemNum(), unread.getQuestionNum(), unread.getAnswerNum(),
                unread.getCommentNum()};
        for (int i = 0; i < before.length; i++) {
            assertEquals(before[i] + 1, after[i]);
        }
    }

    @Test
    public void aClickOpensTheScreenOfItsNoticeTypeThroughTheMainScreen() throws Exception {
        Object[][] routes = {{0, SystemMessageListActivity.class}, {1, ReceivedQuestionListActivity.class},
                {2, ReceivedAnswerListActivity.class}, {5, ReceivedCommentListActivity.class},
                {3, ChatActivity.class}, {4, ChatActivity.class}};
        for (Object[] route : routes) {
            PushManager.clickNotification(app, "Title", "Text",
                    "{\"type\":" + route[0] + ",\"uid\":\"u9\",\"nickname\":\"Bo\"}");
            Intent[] toMain = new Intent[1];
            settle(() -> (toMain[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(MainActivity.class.getName(), toMain[0].getComponent().getClassName());
            Intent shown = shadowOf(main(toMain[0])).getNextStartedActivity();
            assertEquals("type " + route[0], ((Class<?>) route[1]).getName(),
                    shown.getComponent().getClassName());
        }
    }

    @Test
    public void aChatMessageWhileTheAppIsInTheBackgroundIsNotified() throws Exception {
        EMChatManager.getInstance().login(ChatUtils.getChatId(me.getId()), "secret1", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
                throw new AssertionError(message);
            }

            public void onProgress(int progress, String status) {
            }
        });
        main(new Intent(app, MainActivity.class)); // the app ran its main screen, then went to the background
        screens.remove(0).pause().stop();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(ChatUtils.getChatId("u9"));
        message.addBody(new TextMessageBody("Hello [ab]"));
        message.setAttribute("my_user_nickname", "Bo");
        EMChatManager.getInstance().deliverIncomingMessage(message);
        settle(() -> !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Bo: Hello [\u8868\u60c5]", String.valueOf(shown.tickerText));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("notice_type", 0));
    }
}
