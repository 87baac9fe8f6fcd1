package com.renvirio.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.renvirio.android.center.MessageCenter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.PushMessage;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.task.UserInfoWithExtraTask;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.TripLog;

import java.util.List;

/**
 * Receives Baidu push callbacks: bind and unbind results are stored in preferences, and
 * notification arrival or click events update unread counters or open the app.
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
    /**
     * Passed to PushManager.startWork by bindPush; a public static field, so it can be reassigned
     * before binding.
     */
    public static String apiKey = "YOUR_BAIDU_PUSH_API_KEY";
    
    /**
     * 绑定请求的结果回调。
     * 
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        
        TripLog.debug(responseString);
        // Only a successful bind (errorCode 0) records the flag and ids; on failure the old values
        // stay, so bindPush will try again next time.
        if (errorCode == 0) {
            saveBindFlag(context, true);
            savePushInfo(context, appid, userId, channelId, requestId);
            
            // The push ids must be saved first, because syncPushUser reads them back from
            // "push_info".
            if (LoginUser.isLogin(context)) {
                syncPushUser(context, LoginUser.getUser(context));
            }
        }
    }
    
    /**
     * 接收透传消息的函数。
     * 
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容
     */
    @Override
    public void onMessage(Context context, String message,
            String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        
        // Pass-through messages are only logged; nothing is dispatched from here.
        TripLog.debug(messageString);
    }
    
    /**
     * 接收通知点击的函数。
     * 
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        
        TripLog.debug(notifyString);
        
        // A plain notification with no custom content is ignored. The parsed message is assumed
        // non-null, so customContentString must be JSON that ModelFactory can parse.
        if (customContentString != null) {
            PushMessage message = ModelFactory.getInstance().create(
                    customContentString, PushMessage.class);
            message.setTitle(title);
            message.setDescription(description);
            // The time is the moment of the click, not when the server sent the message.
            message.setTime(System.currentTimeMillis());
            
            // false marks a click: unread counters go down and an activity may be opened.
            dispatchMessage(context, message, false);
        }
    }
    
    /**
     * 接收通知到达的函数。
     * 
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
            String description, String customContentString) {
        String notifyString = "通知到达 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        
        TripLog.debug(notifyString);
        
        if (customContentString != null) {
            PushMessage message = ModelFactory.getInstance().create(
                    customContentString, PushMessage.class);
            message.setTitle(title);
            message.setDescription(description);
            message.setTime(System.currentTimeMillis());
            
            // true marks arrival: unread counters only go up, and no activity is started.
            dispatchMessage(context, message, true);
        }
    }
    
    /**
     * setTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        
        TripLog.debug(responseString);
    }
    
    /**
     * delTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            成功删除的tag
     * @param failTags
     *            删除失败的tag
     * @param requestId
     *            请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        
        TripLog.debug(responseString);
    }
    
    /**
     * listTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param tags
     *            当前应用设置的所有tag。
     * @param requestId
     *            请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
            String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        
        TripLog.debug(responseString);
    }
    
    /**
     * 解绑定的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示解绑定成功
     * @param requestId
     *            请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        TripLog.debug(responseString);
        
        // Only a successful unbind clears the ids. The requestId is still stored so the unbind
        // request can be traced.
        if (errorCode == 0) {
            saveBindFlag(context, false);
            savePushInfo(context, "", "", "", requestId);
        }
    }
    
    /**
     * Routes a push by type. 0 is a system notice, 1 a question, 2 an answer, 3 a private chat, 4
     * a group chat, 5 a comment. Any other type is ignored. The notice_type extra does not always
     * equal the type: type 5 sends notice_type 3.
     */
    private void dispatchMessage(final Context context, PushMessage message,
            boolean arrived) {
        TripLog.debug("updateContent");
        switch (message.getType()) {
            case 0: {
                // Type 0 is counted even without a login, so LoginUser.getUser may return a user
                // that is not logged in here.
                if (arrived) {
                    MessageUnread.getInstance(LoginUser.getUser(context))
                            .addSystemNum();
                    
                } else {
                    MessageUnread.getInstance(LoginUser.getUser(context))
                            .reduceSystemNum();
                    // Only system notices are stored, and only when clicked, so an arrived but
                    // unopened notice is not saved.
                    MessageCenter.getInstance().saveMessage(RenvirioApplication.appContext, message);
                    
                    Intent intent = new Intent(context.getApplicationContext(),
                            MainActivity.class);
                    // NEW_TASK is required because the start comes from a receiver context, not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.putExtra("notice_type", 0);
                    context.getApplicationContext().getApplicationContext().startActivity(intent);
                }
            }
                break;
            case 1: {
                // Question, answer and comment pushes are dropped entirely when no user is logged
                // in, both on arrival and on click.
                if (LoginUser.isLogin(context)) {
                    if (arrived) {
                        MessageUnread.getInstance(LoginUser.getUser(context))
                                .addQuestionNum();
                    } else {
                        MessageUnread.getInstance(LoginUser.getUser(context))
                                .reduceQuestionNum();
                        Intent intent = new Intent(
                                context.getApplicationContext(),
                                MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.putExtra("notice_type", 1);
                        context.getApplicationContext()
                                .startActivity(intent);
                    }
                }
            }
                break;
            case 2: {
                if (LoginUser.isLogin(context)) {
                    if (arrived) {
                        MessageUnread.getInstance(LoginUser.getUser(context))
                                .addAnswerNum();
                    } else {
                        MessageUnread.getInstance(LoginUser.getUser(context))
                                .reduceAnswerNum();
                        Intent intent = new Intent(
                                context.getApplicationContext(),
                                MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.putExtra("notice_type", 2);
                        context.getApplicationContext().startActivity(intent);
                    }
                }
            }
                break;
            // Chat types pass the arrived flag through, and ChatUtils decides counting and
            // navigation itself.
            case 3: {
                ChatUtils.handleChatMessage(context, message, arrived);
                break;
            }
            case 4: {
                ChatUtils.handleGroupChatMessage(context, message, arrived);
                break;
            }
            case 5: {
                if (LoginUser.isLogin(context)) {
                    if (arrived) {
                        MessageUnread.getInstance(LoginUser.getUser(context))
                                .addCommentNum();
                    } else {
                        MessageUnread.getInstance(LoginUser.getUser(context))
                                .reduceCommentNum();
                        Intent intent = new Intent(
                                context.getApplicationContext(),
                                MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.putExtra("notice_type", 3);
                        context.getApplicationContext().startActivity(intent);
                    }
                }
            }
                break;
        }
    }
    
    /**
     * Skips startWork once a successful bind has been recorded. onUnbind resets the flag so the
     * next call binds again.
     */
    public static void bindPush(Context context) {
        if (!isBindFlagOk(context)) {
            PushManager.startWork(context,
                    PushConstants.LOGIN_TYPE_API_KEY, apiKey);
        }
    }
    
    private static void saveBindFlag(Context context, boolean result) {
        
        // Stored as text: "ok" when bound, "not" when unbound. Anything else, including a missing
        // value, counts as unbound.
        String status = result ? "ok" : "not";
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        sp.putString("bind_flag", status);
        sp.commit();
    }
    
    private static boolean isBindFlagOk(Context context) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        String fromGPS = sp.getString("bind_flag", "");
        // The match ignores case, and the default "" (no flag ever written) reads as not bound.
        if ("ok".equalsIgnoreCase(fromGPS)) {
            return true;
        } else {
            return false;
        }
    }
    
    private static void savePushInfo(Context context, String appid,
            String userId, String channelId, String requestId) {
        // This is a separate file from the default preferences
        // that hold bind_flag.
        SharedPreferences.Editor sp = context.getSharedPreferences("push_info", Context.MODE_PRIVATE).edit();
        sp.putString("appid", appid);
        sp.putString("userId", userId);
        sp.putString("channelId", channelId);
        sp.putString("requestId", requestId);
        sp.commit();
    }
    
    private static String getChannelId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("push_info", Context.MODE_PRIVATE);
        return sp.getString("channelId", "");
    }
    
    private static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("push_info", Context.MODE_PRIVATE);
        return sp.getString("userId", "");
    }
    
    /**
     * Sends the push ids to the server only when the account id and both push ids are non-empty,
     * so before the first successful bind this does nothing. me must be non-null.
     */
    public static void syncPushUser(Context context, UserInfo me) {
        String uid = me.getId();
        String userId = getUserId(context);
        String channelId = getChannelId(context);
        
        if (!TextUtils.isEmpty(uid)
                && !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(channelId)) {
            // sync push user info
            new UserInfoWithExtraTask(RenvirioApplication.appContext, uid,
                    userId, channelId, null).execute();
        }
    }
    
}
