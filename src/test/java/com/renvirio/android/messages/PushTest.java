/*
 * Tests of push and chat notifications: setUp registers a user and stores it and a country in
 * LoginUser, then tests make PushManager deliver or click notifications, open MainActivity through
 * main and poll with Looping.settle or waitUntil. Bind details are read from the push_info
 * preferences and compared with what RenvirioServer holds for the user, and unread counts are read
 * from MessageUnread. Chat tests sign in with chatLogin before delivering messages, and texts
 * walks a view tree to find shown rows by their label.
 */
package com.renvirio.android.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.R;
import com.renvirio.android.ReceivedAnswerListActivity;
import com.renvirio.android.ReceivedCommentListActivity;
import com.renvirio.android.ReceivedQuestionListActivity;
import com.renvirio.android.SystemMessageListActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.Md5Util;
import com.renvirio.server.RenvirioServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push (Baidu stand-in as the push service): the bind, arriving notifications, clicks routed by
 * type; and the chat notifier for a message while no screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final Looping looping = new Looping();

    /**
     * The application is taken once per test instance and used as the context for every API,
     * preference and shadow call.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private UserInfo me;

    @Before
    public void setUp() throws Exception {
        me = RenvirioApi.registerByEmail(app, "push@example.com", Md5Util.md5("secret1"), "Pusher")
                .getUserinfo();
        LoginUser.setCountry(app, Country.getThailaid());
        LoginUser.setUser(app, me);
    }

    private static Activity main(Intent intent) {
        return Looping.open(MainActivity.class, intent);
    }

    @Test
    public void theMainScreenBindsOnceKeepsTheBindAndSendsItToTheServer() throws Exception {
        main(new Intent(app, MainActivity.class));
        SharedPreferences info = app.getSharedPreferences("push_info", 0);
        // channelId is written to push_info once the bind answers and reaches the server after
        // that, so the test waits twice.
        Looping.settle(() -> !info.getString("channelId", "").isEmpty());
        String pushId = info.getString("userId", "");
        String channelId = info.getString("channelId", "");
        // pushIds gives the user's stored pair: push user id at index 0, channel id at index 1.
        Looping.settle(() -> channelId.equals(RenvirioServer.pushIds(me.getId())[1]));
        assertFalse(pushId.isEmpty());
        // bind_flag set to "ok" in the default preferences marks the bind as done.
        assertEquals("ok", PreferenceManager.getDefaultSharedPreferences(app).getString("bind_flag", ""));
        assertArrayEquals(new String[] {pushId, channelId}, RenvirioServer.pushIds(me.getId()));

        // kept: the next start binds no more (a bind would bring a new request id)
        String requestId = info.getString("requestId", "");
        main(new Intent(app, MainActivity.class));
        // A one-element array lets the lambda count down: the condition holds after about 20
        // polls, time enough for a second bind had one started.
        int[] left = {20};
        Looping.settle(() -> --left[0] < 0);
        // An unchanged requestId shows that no second bind took place.
        assertEquals(requestId, info.getString("requestId", ""));
    }

    @Test
    public void anArrivingNotificationRaisesTheUnreadCounts() throws Exception {
        MessageUnread unread = MessageUnread.getInstance(me);
        // Counts are read first rather than assumed zero, because they are kept per user id and
        // may carry over between tests.
        int[] before = {unread.getSystemNum(), unread.getQuestionNum(), unread.getAnswerNum(),
                unread.getCommentNum()};
        // Types 0, 1, 2 and 5 each raise one count: system, question, answer and comment, in the
        // order of the before array.
        for (int type : new int[] {0, 1, 2, 5}) {
            PushManager.pushNotification(app, "Title", "Text", "{\"type\":" + type + "}");
        }
        // Waits on the comment count, which the last push sent raises.
        Looping.settle(() -> unread.getCommentNum() > before[3]);
        int[] after = {unread.getSystemNum(), unread.getQuestionNum(), unread.getAnswerNum(),
                unread.getCommentNum()};
        for (int i = 0; i < before.length; i++) {
            assertEquals(before[i] + 1, after[i]);
        }
    }

    @Test
    public void aClickOpensTheScreenOfItsNoticeTypeThroughTheMainScreen() throws Exception {
        // Each notice type maps to the screen MainActivity must start: 0, 1, 2 and 5 to their list
        // screens, 3 and 4 to ChatActivity.
        Object[][] routes = {{0, SystemMessageListActivity.class}, {1, ReceivedQuestionListActivity.class},
                {2, ReceivedAnswerListActivity.class}, {5, ReceivedCommentListActivity.class},
                {3, ChatActivity.class}, {4, ChatActivity.class}};
        for (Object[] route : routes) {
            // uid and nickname are in every payload, so the chat types have a sender to open.
            PushManager.clickNotification(app, "Title", "Text",
                    "{\"type\":" + route[0] + ",\"uid\":\"u9\",\"nickname\":\"Bo\"}");
            Intent[] toMain = new Intent[1];
            // The click starts MainActivity from the application; the assignment inside the lambda
            // keeps that intent for the checks.
            Looping.settle(() -> (toMain[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(MainActivity.class.getName(), toMain[0].getComponent().getClassName());
            // Opening MainActivity with the click's intent is what starts the screen for the type.
            Intent shown = shadowOf(main(toMain[0])).getNextStartedActivity();
            // The message names the type, so a failure shows which route broke.
            assertEquals("type " + route[0], ((Class<?>) route[1]).getName(),
                    shown.getComponent().getClassName());
        }
    }

    @Test
    public void aChatPushOpensTheSendersConversation() throws Exception {
        UserInfo bob = RenvirioApi.registerByEmail(app, "bob@example.com", Md5Util.md5("secret1"), "Bob")
                .getUserinfo();
        chatLogin();
        EMMessage hello = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        hello.setFrom(ChatUtils.getChatId(bob.getId()));
        hello.addBody(new TextMessageBody("Hello from Bob"));
        // Bob's text is delivered first, so the conversation the push opens has it to show.
        EMChatManager.getInstance().deliverIncomingMessage(hello);

        PushManager.clickNotification(app, "Bob", "Hello from Bob",
                "{\"type\":3,\"uid\":\"" + bob.getId() + "\",\"nickname\":\"Bob\"}");
        Intent[] toMain = new Intent[1];
        Looping.settle(() -> (toMain[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent toChat = shadowOf(main(toMain[0])).getNextStartedActivity();
        assertEquals(ChatUtils.getChatId(bob.getId()), toChat.getStringExtra("userId"));

        Activity chat = Looping.open(ChatActivity.class, toChat);
        Looping.waitUntil(() -> !texts(chat.findViewById(R.id.list), "Hello from Bob").isEmpty());
    }

    @Test
    public void anArrivingPushRaisesTheBadgeAndTabTwoCountsOnTheShownMainScreen() throws Exception {
        // counts are kept per user id, which every test's fresh server hands out again
        MessageUnread unread = MessageUnread.getInstance(me);
        // Expected strings are fixed before the push: one more than the current total and question
        // counts.
        String total = String.valueOf(unread.getTotalNum() + 1);
        String questionCount = String.valueOf(unread.getQuestionNum() + 1);
        Activity main = main(new Intent(app, MainActivity.class));
        // Tab two is shown first, so its rows are laid out when the push arrives.
        main.findViewById(R.id.msg_layout).performClick();
        Looping.frames(200);

        PushManager.pushNotification(app, "Title", "Text", "{\"type\":1}");
        TextView badge = (TextView) main.findViewById(R.id.new_tip_view);
        Looping.waitUntil(() -> badge.getVisibility() == View.VISIBLE && total.contentEquals(badge.getText()));
        // the question row of tab 2 shows its count
        String questions = app.getString(R.string.titlebar_received_questions);
        Looping.waitUntil(() -> {
            for (TextView name : texts(main.getWindow().getDecorView(), questions)) {
                // The count is looked up in the row that holds the question label, so a count
                // elsewhere does not match.
                TextView count = (TextView) ((View) name.getParent()).findViewById(R.id.tv_unread_num);
                if (count.getVisibility() == View.VISIBLE && questionCount.contentEquals(count.getText())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void systemMessagesListSignedOutByTheDevicesChannel() throws Exception {
        // signed in, the device's push channel reached the server
        main(new Intent(app, MainActivity.class));
        SharedPreferences info = app.getSharedPreferences("push_info", 0);
        // Waits until the channel id is both stored and equal to the server's, so the system
        // message below is sent after the server knows this device.
        Looping.waitUntil(() -> !info.getString("channelId", "").isEmpty()
                && info.getString("channelId", "").equals(RenvirioServer.pushIds(me.getId())[1]));
        RenvirioServer.sendSystemMessage(me.getId(), "Trip tips", "Pack light.", "");
        // After logout, the list must still show the message through the device's channel.
        AppUtils.logout(app);

        Activity main = main(new Intent(app, MainActivity.class));
        main.findViewById(R.id.msg_layout).performClick();
        String system = app.getString(R.string.titlebar_system_messages);
        Looping.waitUntil(() -> !texts(main.getWindow().getDecorView(), system).isEmpty());
        ((View) texts(main.getWindow().getDecorView(), system).get(0).getParent().getParent()).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMessageListActivity.class.getName(), toList.getComponent().getClassName());

        Activity list = Looping.open(SystemMessageListActivity.class, toList);
        Looping.waitUntil(() -> !texts(list.getWindow().getDecorView(), "Trip tips").isEmpty());
        assertTrue(!texts(list.getWindow().getDecorView(), "Pack light.").isEmpty());
    }

    /** The shown text views under root that read text. */
    private static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<TextView>();
        // isShown excludes views hidden directly or through an ancestor; contentEquals compares
        // the CharSequence without converting it to a String.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            found.add((TextView) root);
        }
        // Recurses depth first, so matches come in layout order and get(0) above takes the first.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    private void chatLogin() {
        // Same chat sign-in as Chats.login but without storing the user, which setUp has already
        // done.
        EMChatManager.getInstance().login(ChatUtils.getChatId(me.getId()), "secret1", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
                throw new AssertionError(message);
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    @Test
    public void aChatMessageWhileTheAppIsInTheBackgroundIsNotified() throws Exception {
        chatLogin();
        // the app ran its main screen, then went to the background
        Looping.start(MainActivity.class, new Intent(app, MainActivity.class)).pause().stop();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        // The shadow ActivityManager reports the app's process as IMPORTANCE_CACHED, a background
        // state.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(ChatUtils.getChatId("u9"));
        // The bracketed part of the body is expected rewritten in the ticker, as the assertion
        // below shows.
        message.addBody(new TextMessageBody("Hello [ab]"));
        message.setAttribute("my_user_nickname", "Bo");
        EMChatManager.getInstance().deliverIncomingMessage(message);
        Looping.settle(() -> !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The ticker is the nickname attribute, a colon, then the body with its bracketed part
        // replaced.
        assertEquals("Bo: Hello [\u8868\u60c5]", String.valueOf(shown.tickerText));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The notification opens MainActivity with notice type 4, a type the click routes above
        // also send on to ChatActivity.
        assertEquals(4, open.getIntExtra("notice_type", 0));
    }
}
