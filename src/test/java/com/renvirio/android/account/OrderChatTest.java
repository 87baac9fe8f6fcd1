/*
 * Checks two chat screens tied to orders: a requester ending and rating a translation order's
 * chat, which pays the expert, and an assistant's group chat for a service order. Both tests first
 * build the server state (users and orders), then sign in the requester with Session and log in to
 * chat by hand through chatLogin. The screen is then driven by its send button, the back key and
 * the rating dialog, and the result is read from the chat manager and the server.
 */
package com.renvirio.android.account;

import static com.renvirio.android.account.Session.app;
import static com.renvirio.android.account.Session.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.renvirio.android.AssistantChatActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.OrderChatActivity;
import com.renvirio.android.R;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.dialog.PointsDialog;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.server.RenvirioServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The requester finishes and rates a translation chat (the expert earns the order's points); the
 * assistant's chat of a service order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderChatTest {

    @Rule
    public final Looping looping = new Looping();

    @Test
    public void finishingARatedOrderPaysTheExpertAndDropsTheChat() throws Exception {
        UserInfo buyer = Session.register("nia@example.com", "secret14", "Nia");
        UserInfo expert = Session.register("oto@example.com", "secret15", "Oto");
        // placeTranslationOrder returns the order id, and receiveTranslate assigns that order to
        // the expert, so the expert is the one paid when it finishes.
        String order = RenvirioServer.placeTranslationOrder(buyer.getId());
        RenvirioApi.receiveTranslate(app(), expert.getId(), order);
        // Points are read before the chat so the gain can be checked as a difference.
        int before = Session.fetch(expert.getId()).getPoints();
        Session.signIn(buyer);
        chatLogin(buyer, "secret14");
        String peer = ChatUtils.getChatId(expert.getId());
        // The chat takes the expert's chat id as userId and the order id as messageType.
        OrderChatActivity chat = Looping.open(OrderChatActivity.class, new Intent(app(),
                OrderChatActivity.class).putExtra("userId", peer).putExtra("messageType", order));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("Thanks");
        chat.findViewById(R.id.btn_send).performClick();
        Session.pause(); // the message goes out
        // Sending created the conversation, which finishing the order must later remove.
        assertTrue(EMChatManager.getInstance().getAllConversations().containsKey(peer));

        // Back on an order chat opens the rating dialog instead of closing the screen.
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PointsDialog rating = (PointsDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.order_rating)).setRating(4);
        rating.findViewById(R.id.dialog_positive).performClick();
        // Payment happens on the server after the rating, so the test waits until the expert's
        // points rise.
        settle(() -> points(expert) > before);

        // the points after a finished order: the expert earns the translation's points, once
        assertEquals(before + 200, points(expert));
        assertTrue(chat.isFinishing());
        // orderActive is a static flag on the chat screen that finishing clears.
        assertFalse(OrderChatActivity.orderActive);
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(peer));
        assertEquals(null, ShadowToast.getLatestToast()); // the requester earned nothing to show
    }

    @Test
    public void theAssistantChatOfAServiceOrderTalksInTheOrdersGroup() throws Exception {
        UserInfo buyer = Session.signIn(Session.register("pia@example.com", "secret16", "Pia"));
        chatLogin(buyer, "secret16");
        String group = "og-7"; // the chat group of a confirmed service order (ProfileRecharge.getGroupid)
        // chatType 2 together with groupId makes the screen talk in that group.
        AssistantChatActivity chat = Looping.open(AssistantChatActivity.class, new Intent(app(),
                AssistantChatActivity.class).putExtra("chatType", 2).putExtra("groupId", group));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("When do we meet?");
        chat.findViewById(R.id.btn_send).performClick();

        EMMessage sent = EMChatManager.getInstance().getConversation(group).getLastMessage();
        // The message's status changes after sending, so the asserts wait for SUCCESS.
        settle(() -> sent.status == EMMessage.Status.SUCCESS);
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals(group, sent.getTo());
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
    }

    /**
     * The callbacks are empty; the tests check the chat state themselves afterwards.
     */
    private static void chatLogin(UserInfo user, String password) {
        EMChatManager.getInstance().login(ChatUtils.getChatId(user.getId()), password, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Wraps fetch's checked exception so the call can sit inside a settle condition.
     */
    private static int points(UserInfo user) {
        try {
            return Session.fetch(user.getId()).getPoints();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
