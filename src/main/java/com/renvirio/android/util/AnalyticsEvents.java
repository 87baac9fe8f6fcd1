/*
 * Sends user actions to MobclickAgent as custom events: every public method fires one fixed event
 * id, many with a String-to-String attribute map. Three private builders make the maps for the
 * share events, each writing user_id as "-1" when no user is given; the question and blog builders
 * add the item's id and title. Login, logout, country and posting events build their maps inline
 * from the nickname and other fields. Nothing is stored between calls; each method goes straight
 * to MobclickAgent.onEvent with the caller's Context.
 */
package com.renvirio.android.util;

import android.content.Context;

import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AnalyticsEvents {

    /**
     * The three login_* events send only their id; which sign-in method was used is recorded by
     * which event fires, with no user data attached.
     */
    public static void trackLoginWeibo(Context context) {
        MobclickAgent.onEvent(context, "login_weibo");
    }

    public static void trackLoginWeixin(Context context) {
        MobclickAgent.onEvent(context, "login_weixin");
    }

    public static void trackLoginQq(Context context) {
        MobclickAgent.onEvent(context, "login_qq");
    }

    /**
     * The five setting_* events likewise carry no parameters, one fixed id per settings entry, and
     * need only a non-null Context.
     */
    public static void trackSettingAccount(Context context) {
        MobclickAgent.onEvent(context, "setting_account");
    }

    public static void trackSettingUpdate(Context context) {
        MobclickAgent.onEvent(context, "setting_update");
    }

    public static void trackSettingShare(Context context) {
        MobclickAgent.onEvent(context, "setting_share");
    }

    public static void trackSettingAbout(Context context) {
        MobclickAgent.onEvent(context, "setting_about");
    }

    public static void trackSettingLogout(Context context) {
        MobclickAgent.onEvent(context, "setting_logout");
    }

    /**
     * userInfo must be non-null because its getters are called directly; logout sends the same
     * three keys under its own event id.
     */
    public static void trackLogin(Context context, UserInfo userInfo) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", userInfo.getFrom());
        params.put("nickname", userInfo.getNickname());
        // Concatenating with "" turns the identity into text, so an identity of 2 is sent as "2".
        params.put("identity", userInfo.getIdentity() + "");

        MobclickAgent.onEvent(context, "login", params);
    }

    /**
     * Builds the same from, nickname and identity map as trackLogin and sends it under "logout";
     * unlike the other methods its name has no track prefix.
     */
    public static void logout(Context context, UserInfo userInfo) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", userInfo.getFrom());
        params.put("nickname", userInfo.getNickname());
        params.put("identity", userInfo.getIdentity() + "");

        MobclickAgent.onEvent(context, "logout", params);
    }

    /**
     * A missing user is reported under the key "uid" as "-1" with a fixed placeholder nickname, so
     * selections made before sign-in still carry both keys; the key is uid here, not the user_id
     * used by the share builders.
     */
    public static void trackSelectCountry(Context context, UserInfo userInfo, Country country) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (userInfo == null) {
            params.put("uid", "-1");
            params.put("nickname", "游客");
        } else {
            params.put("uid", userInfo.getId());
            params.put("nickname", userInfo.getNickname());
        }
        // country is read after the user branch and must be non-null even for a signed-out user;
        // the value sent is whatever getCountryNameCn returns.
        params.put("country", country.getCountryNameCn());

        MobclickAgent.onEvent(context, "selectCountry", params);
    }

    /**
     * Each app-share event sends only user_id through buildUserParams, so userInfo may be null;
     * the six methods differ only in the event id string.
     */
    public static void trackShareAppWeibo(Context context, UserInfo userInfo) {
        String eventId = "share_app_weibo";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareAppMoments(Context context, UserInfo userInfo) {
        String eventId = "share_app_moments";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareAppWeixin(Context context, UserInfo userInfo) {
        String eventId = "share_app_weixin";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareAppQzone(Context context, UserInfo userInfo) {
        String eventId = "share_app_qzone";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareAppQq(Context context, UserInfo userInfo) {
        String eventId = "share_app_qq";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareAppEmail(Context context, UserInfo userInfo) {
        String eventId = "share_app_email";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * Blog shares attach the blog's id and title under local_id and local_title; blog must be
     * non-null, while a null userInfo becomes user_id "-1".
     */
    public static void trackShareLocalWeibo(Context context, UserInfo userInfo, Blog blog) {
        String eventId = "share_local_weibo";
        HashMap<String, String> params = buildBlogParams(userInfo, blog);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareLocalMoments(Context context, UserInfo userInfo, Blog blog) {
        String eventId = "share_local_moments";
        HashMap<String, String> params = buildBlogParams(userInfo, blog);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareLocalWeixin(Context context, UserInfo userInfo, Blog blog) {
        String eventId = "share_local_weixin";
        HashMap<String, String> params = buildBlogParams(userInfo, blog);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareLocalQzone(Context context, UserInfo userInfo, Blog blog) {
        String eventId = "share_local_qzone";
        HashMap<String, String> params = buildBlogParams(userInfo, blog);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareLocalQq(Context context, UserInfo userInfo, Blog blog) {
        String eventId = "share_local_qq";
        HashMap<String, String> params = buildBlogParams(userInfo, blog);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareLocalEmail(Context context, UserInfo userInfo, Blog blog) {
        String eventId = "share_local_email";
        HashMap<String, String> params = buildBlogParams(userInfo, blog);
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * The share_q_* events reuse the user-only map, so, unlike share_qdetail_*, they carry no
     * question id.
     */
    public static void trackShareQWeibo(Context context, UserInfo userInfo) {
        String eventId = "share_q_weibo";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareQMoments(Context context, UserInfo userInfo) {
        String eventId = "share_q_moments";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareQWeixin(Context context, UserInfo userInfo) {
        String eventId = "share_q_weixin";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareQQzone(Context context, UserInfo userInfo) {
        String eventId = "share_q_qzone";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareQQq(Context context, UserInfo userInfo) {
        String eventId = "share_q_qq";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareQEmail(Context context, UserInfo userInfo) {
        String eventId = "share_q_email";
        HashMap<String, String> params = buildUserParams(userInfo);
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * Question-detail shares add question_id and question_title, so question must be non-null
     * while userInfo may be null.
     */
    public static void trackShareQdetailWeibo(Context context, UserInfo userInfo, Question question) {
        String eventId = "share_qdetail_weibo";
        HashMap<String, String> params = buildQuestionParams(userInfo, question);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareQdetailMoments(Context context, UserInfo userInfo, Question question) {
        String eventId = "share_qdetail_moments";
        HashMap<String, String> params = buildQuestionParams(userInfo, question);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareQdetailWeixin(Context context, UserInfo userInfo, Question question) {
        String eventId = "share_qdetail_weixin";
        HashMap<String, String> params = buildQuestionParams(userInfo, question);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareQdetailQzone(Context context, UserInfo userInfo, Question question) {
        String eventId = "share_qdetail_qzone";
        HashMap<String, String> params = buildQuestionParams(userInfo, question);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareQdetailQq(Context context, UserInfo userInfo, Question question) {
        String eventId = "share_qdetail_qq";
        HashMap<String, String> params = buildQuestionParams(userInfo, question);
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackShareQdetailEmail(Context context, UserInfo userInfo, Question question) {
        String eventId = "share_qdetail_email";
        HashMap<String, String> params = buildQuestionParams(userInfo, question);
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * The share_group_* methods accept userInfo but never read it; they send the bare event id, so
     * these events carry no user_id at all.
     */
    public static void trackShareGroupWeibo(Context context, UserInfo userInfo) {
        String eventId = "share_group_weibo";
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackShareGroupMoments(Context context, UserInfo userInfo) {
        String eventId = "share_group_moments";
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackShareGroupWeixin(Context context, UserInfo userInfo) {
        String eventId = "share_group_weixin";
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackShareGroupQzone(Context context, UserInfo userInfo) {
        String eventId = "share_group_qzone";
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackShareGroupQq(Context context, UserInfo userInfo) {
        String eventId = "share_group_qq";
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackShareGroupEmail(Context context, UserInfo userInfo) {
        String eventId = "share_group_email";
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * A null user becomes the string "-1" instead of a missing key, so every map built here has a
     * user_id entry.
     */
    private static HashMap<String, String> buildUserParams(UserInfo userInfo) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", userInfo == null ? "-1" : userInfo.getId());

        return params;
    }

    /**
     * Example: no user and a question with id "42" and title "T" give {user_id=-1, question_id=42,
     * question_title=T}; HashMap iteration order is not fixed.
     */
    private static HashMap<String, String> buildQuestionParams(UserInfo userInfo, Question question) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", userInfo == null ? "-1" : userInfo.getId());
        params.put("question_id", question.getId());
        params.put("question_title", question.getTitle());

        return params;
    }

    /**
     * Same shape as buildQuestionParams with local_* keys read from the Blog; a null blog throws
     * before anything is sent.
     */
    private static HashMap<String, String> buildBlogParams(UserInfo userInfo, Blog blog) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", userInfo == null ? "-1" : userInfo.getId());
        params.put("local_id", blog.getId());
        params.put("local_title", blog.getTitle());

        return params;
    }

    public static void trackHomeCity(Context context) {
        MobclickAgent.onEvent(context, "home_city");
    }

    /**
     * Sends event id "local_location"; the method name follows an on* pattern unlike its
     * neighbours.
     */
    public static void onLocationClick(Context context) {
        MobclickAgent.onEvent(context, "local_location");
    }

    /**
     * Both userInfo and country must be non-null; detail is sent as a parameter value exactly as
     * given, with no trimming or length limit applied here.
     */
    public static void trackSendQuestion(Context context, UserInfo userInfo, Country country,
                                         String detail) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nickname", userInfo.getNickname());
        params.put("country", country.getCountryNameCn());
        params.put("detail", detail);

        MobclickAgent.onEvent(context, "sendquestion", params);
    }

    /**
     * Same nickname and detail map as trackSendQuestion minus the country; trackReanswer below
     * differs from this only in its event id.
     */
    public static void trackSendAnswer(Context context, UserInfo userInfo, String detail) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nickname", userInfo.getNickname());
        params.put("detail", detail);

        MobclickAgent.onEvent(context, "sendanswer", params);
    }

    public static void trackReanswer(Context context, UserInfo userInfo, String detail) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nickname", userInfo.getNickname());
        params.put("detail", detail);

        MobclickAgent.onEvent(context, "reanswer", params);
    }

    public static void trackMessageClick(Context context) {
        MobclickAgent.onEvent(context, "message_click");
    }

}
