/*
 * Drives the order and payment screens under Robolectric against RenvirioServer, using Session for
 * accounts and sign-in. Each test starts from the buyer registered in setUp and sets up server
 * state and the signed-in user. It then opens a screen with the intent extras it takes and clicks
 * its views. settle and Looping.waitUntil are given the condition the next checks need. Results
 * are read from started intents, the latest dialog and toast, broadcast intents and the server's
 * copy of the user.
 */
package com.renvirio.android.account;

import static com.renvirio.android.account.Session.app;
import static com.renvirio.android.account.Session.next;
import static com.renvirio.android.account.Session.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvirio.android.ChatActivity;
import com.renvirio.android.LoginActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.R;
import com.renvirio.android.ReceivedServiceRechargeDetailActivity;
import com.renvirio.android.RechargeWebBrowserActivity;
import com.renvirio.android.RushOrderActivity;
import com.renvirio.android.SettingActivity;
import com.renvirio.android.dialog.PointsDialog;
import com.renvirio.android.dialog.TDialog;
import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.PushMessage;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.server.RenvirioServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Rush orders, grabbing a service order, web purchases, expert switches. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo buyer;

    @Before
    public void setUp() throws Exception {
        buyer = Session.register("ida@example.com", "secret9", "Ida");
    }

    private static ActivityController<RushOrderActivity> rushScreen(String orderId, UserInfo from) {
        // The push is built as JSON text and parsed by ModelFactory. The ids and nickname are
        // pasted in unescaped, so they must hold no quote or backslash.
        PushMessage push = ModelFactory.getInstance().create("{\"type\":6,\"orderId\":\"" + orderId
                + "\",\"uid\":\"" + from.getId() + "\",\"nickname\":\"" + from.getNickname() + "\"}",
                PushMessage.class);
        // The parsed push goes in the "message" extra.
        Intent intent = new Intent(app(), RushOrderActivity.class).putExtra("message", push);
        return Looping.start(RushOrderActivity.class, intent);
    }

    @Test
    public void acceptingATranslationOrderOpensItsChatOnceOnly() throws Exception {
        String order = RenvirioServer.placeTranslationOrder(buyer.getId());
        // The buyer placed the order, so another account is signed in to accept it.
        Session.signIn(Session.register("jo@example.com", "secret10", "Jo"));
        RushOrderActivity rush = rushScreen(order, buyer).get();

        rush.findViewById(R.id.accept_button).performClick();
        Intent chat = next(rush);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is with the buyer, under ChatUtils's chat id for the buyer's id, and carries
        // the order id as messageType.
        assertEquals(ChatUtils.getChatId(buyer.getId()), chat.getStringExtra("userId"));
        assertEquals(order, chat.getStringExtra("messageType"));
        assertTrue(rush.isFinishing());

        // a second expert finds it taken: the failure dialog
        Session.signIn(Session.register("kim@example.com", "secret11", "Kim"));
        RushOrderActivity late = rushScreen(order, buyer).get();
        late.findViewById(R.id.accept_button).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof PointsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(late.isFinishing());
        // Kept so the last check can tell by identity whether any newer dialog appeared.
        Dialog taken = ShadowDialog.getLatestDialog();

        // a third finds it taken after leaving the screen: no dialog on the closed screen
        Session.signIn(Session.register("lou@example.com", "secret14", "Lou"));
        ActivityController<RushOrderActivity> left = rushScreen(order, buyer);
        left.get().findViewById(R.id.accept_button).performClick();
        // pause, stop and destroy run in lifecycle order right after the click.
        left.pause().stop().destroy();
        // Reads the screen's private dialogShown field by reflection, so renaming that field
        // breaks this test; the wait ends when the field is false.
        Looping.waitUntil(() -> !ReflectionHelpers.<Boolean>getField(left.get(), "dialogShown")); // the answer came
        // The latest dialog is still the one from the second expert, so the closed screen showed
        // none.
        assertSame(taken, ShadowDialog.getLatestDialog());
    }

    /** A service order offered to an expert, who opens it; its grab button is loaded. */
    private ActivityController<ReceivedServiceRechargeDetailActivity> offeredOrder() throws Exception {
        UserInfo expert = Session.register("lea@example.com", "secret12", "Lea");
        // The identity is set on the server after registering, so the user is fetched again before
        // sign-in to carry identity 1.
        RenvirioServer.setIdentity(expert.getId(), 1);
        Session.signIn(Session.fetch(expert.getId()));
        String order = RenvirioServer.offerServiceOrder(buyer.getId(), "Airport pickup", "Bangkok");

        Intent intent = new Intent(app(), ReceivedServiceRechargeDetailActivity.class)
                .putExtra("received_service_recharge_id", order);
        ActivityController<ReceivedServiceRechargeDetailActivity> screen =
                Looping.start(ReceivedServiceRechargeDetailActivity.class, intent);
        TextView action = screen.get().findViewById(R.id.tv_answer);
        // A non-empty label is taken as the sign that the grab button is loaded.
        settle(() -> action.getText().length() > 0);
        return screen;
    }

    @Test
    public void anExpertGrabsAServiceOrder() throws Exception {
        ReceivedServiceRechargeDetailActivity detail = offeredOrder().get();
        TextView action = detail.findViewById(R.id.tv_answer);
        // Before the grab, the label is the questiondetail_rush string.
        assertEquals(app().getString(R.string.questiondetail_rush), action.getText().toString());

        // performClick works whether or not the view is on screen, so visibility is checked
        // separately.
        assertTrue("the grab button is on screen", detail.findViewById(R.id.lt_answer).getGlobalVisibleRect(new Rect()));
        detail.findViewById(R.id.lt_answer).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof TDialog);
        // After the grab, the label switches to received_profile_recharge_detail_answer while the
        // button stays visible.
        assertEquals(app().getString(R.string.received_profile_recharge_detail_answer),
                action.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lt_answer).getVisibility());
        // the result dialog closes with its OK, which shows its word
        TDialog result = (TDialog) ShadowDialog.getLatestDialog();
        TextView ok = result.findViewById(R.id.tv_ok);
        // Frames are run so the dialog gets laid out; getGlobalVisibleRect is false for a view
        // that has no size yet.
        Looping.frames(100);
        assertEquals("OK", ok.getText().toString());
        assertTrue(ok.getGlobalVisibleRect(new Rect()));
        ok.performClick();
        assertFalse(result.isShowing());
    }

    @Test
    public void aGrabAnsweredAfterItsScreenClosedShowsNoDialog() throws Exception {
        ActivityController<ReceivedServiceRechargeDetailActivity> screen = offeredOrder();
        screen.get().findViewById(R.id.lt_answer).performClick();
        // Destroyed right after the click, so the grab's answer comes back to a closed screen.
        screen.pause().stop().destroy();

        // the grab's answer still tells the order lists, but opens no dialog on the closed screen
        Looping.waitUntil(() -> shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(sent -> "rush_service_recharge".equals(sent.getAction())));
        // Null means no dialog at all was shown in this test, on this screen or any other.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWebPurchaseIsDoneOnlyWhenTheServerHasThePayment() throws Exception {
        Session.signIn(Session.register("max@example.com", "secret13", "Max"));
        RechargeWebBrowserActivity web = Looping.open(RechargeWebBrowserActivity.class,
                new Intent().putExtra("title", "Shop").putExtra("url", "http://www.company.example/wx/app/shop.php"));
        // The page's JavaScript bridge is taken from the shadow WebView under the name "android"
        // and called directly in place of page script.
        RechargeWebBrowserActivity.JsInteration page = (RechargeWebBrowserActivity.JsInteration)
                shadowOf((WebView) web.findViewById(R.id.wvPage)).getJavascriptInterface("android");

        // No handResult call comes before this purchase, and it ends in the
        // points_recharge_order_failed toast.
        page.purchase("{\"out_trade_no\":\"wx-1\"}"); // WeChat Pay cancelled
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app().getString(R.string.points_recharge_order_failed), ShadowToast.getTextOfLatestToast());

        ShareWeixinManager.handResult(0); // WeChat Pay says paid
        page.purchase("{\"out_trade_no\":\"wx-1\"}"); // but the server has no payment
        // A paid result from the payment side is not enough here: the server check fails, the
        // toast says so and the screen stays open.
        settle(() -> ShadowToast.getTextOfLatestToast().contains("not paid"));
        assertFalse(web.isFinishing());

        RenvirioServer.markOrderPaid("wx-1");
        // handResult(0) is given again before this purchase rather than relying on the earlier
        // call.
        ShareWeixinManager.handResult(0); // WeChat Pay says paid
        page.purchase("{\"out_trade_no\":\"wx-1\"}");
        settle(web::isFinishing);
        assertTrue(web.isFinishing());
    }

    @Test
    public void theBridgeNeedsALoginToNameTheUser() throws Exception {
        // Signs in no user.
        Session.signIn(null);
        RechargeWebBrowserActivity web = Looping.open(RechargeWebBrowserActivity.class,
                new Intent().putExtra("title", "Shop").putExtra("url", "http://www.company.example/wx/app/shop.php"));
        RechargeWebBrowserActivity.JsInteration page = (RechargeWebBrowserActivity.JsInteration)
                shadowOf((WebView) web.findViewById(R.id.wvPage)).getJavascriptInterface("android");

        // With nobody signed in, asking for the user id starts LoginActivity instead.
        page.getuserid();
        assertEquals(LoginActivity.class.getName(), next(web).getComponent().getClassName());
    }

    @Test
    public void expertSwitchesReachTheServer() throws Exception {
        Session.signIn(buyer);
        SettingActivity settings = Looping.open(SettingActivity.class);

        settings.findViewById(R.id.settings_idle_layout).performClick();
        settings.findViewById(R.id.settings_ip_address_layout).performClick();
        // Both switches are checked on the server's copy of the user, fetched anew on each check.
        settle(() -> fetch().getIdle() == 1 && "f".equals(fetch().getShowIpaddr()));

        assertEquals(1, fetch().getIdle());
        assertEquals("f", fetch().getShowIpaddr());
    }

    private UserInfo fetch() {
        try {
            // Session.fetch throws Exception. Wrapping it means the settle condition can call this
            // without handling a checked exception.
            return Session.fetch(buyer.getId());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
