/*
 * Checks how points, gold and money move through the profile, recharge and share screens. setUp
 * signs in a new user, and each test opens screens with Looping. It prepares the server (codes,
 * identities) or the share SDKs' answers with handResult, then compares what the screens show with
 * what the server returns for that user. Shares go out through the SDK classes, whose sentRequests
 * show what the app asked. The reward is checked after the callback screen has been started with
 * the intent the share produced.
 */
package com.renvirio.android.account;

import static com.renvirio.android.account.Session.app;
import static com.renvirio.android.account.Session.next;
import static com.renvirio.android.account.Session.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.QrcodeActivity;
import com.renvirio.android.QuestionDetailActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renvirio.android.R;
import com.renvirio.android.RechargeActivity;
import com.renvirio.android.RechargeWebBrowserActivity;
import com.renvirio.android.SettingActivity;
import com.renvirio.android.dialog.PointsDialog;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.share.WBShareActivity;
import com.renvirio.android.view.MyProfileHeaderView;
import com.renvirio.server.RenvirioServer;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Redeem a points code, the gold and expert pages, share and earn money. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        // signIn returns the registered user, kept so later fetch calls can look it up by id.
        user = Session.signIn(Session.register("hal@example.com", "secret8", "Hal"));
    }

    /** Tab 3's points tile, two codes redeemed: the profile shows the server's points, gold stays. */
    @Test
    public void aRedeemShowsTheNewPointsAndLeavesGold() throws Exception {
        MainActivity main = Looping.open(MainActivity.class);
        // The profile tab is opened first, so its points tile can be clicked.
        main.findViewById(R.id.profile_layout).performClick();
        main.findViewById(R.id.profilePointsTile).performClick();
        // next(main, RechargeActivity.class) takes the intent the tile started, and the recharge
        // screen is opened from it by hand.
        RechargeActivity recharge = Looping.open(RechargeActivity.class, next(main, RechargeActivity.class));
        RenvirioServer.issueRechargeCode("CARD-100", 100);
        RenvirioServer.issueRechargeCode("CARD-250", 250);

        // Each redeem returns the dialog's text: 100 and then 250 points, so the total is 100 +
        // 250 = 350.
        assertEquals(app().getString(R.string.recharge_succeed, 100), redeem(recharge, "CARD-100"));
        assertEquals(app().getString(R.string.recharge_succeed, 250), redeem(recharge, "CARD-250"));
        assertEquals("350", ((TextView) recharge.findViewById(R.id.tv_points)).getText().toString());
        // Closing the recharge screen returns to main, whose tile must refresh to the server's
        // 350.
        recharge.finish();
        settle(() -> "350".equals(tile(main, R.id.profilePointsTile)));

        assertEquals("350", tile(main, R.id.profilePointsTile));
        // Redeeming only adds points; gold stays at 0 on both the tile and the server.
        assertEquals("0", tile(main, R.id.profileGoldTile));
        assertEquals(350, Session.fetch(user.getId()).getPoints());
        assertEquals(0, Session.fetch(user.getId()).getGold());
        // a code counts once
        assertEquals(app().getString(R.string.recharge_failed), redeem(recharge, "CARD-100"));
    }

    /**
     * Each tile is a layout whose tv_count child holds its number.
     */
    private static String tile(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.tv_count)).getText().toString();
    }

    /**
     * Enters the code, submits it and answers the text of the result dialog (then closes it). The
     * dialog spans the screen, so its message reads on a line or two.
     */
    private static String redeem(RechargeActivity recharge, String code) throws Exception {
        ((EditText) recharge.findViewById(R.id.et_rmb_amount)).setText(code);
        recharge.findViewById(R.id.tv_btn_submit).performClick();
        // Waits for a showing PointsDialog, since the result comes back from the server.
        settle(() -> ShadowDialog.getLatestDialog() instanceof PointsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup box = dialog.findViewById(R.id.dialog_content_container);
        // The message is the first child of the dialog's content box.
        TextView message = (TextView) box.getChildAt(0);
        // The line count stays 0 until the text is laid out, so the test waits for it.
        settle(() -> message.getLineCount() > 0);
        // The dialog must be as wide as the screen; this width is what keeps the message to two
        // lines.
        assertEquals(recharge.getWindow().getDecorView().getWidth(),
                dialog.getWindow().getDecorView().getWidth());
        assertTrue(String.valueOf(message.getLineCount()), message.getLineCount() <= 2);
        String text = message.getText().toString();
        // Closing with the positive button lets the next redeem find its own fresh dialog.
        dialog.findViewById(R.id.dialog_positive).performClick();
        return text;
    }

    @Test
    public void goldTileOpensTheExpertApplicationOrTheExpertsPage() throws Exception {
        // A bare Activity hosts the header view, so intents started by its clicks can be read with
        // next(host).
        Activity host = Looping.open(Activity.class);
        MyProfileHeaderView header = new MyProfileHeaderView(host);
        header.bindUserInfo(user);
        header.findViewById(R.id.profileGoldTile).performClick();
        // Without the expert identity, the gold tile opens a web page whose url ends in
        // /apply.php; after setIdentity it ends in /gold.php.
        assertTrue(next(host).getStringExtra("url").endsWith("/apply.php"));

        RenvirioServer.setIdentity(user.getId(), 1);
        header.bindUserInfo(Session.fetch(user.getId()));
        header.findViewById(R.id.profileGoldTile).performClick();
        assertTrue(next(host).getStringExtra("url").endsWith("/gold.php"));
    }

    /** An ordinary user's label names an ordinary user; a country expert's names the country. */
    @Test
    public void identityLabelNamesAnOrdinaryUserOrTheExpertsCountry() throws Exception {
        Activity host = Looping.open(Activity.class);
        MyProfileHeaderView header = new MyProfileHeaderView(host);
        header.bindUserInfo(Session.fetch(user.getId()));
        assertEquals("Traveller", ((TextView) header.findViewById(R.id.profileText)).getText().toString());

        // The three-argument setIdentity also stores the country that the label names.
        RenvirioServer.setIdentity(user.getId(), 1, "Thailand");
        header.bindUserInfo(Session.fetch(user.getId()));
        assertEquals("Renvirio Thailand expert",
                ((TextView) header.findViewById(R.id.profileText)).getText().toString());
    }

    /** A completed share earns money (shown as its toast); points stay; a cancelled one earns none. */
    @Test
    public void aCompletedShareEarnsMoneyAndLeavesPoints() throws Exception {
        Looping.start(MainActivity.class);
        SettingActivity settings = Looping.open(SettingActivity.class);

        share(settings, R.id.dialog_share_weixin_friends); // cancelled: nothing handed to WeChat
        // Starting the callback screen with no answer handed in plays the cancel, so money stays
        // 0.
        Looping.start(WXEntryActivity.class, next(settings, WXEntryActivity.class));
        Session.pause();
        assertEquals(0, Session.fetch(user.getId()).getMoney());

        // This QQ answer is handed over first, so the QQ share that follows completes.
        Tencent.handResult(new JSONObject("{\"ret\":0}"));
        share(settings, R.id.dialog_share_qq_friends);
        settle(() -> fetchMoney() > 0 && rewardToast() != null);

        // Money is kept in hundredths: the 5 stored on the server shows as +¥0.05 in the reward
        // toast.
        assertEquals(5, fetchMoney());
        assertEquals(0, Session.fetch(user.getId()).getPoints());
        // Points stay 0 both on the server and in the locally stored LoginUser.
        assertEquals(0, LoginUser.getUser(app()).getPoints());
        assertEquals("+¥0.05", rewardToast());

        share(settings, R.id.dialog_share_qrcode);
        // The QR code target only opens QrcodeActivity.
        assertEquals(QrcodeActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    /** WeChat gets the question's title, link and picture before it answers; done, it earns money. */
    @Test
    public void aQuestionSharedOnWeixinReachesWeChatAndEarnsItsReward() throws Exception {
        Looping.start(MainActivity.class);
        // ask registers another user and finds the question in the server's Thailand list.
        Question question = ask("Where to eat in Bangkok?");
        QuestionDetailActivity detail = Looping.open(QuestionDetailActivity.class,
                new Intent(app(), QuestionDetailActivity.class).putExtra("question", question));

        // Handed in before the click, so WeChat answers once its callback screen starts.
        WXAPIFactory.handResult(0);
        detail.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_weixin_friends).performClick();

        SendMessageToWX.Req asked = (SendMessageToWX.Req) last(WXAPIFactory.sentRequests());
        assertEquals("Where to eat in Bangkok?", asked.message.title);
        assertTrue(((WXWebpageObject) asked.message.mediaObject).webpageUrl
                .endsWith("question_id=" + question.getId()));
        assertEquals(SendMessageToWX.Req.WXSceneSession, asked.scene);
        // thumbData carries the picture and must not be empty.
        assertTrue(asked.message.thumbData.length > 0);
        // Nothing is earned before WeChat's answer reaches the callback screen.
        assertEquals(0, fetchMoney());

        Looping.start(WXEntryActivity.class, next(detail, WXEntryActivity.class));
        settle(() -> fetchMoney() > 0);
        assertEquals(5, fetchMoney());
    }

    /** Weibo gets the page's title and link before it answers; done, it earns money. */
    @Test
    public void aWebPageSharedOnWeiboEarnsMoney() throws Exception {
        Looping.start(MainActivity.class);
        RechargeWebBrowserActivity web = Looping.open(RechargeWebBrowserActivity.class,
                new Intent().putExtra("url", "http://www.company.example/wx/app/shop.php"));
        // lt_right opens the page's share dialog, and tv_sina picks Weibo in it.
        web.findViewById(R.id.lt_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sina).performClick();

        WeiboShareSDK.handResult(0);
        // The share screen is started by hand from the intent the Weibo choice started.
        ActivityController<WBShareActivity> weibo = Looping.start(WBShareActivity.class, next(web));
        SendMultiMessageToWeiboRequest asked = (SendMultiMessageToWeiboRequest) last(WeiboShareSDK.sentRequests());
        assertEquals("http://www.company.example/wx/app/shop.php", asked.multiMessage.mediaObject.actionUrl);
        assertEquals(0, fetchMoney());

        // next(weibo.get()) is the intent the share screen started; handing it back as a new
        // intent delivers Weibo's answer.
        weibo.newIntent(next(weibo.get()));
        settle(() -> fetchMoney() > 0);
        assertEquals(5, fetchMoney());
        // The share screen finishes once the reward is in.
        assertTrue(weibo.get().isFinishing());
    }

    /** The text of the last reward toast (PointsToast), or null. */
    private static String rewardToast() {
        String text = null;
        // Scans every shown toast and keeps the text of the last one whose custom view has a
        // tv_prompt; a toast with no view or no prompt is skipped.
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            View prompt = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_prompt);
            if (prompt != null) {
                text = ((TextView) prompt).getText().toString();
            }
        }
        return text;
    }

    private static <T> T last(java.util.List<T> list) {
        return list.get(list.size() - 1);
    }

    /** A question another user asked in Thailand, as the server lists it. */
    private static Question ask(String title) throws Exception {
        UserInfo asker = Session.register("ivy@example.com", "secret9", "Ivy");
        // The question is posted with the country string and code, then found by title in page 1
        // of the server's list for th.
        RenvirioApi.sendQuestion(app(), asker.getId(), title, "", null, "泰国", "101", "", "", "", "");
        for (Question q : RenvirioApi.getCountryQuestions(app(), "th", 1).getList()) {
            if (q.getTitle().equals(title)) {
                return q;
            }
        }
        // A title missing from page 1 fails the test, with the title as the message.
        throw new AssertionError(title);
    }

    /**
     * Wraps fetch's checked exception so the call can sit inside a settle condition.
     */
    private int fetchMoney() {
        try {
            return Session.fetch(user.getId()).getMoney();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settings' "share the app", then one target of the share sheet. */
    private static void share(SettingActivity settings, int target) {
        // Opens the share sheet from settings, then clicks the chosen target in the latest dialog.
        settings.findViewById(R.id.settings_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
    }
}
