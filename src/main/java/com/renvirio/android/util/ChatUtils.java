/*
 * Builds Intents for ChatActivity and MainActivity, and maps app user ids to chat ids. A chat
 * Intent is filled either from explicit peer details or from the last message of an Easemob
 * conversation. Both paths use the same extra keys (userId, other_userinfo_*, messageType,
 * chatType, groupId), so the chat screen reads one format, with chatType 1 for one-to-one, 2 for
 * group and 3 for chat room. The push handlers reuse those keys but launch MainActivity instead,
 * and only when a logged-in user clicks the notification.
 */
package com.renvirio.android.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.MainActivity;
import com.renvirio.android.model.Gender;
import com.renvirio.android.model.Identity;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.PushMessage;

public class ChatUtils {

    /**
     * Action and extra key of the order broadcast sent by sendBroadcast; a receiver must filter on
     * the action and read the id under this key.
     */
    public static final String ACTION_ORDER = "com.renvirio.android.ACTION_ORDER";
    public static final String ORDER_ID = "order_id";
    
    // Every message type currently opens the same chat screen.
    private static Intent getChatIntent(Context context, String messageType) {
        Intent intent = null;
        intent = new Intent(context, ChatActivity.class);
        
        return intent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a non-Activity context. chatType is
     * not set here, so callers such as handleChatMessage add it themselves.
     */
    public static Intent getChatIntent(Context context, String userId, String nickName,
                                       String avata,
                                       String phone, boolean isChat, String messageType) {

        Intent intent = getChatIntent(context, messageType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", userId);
        intent.putExtra("other_userinfo_nickname", nickName);
        intent.putExtra("other_userinfo_avata", avata);
        intent.putExtra("other_userinfo_phone", phone);
        intent.putExtra("messageType", messageType);
        return intent;
    }

    /**
     * Reads everything from the conversation's last message, which is dereferenced without a
     * check, so the conversation must hold at least one message. Unlike the explicit builder,
     * neither branch adds launch flags.
     */
    public static Intent getChatIntent(Context context, EMConversation conversation) {
        Intent intent = null;
        EMMessage message = conversation.getLastMessage();

        ChatType chatType = message.getChatType();

        if (chatType == ChatType.Chat) {
            // Absent attributes fall back to defaults: "-1" for messageType, empty strings for
            // profile fields, FEMALE gender and NORMAL identity.
            String messageType = message.getStringAttribute("messageType", "-1");
            intent = getChatIntent(context, messageType);

            intent.putExtra("chatType", 1);

            // On a sent message the peer is the recipient, whose profile was stored on the message
            // under the other_* attributes. If direct is neither SEND nor RECEIVE, only chatType
            // is set.
            if (message.direct == Direct.SEND) {

                intent.putExtra(
                        "userId",
                        message.getTo());
                intent.putExtra("other_userinfo_avata",
                                message.getStringAttribute("other_userinfo_avata", ""));
                intent.putExtra("other_userinfo_nickname",
                                message.getStringAttribute("other_userinfo_nickname", ""));
                intent.putExtra("other_gender",
                                message.getStringAttribute("other_gender", Gender.FEMALE.getValue()));
                intent.putExtra("other_identity",
                                message.getStringAttribute("other_identity", Identity.NORMAL.getStringValue()));
                intent.putExtra("other_userinfo_phone",
                                message.getStringAttribute("other_userinfo_phone", ""));
                intent.putExtra("messageType",
                                message.getStringAttribute("messageType", "-1"));

            } else if (message.direct == Direct.RECEIVE) {
                // For received messages the sender's own profile describes the other party.
                intent.putExtra(
                        "userId",
                        message.getFrom());
                intent.putExtra("other_userinfo_avata",
                                message.getStringAttribute("my_user_avata_url", ""));
                intent.putExtra("other_userinfo_nickname",
                                message.getStringAttribute("my_user_nickname", ""));
                intent.putExtra("other_gender",
                                message.getStringAttribute("my_gender", Gender.FEMALE.getValue()));
                intent.putExtra("other_identity",
                                message.getStringAttribute("my_identity", Identity.NORMAL.getStringValue()));
                intent.putExtra("other_userinfo_phone",
                                message.getStringAttribute("my_user_phone", ""));
                intent.putExtra("messageType",
                                message.getStringAttribute("messageType", "-1"));
            }
        } else {
            // Group and chat-room messages are addressed to the group, so getTo() gives the group
            // id for both, and only chatType tells them apart.
            intent = new Intent(context, ChatActivity.class);
            if (conversation.getType() == EMConversationType.ChatRoom) {
                intent.putExtra("chatType", 3);
                intent.putExtra("groupId", message.getTo());
            } else {
                intent.putExtra("chatType", 2);
                intent.putExtra("groupId", message.getTo());
            }
        }

        return intent;
    }

    /**
     * Prefixes the user id with a fixed string, so "42" becomes that prefix followed by "42";
     * getUserId reverses this.
     */
    public static String getChatId(String userId) {
        return "lvshizhen" + userId;
    }

    /**
     * Drops as many leading characters as the prefix has, without checking that they match, so
     * getUserId(getChatId(x)) returns x. Null or empty input throws NullPointerException.
     */
    public static String getUserId(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            throw new NullPointerException();
        }
        return chatId.substring("lvshizhen".length());
    }

    public static boolean isRenvirio(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the most recent task and assumes the list is non-empty. The result is true
        // when that task's top activity belongs to this app's package.
        RunningTaskInfo tastInfo = activityManager.getRunningTasks(1).get(0);

        String runningActivity = tastInfo.topActivity.getPackageName();
        String trpsterPackageName = context.getApplicationContext().getPackageName();

        return runningActivity.equals(trpsterPackageName);
    }
    
    public static void sendBroadcast(Context context, String orderId){
        Intent intent = new Intent();
        intent.setAction(ACTION_ORDER);
        intent.putExtra(ORDER_ID, orderId);
        context.sendBroadcast(intent);
    }
    
    /**
     * A private chat push: a click opens MainActivity, which opens the chat with the sender
     * (notice type 4); its arrival is counted by the chat service itself.
     */
    public static void handleChatMessage(Context context, PushMessage message, boolean arrived) {
        // Only a click (arrived false) by a logged-in user opens anything; an arrival is ignored
        // here.
        if (!arrived && LoginUser.isLogin(context)) {
            Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Only the extras of the built Intent are copied, not its flags. The push uid is
            // turned into a chat id with getChatId, and messageType "-1" matches the default the
            // conversation builder uses.
            intent.putExtras(getChatIntent(context, getChatId(message.getUid()), message.getNickname(),
                    message.getAvata(), message.getPhone(), true, "-1").getExtras());
            // The explicit builder sets no chatType, so it is added here as 1 for one-to-one.
            intent.putExtra("chatType", 1);
            intent.putExtra("notice_type", 4);
            // Starting from the application context relies on the NEW_TASK flag set above.
            context.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * A group chat push: a click opens the group's chat through MainActivity; the push's uid is the
     * group.
     */
    public static void handleGroupChatMessage(Context context, PushMessage message, boolean arrived) {
        // The uid goes in as groupId unchanged, with no getChatId prefix, unlike in the private
        // chat handler.
        if (!arrived && LoginUser.isLogin(context)) {
            Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", message.getUid());
            intent.putExtra("notice_type", 4);
            context.getApplicationContext().startActivity(intent);
        }
    }
}
