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
import android.widget.EditText;
import android.widget.TextView;

import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.QrcodeActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** Issue 19: redeem a points code, the gold and expert pages, share and earn points. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        user = Session.signIn(Session.register("hal@example.com", "secret8", "Hal"));
    }

    @Test
    public void pointsTileOpensRechargeAndACodeIsRedeemedOnce() throws Exception {
        Activity host = Looping.open(Activity.class);
        MyProfileHeaderView header = new MyProfileHeaderView(host);
        header.bindUserInfo(user);
        header.findViewById(R.id.profilePointsTile).performClick();
        RechargeActivity recharge = Looping.open(RechargeActivity.class, next(host));
        RenvirioServer.issueRechargeCode("CARD-100", 100);

        String first = redeem(recharge, "CARD-100");
        assertEquals(app().getString(R.string.recharge_succeed, 100), first);
        assertEquals("100", ((TextView) recharge.findViewById(R.id.tv_points)).getText().toString());
        assertTrue(shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> "gold_points_changed".equals(i.getAction()) && i.getIntExtra("gold", 0) == 100));

        assertEquals(app().getString(R.string.recharge_failed), redeem(recharge, "CARD-100"));
        assertEquals(100, Session.fetch(user.getId()).getPoints());
    }

    /** Enters the code, submits it and answers the text of the result dialog (then closes it). */
    private static String redeem(RechargeActivity recharge, String code) throws Exception {
        ((EditText) recharge.findViewById(R.id.et_rmb_amount)).setText(code);
        recharge.findViewById(R.id.tv_btn_submit).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof PointsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup box = dialog.findViewById(R.id.dialog_content_container);
        String text = ((TextView) box.getChildAt(0)).getText().toString();
        dialog.findViewById(R.id.dialog_positive).performClick();
        return text;
    }

    @Test
    public void goldTileOpensTheExpertApplicationOrTheExpertsPage() throws Exception {
        Activity host = Looping.open(Activity.class);
        MyProfileHeaderView header = new MyProfileHeaderView(host);
        header.bindUserInfo(user);
        header.findViewById(R.id.profileGoldTile).performClick();
        assertTrue(next(host).getStringExtra("url").endsWith("/apply.php"));

        RenvirioServer.setIdentity(user.getId(), 1);
        header.bindUserInfo(Session.fetch(user.getId()));
        header.findViewById(R.id.profileGoldTile).performClick();
        assertTrue(next(host).getStringExtra("url").endsWith("/gold.php"));
    }

    @Test
    public void aCompletedShareEarnsPointsACancelledOneNone() throws Exception {
        Looping.start(MainActivity.class);
        SettingActivity settings = Looping.open(SettingActivity.class);

        share(settings, R.id.dialog_share_weixin_friends); // cancelled: nothing handed to WeChat
        Session.pause();
        assertEquals(0, Session.fetch(user.getId()).getPoints());

        Tencent.handResult(new JSONObject("{\"ret\":0}"));
        share(settings, R.id.dialog_share_qq_friends);
        settle(() -> fetchPoints() > 0);
        assertEquals(5, fetchPoints());

        share(settings, R.id.dialog_share_qrcode);
        assertEquals(QrcodeActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void aWebPageSharedOnWeiboEarnsPoints() throws Exception {
        Looping.start(MainActivity.class);
        RechargeWebBrowserActivity web = Looping.open(RechargeWebBrowserActivity.class,
                new Intent().putExtra("url", "http://www.company.example/wx/app/shop.php"));
        web.findViewById(R.id.lt_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sina).performClick();

        WBShareActivity.handResult(0);
        Looping.start(WBShareActivity.class, next(web));
        settle(() -> fetchPoints() > 0);
        assertEquals(5, fetchPoints());
    }

    private int fetchPoints() {
        try {
            return Session.fetch(user.getId()).getPoints();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settings' "share the app", then one target of the share sheet. */
    private static void share(SettingActivity settings, int target) {
        settings.findViewById(R.id.settings_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
    }
}
