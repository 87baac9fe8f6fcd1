/*
 * Records analytics events through MobclickAgent.onEvent, with one public static method per
 * action. Each method passes a fixed event id string, and many also pass a String-to-String
 * attribute map. That map is built either inline or by one of the private get...Map helpers. Those
 * helpers share one pattern: a fresh HashMap gets user_id, falling back to Default.UID when no
 * user is given, plus an id and a title-like text from the shared object. The class holds no
 * mutable state, so its methods can be called in any order.
 */
package com.renvirio.android.util;

import android.content.Context;

import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.Topic;
import com.renvirio.android.model.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AnchorUtils {

	/**
	 * These strings, not the constant names, are what the analytics call receives, so editing one
	 * records later events under a different id.
	 */
	private static final String LOGIN_WEIBO = "login_weibo";
	private static final String LOGIN_WEIXIN = "login_weixin";
	private static final String LOGIN_QQ = "login_qq";

	private static final String SETTING_ACCOUNT = "setting_account";
	private static final String SETTING_UPDATE = "setting_update";
	private static final String SETTING_SHARE = "setting_share";
	private static final String SETTING_ABOUT = "setting_about";
	private static final String SETTING_LOGOUT = "setting_logout";

	/**
	 * Like the other two login methods, this records only that the event happened; no attribute
	 * map is attached, so nothing about the user is sent.
	 */
	public static void loginWeibo(Context context) {
		MobclickAgent.onEvent(context, LOGIN_WEIBO);
	}

	public static void loginWeixin(Context context) {
		MobclickAgent.onEvent(context, LOGIN_WEIXIN);
	}

	public static void loginQq(Context context) {
		MobclickAgent.onEvent(context, LOGIN_QQ);
	}

	/**
	 * The five setting methods follow the same bare pattern: a fixed id per action and no
	 * attributes.
	 */
	public static void settingAccount(Context context) {
		MobclickAgent.onEvent(context, SETTING_ACCOUNT);
	}

	public static void settingUpdate(Context context) {
		MobclickAgent.onEvent(context, SETTING_UPDATE);
	}

	public static void settingShare(Context context) {
		MobclickAgent.onEvent(context, SETTING_SHARE);
	}

	public static void settingAbout(Context context) {
		MobclickAgent.onEvent(context, SETTING_ABOUT);
	}

	public static void settingLogout(Context context) {
		MobclickAgent.onEvent(context, SETTING_LOGOUT);
	}

	// 自定义事件
	private static final String LOGIN = "login";
	/**
	 * LOGIN, LOGOUT and SELECT_COUNTRY are sent together with an attribute map built from the
	 * caller's objects, not as bare counts.
	 */
	private static final String LOGOUT = "logout";
	private static final String SELECT_COUNTRY = "selectCountry";

	/**
	 * Attribute names used as map keys; each event uses only a subset, e.g. the share helpers
	 * always set user_id, while selectCountry uses uid instead.
	 */
	private static class Key {
		private static final String FROM = "from";
		private static final String NICKNAME = "nickname";
		private static final String IDENTITY = "identity";
		private static final String UID = "uid";
		private static final String COUNTRY = "country";
		private static final String USER_ID = "user_id";
		private static final String QUESTION_ID = "question_id";
		private static final String QUESTION_TITLE = "question_title";
		private static final String LOCAL_ID = "local_id";
		private static final String LOCAL_TITLE = "local_title";
		private static final String PRODUCT_ID = "product_id";
		private static final String PRODUCT_TITLE = "product_title";
		private static final String TOPIC_ID = "topic_id";
		private static final String TOPIC_TITLE = "topic_title";
		private static final String DETAIL = "detail";
	}

	/**
	 * Substitutes used when no UserInfo is given: UID fills both uid in selectCountry and user_id
	 * in the share helpers, while NICKNAME is used only by selectCountry.
	 */
	private static class Default {
		private static final String UID = "-1";
		private static final String NICKNAME = "游客";
	}

	/**
	 * userInfo must be non-null, since its getters are called without a check; the event carries
	 * from, nickname and identity.
	 */
	public static void login(Context context, UserInfo userInfo) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(Key.FROM, userInfo.getFrom());
		map.put(Key.NICKNAME, userInfo.getNickname());
		// Appending an empty string turns whatever getIdentity returns into text for the
		// String-only map, so 3 becomes "3" and a null object reference becomes "null".
		map.put(Key.IDENTITY, userInfo.getIdentity() + "");
		MobclickAgent.onEvent(context, LOGIN, map);
	}

	/**
	 * Builds the same three attributes as login under the LOGOUT id, and likewise needs a non-null
	 * userInfo.
	 */
	public static void logout(Context context, UserInfo userInfo) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(Key.FROM, userInfo.getFrom());
		map.put(Key.NICKNAME, userInfo.getNickname());
		map.put(Key.IDENTITY, userInfo.getIdentity() + "");
		MobclickAgent.onEvent(context, LOGOUT, map);
	}

	/**
	 * Unlike login, a null userInfo is accepted and replaced by the Default uid "-1" and Default
	 * nickname; country must still be non-null because its name is read directly.
	 */
	public static void selectCountry(Context context, UserInfo userInfo, Country country) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (userInfo == null) {
			map.put(Key.UID, Default.UID);
			map.put(Key.NICKNAME, Default.NICKNAME);
		} else {
			// A known user is identified by getId under the uid key, not under user_id as in the
			// share events.
			map.put(Key.UID, userInfo.getId());
			map.put(Key.NICKNAME, userInfo.getNickname());
		}
		map.put(Key.COUNTRY, country.getCountryNameCn());
		MobclickAgent.onEvent(context, SELECT_COUNTRY, map);
	}

	/**
	 * Constant names and recorded ids differ in places, e.g. SHARE_APP_WEIXIN_FRIEND records as
	 * "share_app_moments"; only the string reaches the analytics call.
	 */
	private static final String SHARE_APP_WEIBO = "share_app_weibo";
	private static final String SHARE_APP_WEIXIN_FRIEND = "share_app_moments";
	private static final String SHARE_APP_WEIXIN = "share_app_weixin";
	private static final String SHARE_APP_QZONE = "share_app_qzone";
	private static final String SHARE_APP_QQ = "share_app_qq";
	private static final String SHARE_APP_EMAIL = "share_app_email";

	/**
	 * The app-share methods attach only user_id through getUserMap, so a null user is recorded as
	 * "-1" and nothing about the shared content is sent.
	 */
	public static void shareAppWeibo(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_APP_WEIBO, getUserMap(user));
	}

	public static void shareAppWeixinFriend(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_APP_WEIXIN_FRIEND, getUserMap(user));
	}

	public static void shareAppWeixin(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_APP_WEIXIN, getUserMap(user));
	}

	public static void shareAppQzone(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_APP_QZONE, getUserMap(user));
	}

	public static void shareAppQq(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_APP_QQ, getUserMap(user));
	}

	public static void shareAppEmail(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_APP_EMAIL, getUserMap(user));
	}

	/**
	 * Blog shares record under ids starting with "share_local_", and getBlogMap stores the blog
	 * under the local_id and local_title keys.
	 */
	private static final String SHARE_BLOG_WEIBO = "share_local_weibo";
	private static final String SHARE_BLOG_WEIXIN_FRIEND = "share_local_moments";
	private static final String SHARE_BLOG_WEIXIN = "share_local_weixin";
	private static final String SHARE_BLOG_QZONE = "share_local_qzone";
	private static final String SHARE_BLOG_QQ = "share_local_qq";
	private static final String SHARE_BLOG_EMAIL = "share_local_email";

	/**
	 * user may be null, but blog must not be, since getBlogMap reads its id and title directly.
	 */
	public static void shareBlogWeibo(Context context, UserInfo user, Blog blog) {
		MobclickAgent.onEvent(context, SHARE_BLOG_WEIBO, getBlogMap(user, blog));
	}

	public static void shareBlogWeixinFriend(Context context, UserInfo user, Blog blog) {
		MobclickAgent.onEvent(context, SHARE_BLOG_WEIXIN_FRIEND, getBlogMap(user, blog));
	}

	public static void shareBlogWeixin(Context context, UserInfo user, Blog blog) {
		MobclickAgent.onEvent(context, SHARE_BLOG_WEIXIN, getBlogMap(user, blog));
	}

	public static void shareBlogQzone(Context context, UserInfo user, Blog blog) {
		MobclickAgent.onEvent(context, SHARE_BLOG_QZONE, getBlogMap(user, blog));
	}

	public static void shareBlogQq(Context context, UserInfo user, Blog blog) {
		MobclickAgent.onEvent(context, SHARE_BLOG_QQ, getBlogMap(user, blog));
	}

	public static void shareBlogEmail(Context context, UserInfo user, Blog blog) {
		MobclickAgent.onEvent(context, SHARE_BLOG_EMAIL, getBlogMap(user, blog));
	}

	/**
	 * The share_q_ events attach only user_id, unlike the share_qdetail_ events below, which also
	 * attach the question's id and title.
	 */
	private static final String SHARE_Q_WEIBO = "share_q_weibo";
	private static final String SHARE_Q_WEIXIN_FRIEND = "share_q_moments";
	private static final String SHARE_Q_WEIXIN = "share_q_weixin";
	private static final String SHARE_Q_QZONE = "share_q_qzone";
	private static final String SHARE_Q_QQ = "share_q_qq";
	private static final String SHARE_Q_EMAIL = "share_q_email";

	public static void shareQWeibo(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_Q_WEIBO, getUserMap(user));
	}

	public static void shareQWeixinFriend(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_Q_WEIXIN_FRIEND, getUserMap(user));
	}

	public static void shareQWeixin(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_Q_WEIXIN, getUserMap(user));
	}

	public static void shareQQzone(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_Q_QZONE, getUserMap(user));
	}

	public static void shareQQq(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_Q_QQ, getUserMap(user));
	}

	public static void shareQEmail(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_Q_EMAIL, getUserMap(user));
	}

	private static final String SHARE_QDETAIL_WEIBO = "share_qdetail_weibo";
	private static final String SHARE_QDETAIL_WEIXIN_FRIEND = "share_qdetail_moments";
	private static final String SHARE_QDETAIL_WEIXIN = "share_qdetail_weixin";
	private static final String SHARE_QDETAIL_QZONE = "share_qdetail_qzone";
	private static final String SHARE_QDETAIL_QQ = "share_qdetail_qq";
	private static final String SHARE_QDETAIL_EMAIL = "share_qdetail_email";

	/**
	 * question must be non-null because getQuestionMap reads its id and title; a null user becomes
	 * user_id "-1".
	 */
	public static void shareQdetailWeibo(Context context, UserInfo user, Question question) {
		MobclickAgent.onEvent(context, SHARE_QDETAIL_WEIBO, getQuestionMap(user, question));
	}

	public static void shareQdetailWeixinFriend(Context context, UserInfo user, Question question) {
		MobclickAgent.onEvent(context, SHARE_QDETAIL_WEIXIN_FRIEND, getQuestionMap(user, question));
	}

	public static void shareQdetailWeixin(Context context, UserInfo user, Question question) {
		MobclickAgent.onEvent(context, SHARE_QDETAIL_WEIXIN, getQuestionMap(user, question));
	}

	public static void shareQdetailQzone(Context context, UserInfo user, Question question) {
		MobclickAgent.onEvent(context, SHARE_QDETAIL_QZONE, getQuestionMap(user, question));
	}

	public static void shareQdetailQq(Context context, UserInfo user, Question question) {
		MobclickAgent.onEvent(context, SHARE_QDETAIL_QQ, getQuestionMap(user, question));
	}

	public static void shareQdetailEmail(Context context, UserInfo user, Question question) {
		MobclickAgent.onEvent(context, SHARE_QDETAIL_EMAIL, getQuestionMap(user, question));
	}

	private static final String SHARE_GROUP_WEIBO = "share_group_weibo";
	private static final String SHARE_GROUP_WEIXIN_FRIEND = "share_group_moments";
	private static final String SHARE_GROUP_WEIXIN = "share_group_weixin";
	private static final String SHARE_GROUP_QZONE = "share_group_qzone";
	private static final String SHARE_GROUP_QQ = "share_group_qq";
	private static final String SHARE_GROUP_EMAIL = "share_group_email";

	/**
	 * Unlike the other share groups, the group methods send the bare event id with no attribute
	 * map.
	 */
	public static void shareGroupWeibo(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_GROUP_WEIBO);
	}

	public static void shareGroupWeixinFriend(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_GROUP_WEIXIN_FRIEND);
	}

	public static void shareGroupWeixin(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_GROUP_WEIXIN);
	}

	public static void shareGroupQzone(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_GROUP_QZONE);
	}

	public static void shareGroupQq(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_GROUP_QQ);
	}

	public static void shareGroupEmail(Context context, UserInfo user) {
		MobclickAgent.onEvent(context, SHARE_GROUP_EMAIL);
	}

	private static final String SHARE_PRODUCT_WEIBO = "share_product_weibo";
	private static final String SHARE_PRODUCT_WEIXIN_FRIEND = "share_product_moments";
	private static final String SHARE_PRODUCT_WEIXIN = "share_product_weixin";
	private static final String SHARE_PRODUCT_QZONE = "share_product_qzone";
	private static final String SHARE_PRODUCT_QQ = "share_product_qq";
	private static final String SHARE_PRODUCT_EMAIL = "share_product_email";

	/**
	 * localService must be non-null; its id goes under product_id and its getSubtitle value under
	 * product_title.
	 */
	public static void shareProductWeibo(Context context, UserInfo user, LocalService localService) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_WEIBO, getLocalServiceMap(user, localService));
	}

	public static void shareProductWeixinFriend(Context context, UserInfo user, LocalService localService) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_WEIXIN_FRIEND, getLocalServiceMap(user, localService));
	}

	public static void shareProductWeixin(Context context, UserInfo user, LocalService localService) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_WEIXIN, getLocalServiceMap(user, localService));
	}

	public static void shareProductQzone(Context context, UserInfo user, LocalService localService) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_QZONE, getLocalServiceMap(user, localService));
	}

	public static void shareProductQq(Context context, UserInfo user, LocalService localService) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_QQ, getLocalServiceMap(user, localService));
	}

	public static void shareProductEmail(Context context, UserInfo user, LocalService localService) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_EMAIL, getLocalServiceMap(user, localService));
	}

	/**
	 * Topic shares reuse the SHARE_PRODUCT_ ids, so they are recorded under the product-share
	 * events and differ only by carrying topic_id and topic_title instead of product_id and
	 * product_title.
	 */
	public static void shareTopicWeibo(Context context, UserInfo user, Topic topic) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_WEIBO, getTopicMap(user, topic));
	}

	public static void shareTopicWeixinFriend(Context context, UserInfo user, Topic topic) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_WEIXIN_FRIEND, getTopicMap(user, topic));
	}

	public static void shareTopicWeixin(Context context, UserInfo user, Topic topic) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_WEIXIN, getTopicMap(user, topic));
	}

	public static void shareTopicQzone(Context context, UserInfo user, Topic topic) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_QZONE, getTopicMap(user, topic));
	}

	public static void shareTopicQq(Context context, UserInfo user, Topic topic) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_QQ, getTopicMap(user, topic));
	}

	public static void shareTopicEmail(Context context, UserInfo user, Topic topic) {
		MobclickAgent.onEvent(context, SHARE_PRODUCT_EMAIL, getTopicMap(user, topic));
	}

	/**
	 * Returns a new map on each call, so no two events share one; e.g. a user whose getId is "42"
	 * gives {user_id=42}, and a null user gives {user_id=-1}.
	 */
	private static HashMap<String, String> getUserMap(UserInfo user) {
		HashMap<String, String> map = new HashMap<String, String>();

		String userId = Default.UID;
		if (user != null) {
			userId = user.getId();
		}
		map.put(Key.USER_ID, userId);

		return map;
	}

	/**
	 * Same user_id fallback as getUserMap, then the question id and title; a null question throws
	 * before any event is sent.
	 */
	private static HashMap<String, String> getQuestionMap(UserInfo user, Question question) {
		HashMap<String, String> map = new HashMap<String, String>();

		String userId = Default.UID;
		if (user != null) {
			userId = user.getId();
		}
		map.put(Key.USER_ID, userId);
		map.put(Key.QUESTION_ID, question.getId());
		map.put(Key.QUESTION_TITLE, question.getTitle());

		return map;
	}

	/**
	 * Same user_id fallback, then the blog's id and title under the local_ keys.
	 */
	private static HashMap<String, String> getBlogMap(UserInfo user, Blog blog) {
		HashMap<String, String> map = new HashMap<String, String>();

		String userId = Default.UID;
		if (user != null) {
			userId = user.getId();
		}
		map.put(Key.USER_ID, userId);
		map.put(Key.LOCAL_ID, blog.getId());
		map.put(Key.LOCAL_TITLE, blog.getTitle());

		return map;
	}

	/**
	 * Same user_id fallback, then the service's id and subtitle under the product_ keys.
	 */
	private static HashMap<String, String> getLocalServiceMap(UserInfo user, LocalService localService) {
		HashMap<String, String> map = new HashMap<String, String>();

		String userId = Default.UID;
		if (user != null) {
			userId = user.getId();
		}
		map.put(Key.USER_ID, userId);
		map.put(Key.PRODUCT_ID, localService.getId());
		map.put(Key.PRODUCT_TITLE, localService.getSubtitle());

		return map;
	}

	/**
	 * Same user_id fallback; the topic's getContent text fills topic_title.
	 */
	private static HashMap<String, String> getTopicMap(UserInfo user, Topic topic) {
		HashMap<String, String> map = new HashMap<String, String>();

		String userId = Default.UID;
		if (user != null) {
			userId = user.getId();
		}
		map.put(Key.USER_ID, userId);
		map.put(Key.TOPIC_ID, topic.getId());
		map.put(Key.TOPIC_TITLE, topic.getContent());

		return map;
	}

	/**
	 * Follow taps are bare events like the setting ones, with no attributes.
	 */
	private static final String SETTING_FOLLOW_WEIBO = "setting_follow_weibo";
	private static final String SETTING_FOLLOW_WEIXIN = "setting_follow_weixin";

	public static void followWeibo(Context context) {
		MobclickAgent.onEvent(context, SETTING_FOLLOW_WEIBO);
	}

	public static void followWeixin(Context context) {
		MobclickAgent.onEvent(context, SETTING_FOLLOW_WEIXIN);
	}

	private static final String HOME_CITY = "home_city";

	public static void homeCity(Context context) {
		MobclickAgent.onEvent(context, HOME_CITY);
	}

	private static final String SEND_QUESTION = "sendquestion";

	/**
	 * userInfo and country must be non-null; the map carries nickname, country name and the detail
	 * string exactly as passed, with no user id.
	 */
	public static void sendQuestion(Context context, UserInfo userInfo, Country country, String detail) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(Key.NICKNAME, userInfo.getNickname());
		map.put(Key.COUNTRY, country.getCountryNameCn());
		map.put(Key.DETAIL, detail);
		MobclickAgent.onEvent(context, SEND_QUESTION, map);
	}

	private static final String SEND_ANSWER = "sendanswer";

	/**
	 * Records nickname and detail under the sendanswer id; userInfo must be non-null.
	 */
	public static void sendAnswer(Context context, UserInfo userInfo, String detail) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(Key.NICKNAME, userInfo.getNickname());
		map.put(Key.DETAIL, detail);
		MobclickAgent.onEvent(context, SEND_ANSWER, map);
	}

	private static final String REANSWER = "reanswer";

	/**
	 * Same two attributes as sendAnswer, recorded under the separate reanswer id.
	 */
	public static void reanswer(Context context, UserInfo userInfo, String detail) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(Key.NICKNAME, userInfo.getNickname());
		map.put(Key.DETAIL, detail);
		MobclickAgent.onEvent(context, REANSWER, map);
	}

	private static final String MESSAGE_CLICK = "message_click";

	/**
	 * Bare event with no attributes, like the setting and follow methods.
	 */
	public static void messageClick(Context context) {
		MobclickAgent.onEvent(context, MESSAGE_CLICK);
	}

}
