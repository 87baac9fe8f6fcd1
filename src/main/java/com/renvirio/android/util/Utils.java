/*
 * Gathers the helpers that older screens call; most methods forward unchanged to AppUtils. Money
 * and date formatting, a few screen launches, WebView setup and several broadcasts are done here
 * directly. Money arrives as integer fen and is shown in yuan, and times arrive as seconds or
 * milliseconds depending on the method. Broadcasts carry fixed action strings and extra keys such
 * as user_id and topic_id, which receivers must match exactly.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renvirio.android.LocalServiceDetailActivity;
import com.renvirio.android.TopicListActivity;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Card;
import com.renvirio.android.model.Gender;
import com.renvirio.android.model.Identity;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Product;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.Topic;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.view.PortraitView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the screens written against this name: sizes, money and time texts, opening the
 * app's screens, pictures and the app-wide broadcasts. Where AppUtils does the same job it does
 * it for these.
 */
public class Utils {

    public static int dip2px(Context context, int dip) {
        return AppUtils.dpToPx(context, dip);
    }

    public static DisplayMetrics getWindowRect(Context context) {
        return AppUtils.getDisplayMetrics2(context);
    }

    /**
     * Money is counted in fen: 1250 gives "12.5", 1200 gives "12".
     */
    public static String getMoney(int fen) {
        String yuan = getMoney2(fen);
        // Strips trailing zeros and then the dot from getMoney2's text: "12.50" becomes "12.5" and
        // "10.00" becomes "10". The match must reach the end of the text, so the zero in "10" is
        // kept.
        return yuan.replaceAll("\\.?0+$", "");
    }

    /**
     * Money in fen as yuan with two decimals: 1200 gives "12.00".
     */
    public static String getMoney2(int fen) {
        // Integer division gives the whole yuan, and the remainder, padded to two digits, gives
        // the fen: 1205 gives "12.05". Locale.US keeps the digits ASCII and the separator a dot.
        return String.format(Locale.US, "%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    /**
     * How long ago, e.g. "5 minutes ago".
     */
    public static String formatDate2(Context context, Date date) {
        return AppUtils.formatRelativeTime(context, date);
    }

    /**
     * A time in seconds as year-month-day.
     */
    public static String formatTime2(long seconds) {
        return AppUtils.formatDate(seconds);
    }

    /**
     * A time in seconds as year-month-day hour:minute.
     */
    public static String formatTimeWithYMDHM(long seconds) {
        // Seconds are multiplied into milliseconds for Date, and the text is in the device's
        // default time zone. A new formatter per call means no SimpleDateFormat is shared, since
        // that class is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(seconds * 1000L));
    }

    /**
     * A time in ms as year-month-day.
     */
    public static String getFormatTimeYMD(long millis) {
        // Unlike formatTime2 this takes milliseconds, so passing seconds here would give a date
        // near 1970.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * The login screen, opened where logging in is needed.
     */
    public static void login(Context context) {
        AppUtils.openLoginClearTop(context);
    }

    public static void startQuestionDetailActivity(Context context, Question question) {
        AppUtils.openQuestionDetail(context, question);
    }

    public static void startQuestionDetailActivity(Context context, String questionId) {
        // Only the id is set, so the screen receives an otherwise empty Question; both overloads
        // go through openQuestionDetail.
        Question question = new Question();
        question.setId(questionId);
        AppUtils.openQuestionDetail(context, question);
    }

    /**
     * A topic opens in its own screen (TopicListActivity, which holds its TopicDetailFragment).
     */
    public static void startTopicDetailActivity(Context context, Topic topic) {
        // A null topic opens nothing; the topic travels under the "topic" extra key.
        if (topic != null) {
            Intent intent = new Intent(context, TopicListActivity.class);
            intent.putExtra("topic", topic);
            context.startActivity(intent);
        }
    }

    public static void startBlogDetailActivity(Context context, Blog blog) {
        AppUtils.openBlogDetail(context, blog);
    }

    public static void startPoiDetailActivity(Context context, Poi poi) {
        AppUtils.openPoiDetail(context, poi);
    }

    /**
     * A card shows as its picture; a card without one has nothing more to show.
     */
    public static void startCardDetailActivity(Context context, Card card) {
        // Nothing happens for a null card or an empty picture. Otherwise a new PicInfo carrying
        // only that picture is shown.
        if (card != null && !TextUtils.isEmpty(card.getPic())) {
            PicInfo pic = new PicInfo();
            pic.setPic(card.getPic());
            AppUtils.openPicImage(context, pic);
        }
    }

    /**
     * A product's details are its seller's page.
     */
    public static void startProductDetailActivity(Context context, Product product) {
        // The product must not be null; its name becomes the page title.
        AppUtils.openWebPage(context, product.getName(), product.getUrl());
    }

    public static void startUserInfoActivity(Context context, UserInfo userInfo) {
        AppUtils.openProfile(context, userInfo);
    }

    public static void startUserInfoActivity(Context context, String userId, String name) {
        AppUtils.openProfileById(context, userId, name);
    }

    public static void startPicImagesActivity(Context context, List<PicInfo> picInfos, int index) {
        AppUtils.openPicImages(context, picInfos, index);
    }

    public static void startSingleImageActivity(Context context, PicInfo picInfo) {
        AppUtils.openPicImage(context, picInfo);
    }

    /**
     * A local service's detail screen, by its goods id.
     */
    public static void openLocalServiceDetail(Context context, String goodsId) {
        Intent intent = new Intent(context, LocalServiceDetailActivity.class);
        // This overload sends only "goods_id" and the other sends only "local_service", so the
        // screen gets exactly one of the two keys.
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    /** A local service's detail screen, showing the service at once while it is loaded again. */
    public static void openLocalServiceDetail(Context context, LocalService localService) {
        Intent intent = new Intent(context, LocalServiceDetailActivity.class);
        intent.putExtra("local_service", localService);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String title, String url) {
        AppUtils.openWebPage(context, title, url);
    }

    public static void openMap(Context context, double lat, double lng, String name) {
        AppUtils.openMapPlace(context, lat, lng, name);
    }

    /**
     * What the in-app web pages need: scripts, storage, pages fitted to the screen.
     */
    public static void initWebViewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are on for pages that need them; the wide viewport and overview
        // mode together scale a page's width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static void setAvata(Context context, PortraitView view, UserInfo userInfo) {
        AppUtils.loadUserPortrait(context, view, userInfo);
    }

    public static void setAvata(Context context, PortraitView view, String uri, Gender gender, Identity identity) {
        AppUtils.loadPortrait(context, view, uri, gender, identity);
    }

    public static void setAvata(Context context, PortraitView view, String uri, Identity identity, int defaultRes) {
        AppUtils.loadPortraitDefault(context, view, uri, identity, defaultRes);
    }

    public static void setCardPic(Context context, ImageView view, String uri, int position) {
        AppUtils.loadCardImage(context, view, uri, position);
    }

    public static void setCardPic(Context context, ImageView view, PicInfo pic, int position) {
        // A null PicInfo passes a null uri on; otherwise its big version is loaded.
        AppUtils.loadCardImage(context, view, pic == null ? null : pic.getPicBig(), position);
    }

    public static void setAnswerCardPic(Context context, ImageView view, String uri, int position) {
        AppUtils.loadCardImage(context, view, uri, position);
    }

    public static void setProfileRechargePic(Context context, ImageView view, String uri, int position) {
        AppUtils.loadSquareImage(context, view, uri, position);
    }

    public static void setRechargePic(Context context, ImageView view, String uri) {
        // The position passed on is always 0.
        AppUtils.loadWideImage(context, view, uri, 0);
    }

    public static void setRechargeDetailPic(Context context, ImageView view, String uri) {
        AppUtils.loadBlogImage(context, view, uri);
    }

    public static void setTopicHeader(Context context, ImageView view, PicInfo pic) {
        // Topic headers always use the big picture at full width.
        AppUtils.loadPicFullWidth(context, view, pic, PicInfo.PicType.BIG);
    }

    public static void setResizeImage(Context context, ImageView view, PicInfo pic, PicInfo.PicType type) {
        AppUtils.loadPicScaled(context, view, pic, type);
    }

    /**
     * An answer needs some text.
     */
    public static boolean checkAnswerTitleValid(String content) {
        // Only emptiness is checked, so any non-empty text passes.
        return AppUtils.checkNotEmpty(content);
    }

    public static void sendHomeNotifyBroadcast(Context context, String text) {
        AppUtils.sendHomeNotify(context, text);
    }

    public static void sendShareSuccessBroadcast(Context context) {
        AppUtils.broadcastShareSuccess(context);
    }

    /**
     * The user's new money balance (in fen, kept apart from points), as the money extra of
     * gold_points_changed; only for the signed-in user.
     */
    public static void sendMoneyBroadcast(Context context, String userId, int money) {
        // Sent only for the signed-in user; a logged-out state or another user's id ends here.
        // isLogin is checked first, so getId is read only while logged in.
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }
        Intent intent = new Intent();
        // The action is gold_points_changed, while the value travels under the "money" extra, with
        // the user's id under "user_id".
        intent.setAction("gold_points_changed");
        intent.putExtra("user_id", userId);
        intent.putExtra("money", money);
        context.sendBroadcast(intent);
    }

    public static void sendAddMoneyBroadcast(Context context, String userId, int money) {
        AppUtils.broadcastPointsChanged(context, userId, money);
    }

    public static void sendAddGoldBroadcast(Context context, String userId, int gold) {
        AppUtils.broadcastGoldChanged(context, userId, gold);
    }

    public static void sendAnswerBroadcast(Context context, String userId, String questionId) {
        AppUtils.broadcastAnswerSuccess(context, userId, questionId);
    }

    public static void sendSaveBlogBroadcast(Context context, String userId, String blogId) {
        AppUtils.broadcastSaveBlogSuccess(context, userId, blogId);
    }

    public static void sendUnsaveBlogBroadcast(Context context, String userId, String blogId) {
        AppUtils.broadcastUnsaveBlogSuccess(context, userId, blogId);
    }

    public static void sendFavoriteBlogBroadcast(Context context, String userId, String blogId) {
        AppUtils.broadcastFavoriteBlogSuccess(context, userId, blogId);
    }

    public static void sendUnfavoriteBlogBroadcast(Context context, String userId, String blogId) {
        AppUtils.broadcastUnfavoriteBlogSuccess(context, userId, blogId);
    }

    /** A topic was answered: its screen counts the answer and lists the answers again. */
    public static void sendTopicAnswerBroadcast(Context context, String userId, String topicId) {
        sendTopicBroadcast(context, "topic_answer_success", userId, topicId);
    }

    /** A topic was saved: its screen marks it saved and counts the save. */
    public static void sendTopicFavoriteBroadcast(Context context, String userId, String topicId) {
        sendTopicBroadcast(context, "topic_favorite_success", userId, topicId);
    }

    public static void sendTopicUnfavoriteBroadcast(Context context, String userId, String topicId) {
        // Uses the same extras as the answer and favorite broadcasts; only the action differs.
        sendTopicBroadcast(context, "topic_unfavorite_success", userId, topicId);
    }

    private static void sendTopicBroadcast(Context context, String action, String userId,
            String topicId) {
        // Receivers match on the action string and read user_id and topic_id by name, so renaming
        // any of them breaks those receivers without an error.
        Intent intent = new Intent(action);
        intent.putExtra("user_id", userId);
        intent.putExtra("topic_id", topicId);
        context.sendBroadcast(intent);
    }

    /**
     * A grab of a received service order ended: the screens that show the order update whether it
     * belongs to this user.
     */
    public static void sendRushOrderBroadcast(Context context, String userId,
            String receivedServiceRechargeId, boolean success) {
        // The user id, the order's id and whether the grab succeeded go under fixed keys; a failed
        // grab is broadcast too, with success false.
        Intent intent = new Intent("rush_service_recharge");
        intent.putExtra("user_id", userId);
        intent.putExtra("received_service_recharge_id", receivedServiceRechargeId);
        intent.putExtra("success", success);
        context.sendBroadcast(intent);
    }
}
