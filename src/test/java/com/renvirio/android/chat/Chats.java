/*
 * Helpers the chat tests share: register makes a user through RenvirioApi, login stores that user
 * and a country in LoginUser and then signs in to EMChatManager under the user's chat id, and
 * receive hands a text message to the chat manager as if the server had delivered it. Tests call
 * login before receive or any chat screen, so the chat manager has a signed-in user and loaded
 * conversations.
 */
package com.renvirio.android.chat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renvirio.android.Looping;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.ChatUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the chat tests share: users made through the app's API, signed in to the app and the chat. */
final class Chats {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static UserInfo register(String name) throws Exception {
        return RenvirioApi.registerByEmail(app(), name + "@example.com", "secret1", name).getUserinfo();
    }

    /** Signs the user in as LoginActivity does: the app's login, then the chat's. */
    static void login(UserInfo user) {
        LoginUser.setUser(app(), user);
        LoginUser.setCountry(app(), Country.getThailaid());
        // The chat account is ChatUtils.getChatId of the app user id, the same id receive uses as
        // sender; a failed sign-in raises an AssertionError from the callback.
        EMChatManager.getInstance().login(ChatUtils.getChatId(user.getId()), "secret1", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Runs after the sign-in call, so conversations stored for this chat user are in the
        // manager before any screen reads them.
        EMChatManager.getInstance().loadAllConversations();
    }

    /** A text from a peer, handed to the chat as the server would deliver it. */
    static void receive(UserInfo from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(ChatUtils.getChatId(from.getId()));
        message.addBody(new TextMessageBody(text));
        // The sender's nickname travels in the message under this attribute key.
        message.setAttribute("my_user_nickname", from.getNickname());
        EMChatManager.getInstance().deliverIncomingMessage(message);
    }

    /** Runs the main looper (layout passes, AsyncTasks) until done holds or time is up. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        Looping.settle(done::getAsBoolean);
    }

    /** Lets what was started so far (fragment transactions, layout, tasks) finish. */
    static void settle() throws InterruptedException {
        // Waits a fixed 500 frames rather than polling a condition, for steps with nothing to
        // poll.
        Looping.frames(500);
    }

    private Chats() {
    }
}
