/*
 * Turns each backend operation the app uses into one HTTP request and parses the reply string into
 * a model object. Every public method fills a Bundle with the routing strings m, c and a plus at
 * most one nested parameter bundle under keys_get, keys_post or keys_url. buildRequest then
 * flattens the routing and query parameters into a URL on one of three base addresses and pairs it
 * with any post bundle. sendRequest issues a GET when there is no post bundle and a POST
 * otherwise, and the caller parses the response, mostly through ModelFactory. The platform,
 * version and language parameters are always added by buildRequest, so no caller sets them, and
 * the class keeps no state between calls.
 */
package com.renvirio.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;

import com.renvirio.android.model.AnswerList;
import com.renvirio.android.model.AnswerResultList;
import com.renvirio.android.model.AppInfo;
import com.renvirio.android.model.BlogCommentList;
import com.renvirio.android.model.BlogCommentResult;
import com.renvirio.android.model.BlogFavUserInfoList;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.model.BlogResult;
import com.renvirio.android.model.CheckCodeResult;
import com.renvirio.android.model.CheckOrderResult;
import com.renvirio.android.model.CityList;
import com.renvirio.android.model.CountryList;
import com.renvirio.android.model.GrabQuestionResult;
import com.renvirio.android.model.GradeTypeList;
import com.renvirio.android.model.GroupInfoResult;
import com.renvirio.android.model.GroupList;
import com.renvirio.android.model.GroupMemberList;
import com.renvirio.android.model.LocalServiceResult;
import com.renvirio.android.model.GrouponList;
import com.renvirio.android.model.MediaInfoResult;
import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.MoneyResult;
import com.renvirio.android.model.PoiList;
import com.renvirio.android.model.PointsResult;
import com.renvirio.android.model.PublishResult;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.model.ReceivedServiceRechargeResult;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.model.SearchBlogList;
import com.renvirio.android.model.SearchCardList;
import com.renvirio.android.model.SearchPoiList;
import com.renvirio.android.model.SearchProductList;
import com.renvirio.android.model.SearchQuestionList;
import com.renvirio.android.model.SearchResult;
import com.renvirio.android.model.ServiceRechargeCommentList;
import com.renvirio.android.model.ShareResult;
import com.renvirio.android.model.SystemMessageList;
import com.renvirio.android.model.TagList;
import com.renvirio.android.model.TopicAnswerList;
import com.renvirio.android.model.TopicList;
import com.renvirio.android.model.TopicResult;
import com.renvirio.android.model.TripList;
import com.renvirio.android.model.TripResult;
import com.renvirio.android.model.UserInfoList;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.util.DebugConfig;
import com.renvirio.android.util.AppUtils;

/**
 * Static-only entry point with no fields, so calls are independent of one another. Every network
 * round trip goes through HttpHelper, reached from sendRequest, from the search methods and from
 * getPicture, and an IOException from it is passed up to the caller unchanged.
 */
public class RenvirioApi {

    /**
     * Builds a reservation page URL without sending anything and returns only the URL string.
     * Because the parameters sit under keys_url, buildRequest merges user_id, country and
     * device_id into the query and always picks the adminqps base address, whatever
     * DebugConfig.DEBUG says.
     */
    public static String getReserveUrl(Context context, String userId, String country) {

        KeyedExtras keyedExtras = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "home");
        bundle.putString("c", "indexs");
        bundle.putString("a", "reserve");

        Bundle keysUrl = new Bundle();
        keysUrl.putString("user_id", userId);
        keysUrl.putString("country", country);
        keysUrl.putString("device_id", AppUtils.getDeviceId(context));

        bundle.putBundle("keys_url", keysUrl);

        // With no keys_post set, the returned extras is null and the common params land in the
        // query string, so the URL is complete on its own and can be handed to something that only
        // loads addresses.
        keyedExtras = buildRequest(context, bundle);

        return keyedExtras.key;

    }

    /**
     * Same URL-only path as getReserveUrl, with just user_id under keys_url and action
     * myreservation. It also targets the adminqps endpoint, and device_id is not added here.
     */
    public static String getMyReservationUrl(Context context, String userId) {

        KeyedExtras keyedExtras = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "home");
        bundle.putString("c", "indexs");
        bundle.putString("a", "myreservation");

        Bundle keysUrl = new Bundle();
        keysUrl.putString("user_id", userId);

        bundle.putBundle("keys_url", keysUrl);

        keyedExtras = buildRequest(context, bundle);

        return keyedExtras.key;

    }

    /**
     * Every profile field and the access token go under keys_get, so this is a GET with all values
     * percent-encoded into the query string. A null argument is stored as null by putString and
     * then skipped when the URL is built, so that field is left out of the URL. The reply is
     * parsed by the UserInfoResult constructor, not by ModelFactory.
     */
    public static UserInfoResult login(Context context, String from, String openId, String nick,
            String avatar, String local, String sex, String desc, String unionid, String accessToken)
            throws IOException {

        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "login");

        Bundle keysGet = new Bundle();
        keysGet.putString("from", from);
        keysGet.putString("open_id", openId);
        keysGet.putString("nickname", nick);
        keysGet.putString("avatar", avatar);
        keysGet.putString("location", local);
        keysGet.putString("gender", sex);
        keysGet.putString("description", desc);
        keysGet.putString("unionid", unionid);
        keysGet.putString("token", accessToken);
        keysGet.putString("device_id", AppUtils.getDeviceId(context));
        // store and system come from AppUtils, the channel name and the device model, and are sent
        // on every login variant here.
        keysGet.putString("store", AppUtils.getChannelName(context));
        keysGet.putString("system", AppUtils.getDeviceModel());
        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return new UserInfoResult(response);
    }

    /**
     * Email login goes under keys_post, so sendRequest takes the POST branch, and the platform,
     * version and language params are put into the post body instead of the URL. from is fixed to
     * "email", and the action is loginByEmail.
     */
    public static UserInfoResult loginByEmail(Context context, String email, String password)
            throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "loginByEmail");

        Bundle keysPost = new Bundle();
        keysPost.putString("from", "email");
        keysPost.putString("email", email);
        keysPost.putString("password", password);
        keysPost.putString("device_id", AppUtils.getDeviceId(context));
        keysPost.putString("store", AppUtils.getChannelName(context));
        keysPost.putString("system", AppUtils.getDeviceModel());
        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return new UserInfoResult(response);
    }

    /**
     * Same POST shape as loginByEmail, with action registerEmail and the username sent as
     * nickname. Null values, for example a missing username, are removed from the post bundle
     * before sending.
     */
    public static UserInfoResult registerByEmail(Context context, String email, String password,
            String username) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "registerEmail");

        Bundle keysPost = new Bundle();
        keysPost.putString("from", "email");
        keysPost.putString("email", email);
        keysPost.putString("password", password);
        keysPost.putString("nickname", username);
        keysPost.putString("device_id", AppUtils.getDeviceId(context));
        keysPost.putString("store", AppUtils.getChannelName(context));
        keysPost.putString("system", AppUtils.getDeviceModel());
        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return new UserInfoResult(response);
    }

    /**
     * A GET carrying only user_id. The reply is parsed into the base ResultBean type, as for every
     * action here whose reply needs no more than the generic result fields.
     */
    public static ResultBean sendWelcome(Context context, String userId) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "sendWelcome");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        ResultBean result = ModelFactory.getInstance().create(response, ResultBean.class);

        return result;
    }

    /**
     * Paged GET for push messages. The int page is turned into decimal text by concatenation, so
     * page 3 is sent as "3". pagesize is fixed at "20", the same as for every paged call in this
     * class.
     */
    public static SystemMessageList getSystemMessages(Context context, String userId,
            String channelId, int page) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "push");
        bundle.putString("c", "push");
        bundle.putString("a", "getAndroidMessage");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("channel_id", channelId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");
        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, SystemMessageList.class);
    }

    /**
     * The first user_id argument is sent as session_uid, and id names the user being looked up.
     * The reply is parsed by ModelFactory, not by the UserInfoResult constructor that login uses.
     */
    public static UserInfoResult getUserById(Context context, String user_id, String id)
            throws IOException {
        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "getUserByID");

        Bundle keysGet = new Bundle();
        keysGet.putString("session_uid", user_id);
        keysGet.putString("id", id);
        bundle.putBundle("keys_get", keysGet);

        String response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, UserInfoResult.class);
    }

    /**
     * Posts to update_userinfo, the same action as updateUserInfo, but it carries only the push
     * and channel ids plus the device fields. Fields that are not part of this call are simply
     * absent from the body.
     */
    public static UserInfoResult updateUserPush(Context context, String userId, String pushId,
            String channelId) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "update_userinfo");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("push_id", pushId);
        keysPost.putString("channel_id", channelId);
        keysPost.putString("device_id", AppUtils.getDeviceId(context));
        keysPost.putString("store", AppUtils.getChannelName(context));
        keysPost.putString("system", AppUtils.getDeviceModel());

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return new UserInfoResult(response);
    }

    /**
     * A POST to update_userinfo with profile fields. Any argument passed as null is removed from
     * the post bundle by buildRequest, so it is left out of the request entirely rather than sent
     * empty.
     */
    public static UserInfoResult updateUserInfo(Context context, String id, String nickname,
            String gender, String location, String nation, String occupation, String description,
            String trip) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "update_userinfo");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", id);
        keysPost.putString("nickname", nickname);
        keysPost.putString("gender", gender);
        keysPost.putString("location", location);
        keysPost.putString("nation", nation);
        keysPost.putString("occupation", occupation);
        keysPost.putString("description", description);
        keysPost.putString("trip", trip);
        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return new UserInfoResult(response);
    }

    /**
     * Posts the user id plus the avatar file path. The path is placed in a nested bundle under
     * TYPE_FILE_NAME, and HttpHelper receives it as part of the extras.
     */
    public static UserInfoResult updateUserAvatar(Context context, String id, String avatar)
            throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "updateUserAvata");

        Bundle keysPost = new Bundle();
        keysPost.putString("id", id);

        // The null filter in buildRequest only checks the nested bundle object itself, so a null
        // avatar path stays inside it and reaches HttpHelper.
        Bundle typeFileName = new Bundle();
        typeFileName.putString("avatar", avatar);
        keysPost.putBundle("TYPE_FILE_NAME", typeFileName);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return new UserInfoResult(response);
    }

    /**
     * A GET keyed only by device_id. No user id is sent, so the country lookup depends only on the
     * device and on the request itself.
     */
    public static CountryList getCurrentCountry(Context context) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "country");
        bundle.putString("c", "index");
        bundle.putString("a", "getCurrentCountry");

        Bundle keysGet = new Bundle();
        keysGet.putString("device_id", AppUtils.getDeviceId(context));
        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, CountryList.class);
    }

    /**
     * A POST for a new question. The image path goes under TYPE_FILE_NAME as pic, desc is sent as
     * detail, cityName as city, cateId as category and place as address. Null fields other than
     * the nested file bundle are dropped before sending.
     */
    public static PublishResult sendQuestion(Context context, String userId, String title,
            String desc, String image, String countryCode, String cityName, String cateId,
            String lat, String lng, String place) throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "sendQuestion");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("title", title);
        keysPost.putString("detail", desc);
        Bundle typeFileName = new Bundle();
        typeFileName.putString("pic", image);
        keysPost.putBundle("TYPE_FILE_NAME", typeFileName);
        keysPost.putString("country", countryCode);
        keysPost.putString("city", cityName);
        keysPost.putString("category", cateId);
        keysPost.putString("lat", lat);
        keysPost.putString("lng", lng);
        keysPost.putString("address", place);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, PublishResult.class);
    }

    /**
     * A GET by country_code. The parsed list is passed to initPinyin(context) before it is
     * returned, so callers always receive a list that has already been through that call.
     */
    public static CityList getCities(Context context, String countryCode) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "country");
        bundle.putString("c", "index");
        bundle.putString("a", "getCity");

        Bundle keysGet = new Bundle();
        keysGet.putString("country_code", countryCode);
        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        CityList result = ModelFactory.getInstance().create(response, CityList.class);
        result.initPinyin(context);
        return result;
    }

    /**
     * No parameter bundle is set here. buildRequest then creates an empty query bundle, so the URL
     * carries only m, c, a and the common params.
     */
    public static TagList getTags(Context context) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "cate");
        bundle.putString("a", "index");

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, TagList.class);
    }

    /**
     * A GET that sends user_id and answer_id. cancelLikeAnswer below sends exactly the same fields
     * and differs only in its action.
     */
    public static ResultBean likeAnswer(Context context, String userId, String answerId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "likeAnswer");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("answer_id", answerId);
        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * The mirror of likeAnswer: identical GET parameters with action cancelLikeAnswer, parsed into
     * ResultBean.
     */
    public static ResultBean cancelLikeAnswer(Context context, String userId, String answerId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "cancelLikeAnswer");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("answer_id", answerId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);

        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A POST for an answer. The picture goes under TYPE_FILE_NAME as pic, poi and local are sent
     * as pois and locals, aweid as question_id, and aw_user_id as q_user_id. The reply is parsed
     * into PointsResult.
     */
    public static PointsResult sendAnswer(Context context, String userId, String detail,
            String image, String poi, String local, String aweid, String aw_user_id)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "sendAnswer");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("detail", detail);

        Bundle typeFileName = new Bundle();
        typeFileName.putString("pic", image);
        keysPost.putBundle("TYPE_FILE_NAME", typeFileName);

        keysPost.putString("pois", poi);
        keysPost.putString("locals", local);
        keysPost.putString("question_id", aweid);
        keysPost.putString("q_user_id", aw_user_id);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, PointsResult.class);
    }

    /**
     * Same body as sendAnswer, plus answer_user_id taken from reply_user_id, and with action
     * sendReAnswer. It is also parsed into PointsResult.
     */
    public static PointsResult sendReAnswer(Context context, String userId, String detail,
            String image, String poi, String local, String aweid, String aw_user_id,
            String reply_user_id) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "sendReAnswer");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("detail", detail);

        Bundle typeFileName = new Bundle();
        typeFileName.putString("pic", image);
        keysPost.putBundle("TYPE_FILE_NAME", typeFileName);

        keysPost.putString("pois", poi);
        keysPost.putString("locals", local);
        keysPost.putString("question_id", aweid);
        keysPost.putString("q_user_id", aw_user_id);
        keysPost.putString("answer_user_id", reply_user_id);

        bundle.putBundle("keys_post", keysPost);
        response = sendRequest(context, bundle);

        return ModelFactory.getInstance().create(response, PointsResult.class);
    }

    /**
     * A GET in which the acting user is sent as id and the target user as follow_uid. cancelFollow
     * uses the same two keys.
     */
    public static ResultBean followUser(Context context, String userId, String followUid)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "follow");

        Bundle keysGet = new Bundle();
        keysGet.putString("id", userId);
        keysGet.putString("follow_uid", followUid);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * Mirror of followUser, with identical parameters and action cancelFollow.
     */
    public static ResultBean cancelFollow(Context context, String userId, String followUid)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "cancelFollow");

        Bundle keysGet = new Bundle();
        keysGet.putString("id", userId);
        keysGet.putString("follow_uid", followUid);
        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A paged GET in which the user is sent as id. The reply is parsed by the UserInfoList
     * constructor rather than by ModelFactory.
     */
    public static UserInfoList getMyFans(Context context, String id, int page) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getMyFans");

        Bundle keysGet = new Bundle();
        keysGet.putString("id", id);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return new UserInfoList(response);
    }

    /**
     * Same paging and parsing as getMyFans, with action getMyFriends.
     */
    public static UserInfoList getMyFriends(Context context, String id, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getMyFriends");

        Bundle keysGet = new Bundle();
        keysGet.putString("id", id);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return new UserInfoList(response);
    }

    /**
     * A paged GET of questions filtered by country. The result type QuestionList is shared with
     * the hot, city, favorite, user and need-answer variants that follow.
     */
    public static QuestionList getCountryQuestions(Context context, String countryCode, int page)
            throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getCountryQuestion");

        Bundle keysGet = new Bundle();
        keysGet.putString("country", countryCode);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, QuestionList.class);
    }

    /**
     * Same parameters as getCountryQuestions. Only the action string differs, and it is sent
     * exactly as written here.
     */
    public static QuestionList getHotQuestions(Context context, String countryCode, int page)
            throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getHotQuetion");

        Bundle keysGet = new Bundle();
        keysGet.putString("country", countryCode);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, QuestionList.class);
    }

    /**
     * Adds city to the country and paging parameters. filterHotQuestionsByCity below uses the same
     * keys.
     */
    public static QuestionList filterQuestionsByCity(Context context, String countryCode,
            String cityCode, int page) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "filterByCity");

        Bundle keysGet = new Bundle();
        keysGet.putString("country", countryCode);
        keysGet.putString("city", cityCode);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, QuestionList.class);
    }

    /**
     * Same GET parameters as filterQuestionsByCity, with action filterByCityHot.
     */
    public static QuestionList filterHotQuestionsByCity(Context context, String countryCode,
            String cityCode, int page) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "filterByCityHot");

        Bundle keysGet = new Bundle();
        keysGet.putString("country", countryCode);
        keysGet.putString("city", cityCode);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, QuestionList.class);
    }

    /**
     * A paged GET of the user's favorite questions, keyed by user_id.
     */
    public static QuestionList getMyFavoriteQuestions(Context context, String userId, int page)
            throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getMyFavorite");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, QuestionList.class);
    }

    /**
     * A paged GET of the questions a user has asked, keyed by user_id.
     */
    public static QuestionList getUserQuestions(Context context, String userId, int page)
            throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getUserQuestion");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, QuestionList.class);
    }

    /**
     * A paged GET of a user's answers, parsed into AnswerList.
     */
    public static AnswerList getUserAnswers(Context context, String userId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getUserAnswer");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, AnswerList.class);
    }

    /**
     * Like getUserAnswers, but the user is sent as id rather than user_id, and the action is
     * getUserAnswerResult.
     */
    public static AnswerList getUserAnswerResults(Context context, String id, int page)
            throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getUserAnswerResult");

        Bundle keysGet = new Bundle();
        keysGet.putString("id", id);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, AnswerList.class);
    }

    /**
     * A paged GET for questions awaiting an answer, keyed by user_id.
     */
    public static QuestionList getNeedAnswerQuestions(Context context, String userId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getNeedAnswer");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, QuestionList.class);
    }

    /**
     * A paged GET of the answers to one question. The viewer's user_id is sent along with
     * question_id, and the reply is parsed into AnswerResultList.
     */
    public static AnswerResultList getQuestionAnswers(Context context, String userId, String questionId,
            int page) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getAnswer");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("question_id", questionId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, AnswerResultList.class);
    }

    /**
     * A POST that edits an answer. Its single TYPE_FILE_NAME bundle holds two entries, pic and
     * voice. The list-type arguments are sent as pois, hotel_pois, products and cards, and
     * questionUserId as q_user_id.
     */
    public static PointsResult updateAnswer(Context context, String userId, String answerId,
            String detail, String voice, String image, String poi, String hotelPoi,
            String product, String card, String lat, String lng, String address,
            String questionId, String questionUserId) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "updateAnswer");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("answer_id", answerId);
        keysPost.putString("detail", detail);

        Bundle typeFileName = new Bundle();
        // Both file paths share one nested bundle, and a null inside it is not filtered out, so
        // either entry can reach HttpHelper as null.
        typeFileName.putString("pic", image);
        typeFileName.putString("voice", voice);
        keysPost.putBundle("TYPE_FILE_NAME", typeFileName);

        keysPost.putString("pois", poi);
        keysPost.putString("hotel_pois", hotelPoi);
        keysPost.putString("products", product);
        keysPost.putString("cards", card);
        keysPost.putString("lat", lat);
        keysPost.putString("lng", lng);
        keysPost.putString("address", address);
        keysPost.putString("question_id", questionId);
        keysPost.putString("q_user_id", questionUserId);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, PointsResult.class);
    }

    /**
     * A POST with an int mode that is turned into text, so mode 2 is sent as "2". reportAnswer
     * sends exactly the same fields under a different action.
     */
    public static ResultBean commentAnswer(Context context, String userId, String answerId,
            int mode, String gradeId, String comment) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "commentAnswer");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("answer_id", answerId);
        keysPost.putString("mode", mode + "");
        keysPost.putString("grade_id", gradeId);
        keysPost.putString("comment", comment);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * Same body as commentAnswer, with action reportAnswer.
     */
    public static ResultBean reportAnswer(Context context, String userId, String answerId,
            int mode, String gradeId, String comment) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "reportAnswer");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("answer_id", answerId);
        keysPost.putString("mode", mode + "");
        keysPost.putString("grade_id", gradeId);
        keysPost.putString("comment", comment);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * No parameter bundle, like getTags, so only routing and common params reach the query.
     */
    public static GradeTypeList getGradeType(Context context) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getGradeType");

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, GradeTypeList.class);
    }

    /**
     * A GET that names the question, the answer and the answer's author, sent as a_user_id,
     * together with the acting user.
     */
    public static ResultBean hideAnswer(Context context, String userId, String questionId,
            String answerId, String answerUserId) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "hideAnswer");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("question_id", questionId);
        keysGet.putString("answer_id", answerId);
        keysGet.putString("a_user_id", answerUserId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A GET carrying user_id, question_id and answer_id, parsed into ResultBean.
     */
    public static ResultBean countQuestion(Context context, String userId, String questionId,
            String answerId) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "countQuestion");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("question_id", questionId);
        keysGet.putString("answer_id", answerId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * Same three GET fields as countQuestion, with action turnAsk.
     */
    public static ResultBean turnAsk(Context context, String userId, String questionId,
            String answerId) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "turnAsk");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("question_id", questionId);
        keysGet.putString("answer_id", answerId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A paged GET keyed by user_id, parsed into QuestionList.
     */
    public static QuestionList getNeedMoneyAnswer(Context context, String userId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getNeedMoneyAnswer");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, QuestionList.class);
    }

    /**
     * Same parameters as getNeedMoneyAnswer, with action getMoneyAnswerTime.
     */
    public static QuestionList getMoneyAnswerTime(Context context, String userId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "getMoneyAnswerTime");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, QuestionList.class);
    }

    /**
     * A paged GET under the topic module, parsed into TopicList.
     */
    public static TopicList getNotifyTopic(Context context, String userId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "topic");
        bundle.putString("c", "index");
        bundle.putString("a", "getNotifyTopic");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, TopicList.class);
    }

    /**
     * A GET of one topic result for a user and country.
     */
    public static TopicResult getTopic(Context context, String userId, String country)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "topic");
        bundle.putString("c", "index");
        bundle.putString("a", "getTopic");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("country", country);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, TopicResult.class);
    }

    /**
     * A GET of one topic by topic_id, parsed into the same TopicResult type as getTopic.
     */
    public static TopicResult getTopicDetail(Context context, String userId, String topicId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "topic");
        bundle.putString("c", "index");
        bundle.putString("a", "getTopicDetail");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("topic_id", topicId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, TopicResult.class);
    }

    /**
     * A paged GET of a topic's answers. The int type is sent as text next to page, so type 1 and
     * page 2 become "1" and "2".
     */
    public static TopicAnswerList getTopicAnswer(Context context, String userId, String topicId,
            int type, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "topic");
        bundle.putString("c", "index");
        bundle.putString("a", "getTopicAnswer");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("topic_id", topicId);
        keysGet.putString("type", type + "");
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, TopicAnswerList.class);
    }

    /**
     * A GET with user_id and topic_id. cancelSaveTopic below mirrors it.
     */
    public static ResultBean saveTopic(Context context, String userId, String topicId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "topic");
        bundle.putString("c", "index");
        bundle.putString("a", "saveTopic");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("topic_id", topicId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * Mirror of saveTopic, with identical parameters and action cancelSaveTopic.
     */
    public static ResultBean cancelSaveTopic(Context context, String userId, String topicId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "topic");
        bundle.putString("c", "index");
        bundle.putString("a", "cancelSaveTopic");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("topic_id", topicId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * The topic-module counterpart of likeAnswer, a GET with user_id and answer_id.
     */
    public static ResultBean likeTopicAnswer(Context context, String userId, String answerId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "topic");
        bundle.putString("c", "index");
        bundle.putString("a", "likeTopicAnswer");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("answer_id", answerId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A POST for a topic answer: the picture goes under TYPE_FILE_NAME as pic, plus detail and
     * topic_id. The reply is parsed into ResultBean, not PointsResult.
     */
    public static ResultBean sendTopicAnswer(Context context, String userId, String detail,
            String image, String topicId) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "topic");
        bundle.putString("c", "index");
        bundle.putString("a", "sendTopicAnswer");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("detail", detail);

        Bundle typeFileName = new Bundle();
        typeFileName.putString("pic", image);
        keysPost.putBundle("TYPE_FILE_NAME", typeFileName);

        keysPost.putString("topic_id", topicId);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A GET with user_id and question_id. cancelFavoriteQuestion mirrors it.
     */
    public static ResultBean favoriteQuestion(Context context, String userId, String questionId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "favoriteQuestion");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("question_id", questionId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * Mirror of favoriteQuestion, with action cancelFavoriteQuestion.
     */
    public static ResultBean cancelFavoriteQuestion(Context context, String userId,
            String questionId) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "cancelFavoriteQuestion");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("question_id", questionId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * The isOpen string is sent unchanged as show_ipaddr, so callers decide its format.
     */
    public static ResultBean updateShowIpAddr(Context context, String userId, String isOpen)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "updateShowIpAddr");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("show_ipaddr", isOpen);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * idle is stored with putInt instead of putString. buildRequest turns it into text with
     * toString, so 1 appears in the query as idle=1.
     */
    public static ResultBean updateMasterIdle(Context context, String userId, int isIdle)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "updateMasterIdel");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putInt("idle", isIdle);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A GET in which receiveUser is sent as receive_uid and answerId as id.
     */
    public static ResultBean receiveTranslate(Context context, String receiveUser, String answerId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "receiveTranslate");

        Bundle keysGet = new Bundle();
        keysGet.putString("receive_uid", receiveUser);
        keysGet.putString("id", answerId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * The score is stored as a float, and its toString form goes into the query, so 4.5f is sent
     * as "4.5" and 5f as "5.0".
     */
    public static ResultBean commentTranslate(Context context, String questionId, float score,
            String comment) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "commentTranslate");

        Bundle keysGet = new Bundle();
        keysGet.putString("id", questionId);
        keysGet.putFloat("tran_score", score);
        keysGet.putString("comment", comment);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A GET keyed by user_id and id, parsed into PointsResult.
     */
    public static PointsResult finishTranslate(Context context, String userId, String translationId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "index");
        bundle.putString("a", "finishTranslate");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("id", translationId);
        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, PointsResult.class);
    }

    /**
     * A POST carrying user_id and code, parsed into CheckCodeResult.
     */
    public static CheckCodeResult verifyCheckCode(Context context, String userId, String code)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "verifyCheckCode");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("code", code);

        bundle.putBundle("keys_post", keysPost);
        response = sendRequest(context, bundle);

        return ModelFactory.getInstance().create(response, CheckCodeResult.class);
    }

    /**
     * A GET under the recharge controller carrying only out_trade_no. No user id is sent.
     */
    public static CheckOrderResult checkOrder(Context context, String outTradeNo)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "recharge");
        bundle.putString("a", "checkOrder");

        Bundle keysGet = new Bundle();
        keysGet.putString("out_trade_no", outTradeNo);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, CheckOrderResult.class);
    }

    /**
     * A GET with user_id and the grab id sent as id, parsed into ReceivedServiceRechargeResult.
     */
    public static ReceivedServiceRechargeResult getGrabInfo(Context context, String userId,
            String grabId) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "recharge");
        bundle.putString("a", "getGrabInfo");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("id", grabId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ReceivedServiceRechargeResult.class);
    }

    /**
     * Same two GET fields as getGrabInfo, with action grabOrder, parsed into GrabQuestionResult.
     */
    public static GrabQuestionResult grabOrder(Context context, String userId, String grabId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "recharge");
        bundle.putString("a", "grabOrder");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("id", grabId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, GrabQuestionResult.class);
    }

    /**
     * A paged GET of comments by goods_id. No user id is sent.
     */
    public static ServiceRechargeCommentList getCommentRecharge(Context context, String goodsId,
            int page) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "recharge");
        bundle.putString("a", "getCommentRecharge");

        Bundle keysGet = new Bundle();
        keysGet.putString("goods_id", goodsId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ServiceRechargeCommentList.class);
    }

    /**
     * A GET of one service by goods_id for a user, parsed into LocalServiceResult.
     */
    public static LocalServiceResult getServiceDetail(Context context, String userId, String goodsId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "recharge");
        bundle.putString("a", "getServiceDetail");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("goods_id", goodsId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, LocalServiceResult.class);
    }

    /**
     * A paged GET of local posts for a user and country, parsed into BlogList.
     */
    public static BlogList getLocalBlogs(Context context, String userId, String countryCode, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "getLocal");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("country", countryCode);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogList.class);
    }

    /**
     * Same parameters as getLocalBlogs, with action getHotLocal.
     */
    public static BlogList getHotLocalBlogs(Context context, String userId, String countryCode, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "getHotLocal");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("country", countryCode);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogList.class);
    }

    /**
     * The post bundle holds only the nested TYPE_FILE_NAME entry, so the body is the file plus the
     * common params added by buildRequest. The reply is parsed into MediaInfoResult.
     */
    public static MediaInfoResult addLocalPic(Context context, String pic) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "addLocalPic");

        Bundle keysPost = new Bundle();

        Bundle typeFileName = new Bundle();
        typeFileName.putString("pic", pic);
        keysPost.putBundle("TYPE_FILE_NAME", typeFileName);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, MediaInfoResult.class);
    }

    /**
     * Same upload shape as addLocalPic, but under the video module and with the file keyed as
     * video.
     */
    public static MediaInfoResult uploadVideo(Context context, String video) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "video");
        bundle.putString("c", "index");
        bundle.putString("a", "uploadVideo");

        Bundle keysPost = new Bundle();

        Bundle typeFileName = new Bundle();
        typeFileName.putString("video", video);
        keysPost.putBundle("TYPE_FILE_NAME", typeFileName);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, MediaInfoResult.class);
    }

    /**
     * A POST for a local post. poiId is sent as name, cityCode as city and cateId as category, and
     * the post type is derived from videoId.
     */
    public static BlogResult sendLocal(Context context, String userId, String poiId, String title,
            String detail, String picId, String pois, String videoId, String picText,
            String countryCode, String cityCode, String cateId) throws IOException {

        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "sendLocal");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("name", poiId);
        keysPost.putString("title", title);
        keysPost.putString("detail", detail);
        keysPost.putString("pic_id", picId);
        keysPost.putString("pois", pois);
        keysPost.putString("video_id", videoId);
        keysPost.putString("pic_text", picText);
        keysPost.putString("country", countryCode);
        keysPost.putString("city", cityCode);
        keysPost.putString("category", cateId);
        // TextUtils.isEmpty is true for both null and an empty string, so a missing video gives
        // type "1" and any non-empty id, such as "v9", gives "2".
        keysPost.putString("type", TextUtils.isEmpty(videoId) ? "1" : "2");

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogResult.class);
    }

    /**
     * A GET with user_id and local_id. cancelFavoriteLocal mirrors it.
     */
    public static ResultBean favoriteLocal(Context context, String userId, String localId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "favoriteLocal");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("local_id", localId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * Mirror of favoriteLocal, with action cancelFavoriteLocal.
     */
    public static ResultBean cancelFavoriteLocal(Context context, String userId, String localId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "cancelFavoriteLocal");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("local_id", localId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A paged GET of the users who favorited one local post, parsed into BlogFavUserInfoList.
     */
    public static BlogFavUserInfoList getLocalFavoriteList(Context context, String localId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "getFavoriteList");

        Bundle keysGet = new Bundle();
        keysGet.putString("local_id", localId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogFavUserInfoList.class);
    }

    /**
     * tourId is sent as local_user_id next to the acting user and the post id. cancelSaveLocal
     * uses the same three keys.
     */
    public static ResultBean saveLocal(Context context, String userId, String localId, String tourId)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "saveLocal");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("local_id", localId);
        keysGet.putString("local_user_id", tourId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * Mirror of saveLocal, with action cancelSaveLocal.
     */
    public static ResultBean cancelSaveLocal(Context context, String userId, String localId,
            String tourId) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "cancelSaveLocal");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("local_id", localId);
        keysGet.putString("local_user_id", tourId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A paged GET of a local post's comments by local_id.
     */
    public static BlogCommentList getLocalComments(Context context, String localId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "getComment");

        Bundle keysGet = new Bundle();
        keysGet.putString("local_id", localId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogCommentList.class);
    }

    /**
     * A POST comment on a local post, with tourId sent as local_user_id.
     */
    public static BlogCommentResult addComment(Context context, String userId, String comment,
            String localId, String tourId) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "addComment");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("comment", comment);
        keysPost.putString("local_id", localId);
        keysPost.putString("local_user_id", tourId);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogCommentResult.class);
    }

    /**
     * Uses the same addComment action as addComment, with one more field, comment_user_id, for the
     * user being replied to.
     */
    public static BlogCommentResult addCommentReply(Context context, String userId, String comment,
            String localId, String tourId, String commentUserId) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "addComment");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("comment", comment);
        keysPost.putString("local_id", localId);
        keysPost.putString("local_user_id", tourId);
        keysPost.putString("comment_user_id", commentUserId);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogCommentResult.class);
    }

    /**
     * A paged GET of the local posts a user made, parsed into BlogList.
     */
    public static BlogList getUserLocals(Context context, String userId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "getUserLocal");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogList.class);
    }

    /**
     * A paged GET of a user's comments, parsed into BlogCommentList.
     */
    public static BlogCommentList getUserComments(Context context, String userId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "getUserComment");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogCommentList.class);
    }

    /**
     * A paged GET of the local posts a user saved, parsed into BlogList.
     */
    public static BlogList getUserSavedLocals(Context context, String userId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "getUserSaveLocal");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogList.class);
    }

    /**
     * The id argument is sent as user_id, and the action is getUserCommentResult.
     */
    public static BlogCommentList getUserCommentResults(Context context, String id, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "local");
        bundle.putString("c", "index");
        bundle.putString("a", "getUserCommentResult");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", id);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, BlogCommentList.class);
    }

    /**
     * Skips sendRequest and calls buildRequest and HttpHelper.request directly, so it is always a
     * GET. That matches what sendRequest would choose anyway, because there is no post bundle.
     * mode "all" has no paging parameters.
     */
    public static SearchResult searchAll(Context context, String countryCode, String filter)
            throws IOException {
        KeyedExtras keyedExtras = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "business");
        bundle.putString("c", "search");
        bundle.putString("a", "search");

        Bundle keysGet = new Bundle();
        keysGet.putString("mode", "all");
        keysGet.putString("country", countryCode);
        keysGet.putString("keyword", filter);
        keysGet.putString("device_id", AppUtils.getDeviceId(context));

        bundle.putBundle("keys_get", keysGet);

        keyedExtras = buildRequest(context, bundle);

        // Only the URL is used, and the extras returned by buildRequest, which is null here, is
        // ignored.
        String response = HttpHelper.request(context, keyedExtras.key);

        return ModelFactory.getInstance().create(response, SearchResult.class);
    }

    /**
     * The same search action as searchAll, with mode "question" plus paging. Like all search calls
     * it sends device_id and goes straight to HttpHelper.
     */
    public static SearchQuestionList searchQuestions(Context context, String countryCode,
            String filter, int page) throws IOException {

        KeyedExtras keyedExtras = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "business");
        bundle.putString("c", "search");
        bundle.putString("a", "search");

        Bundle keysGet = new Bundle();
        keysGet.putString("mode", "question");
        keysGet.putString("country", countryCode);
        keysGet.putString("keyword", filter);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");
        keysGet.putString("device_id", AppUtils.getDeviceId(context));
        bundle.putBundle("keys_get", keysGet);

        keyedExtras = buildRequest(context, bundle);

        String response = HttpHelper.request(context, keyedExtras.key);

        return ModelFactory.getInstance().create(response, SearchQuestionList.class);
    }

    /**
     * Search with mode "local" and paging, parsed into SearchBlogList.
     */
    public static SearchBlogList searchBlogs(Context context, String countryCode, String filter,
            int page) throws IOException {
        KeyedExtras keyedExtras = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "business");
        bundle.putString("c", "search");
        bundle.putString("a", "search");

        Bundle keysGet = new Bundle();
        keysGet.putString("mode", "local");
        keysGet.putString("country", countryCode);
        keysGet.putString("keyword", filter);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");
        keysGet.putString("device_id", AppUtils.getDeviceId(context));
        bundle.putBundle("keys_get", keysGet);

        keyedExtras = buildRequest(context, bundle);

        String response = HttpHelper.request(context, keyedExtras.key);

        return ModelFactory.getInstance().create(response, SearchBlogList.class);
    }
    
    /**
     * Search with mode "poi" and paging, parsed into SearchPoiList.
     */
    public static SearchPoiList searchPois(Context context, String countryCode, String filter,
            int page) throws IOException {
        KeyedExtras keyedExtras = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "business");
        bundle.putString("c", "search");
        bundle.putString("a", "search");

        Bundle keysGet = new Bundle();
        keysGet.putString("mode", "poi");
        keysGet.putString("country", countryCode);
        keysGet.putString("keyword", filter);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");
        keysGet.putString("device_id", AppUtils.getDeviceId(context));
        bundle.putBundle("keys_get", keysGet);

        keyedExtras = buildRequest(context, bundle);

        String response = HttpHelper.request(context, keyedExtras.key);

        return ModelFactory.getInstance().create(response, SearchPoiList.class);
    }

    /**
     * Search with mode "card", plus an int type sent as text; for example, type 2 becomes "2".
     */
    public static SearchCardList searchCard(Context context, String countryCode, String filter,
            int type, int page) throws IOException {
        KeyedExtras keyedExtras = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "business");
        bundle.putString("c", "search");
        bundle.putString("a", "search");

        Bundle keysGet = new Bundle();
        keysGet.putString("mode", "card");
        keysGet.putString("country", countryCode);
        keysGet.putString("keyword", filter);
        keysGet.putString("type", type + "");
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");
        keysGet.putString("device_id", AppUtils.getDeviceId(context));
        bundle.putBundle("keys_get", keysGet);

        keyedExtras = buildRequest(context, bundle);

        String response = HttpHelper.request(context, keyedExtras.key);

        return ModelFactory.getInstance().create(response, SearchCardList.class);
    }

    /**
     * Search with mode "product" and paging, parsed into SearchProductList.
     */
    public static SearchProductList searchProduct(Context context, String countryCode,
            String filter, int page) throws IOException {
        KeyedExtras keyedExtras = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "business");
        bundle.putString("c", "search");
        bundle.putString("a", "search");

        Bundle keysGet = new Bundle();
        keysGet.putString("mode", "product");
        keysGet.putString("country", countryCode);
        keysGet.putString("keyword", filter);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");
        keysGet.putString("device_id", AppUtils.getDeviceId(context));
        bundle.putBundle("keys_get", keysGet);

        keyedExtras = buildRequest(context, bundle);

        String response = HttpHelper.request(context, keyedExtras.key);

        return ModelFactory.getInstance().create(response, SearchProductList.class);
    }

    /**
     * Coordinates are turned into text by concatenation, which uses Double.toString. For example,
     * 31.2 gives "31.2", while 0.0001 gives "1.0E-4".
     */
    public static ResultBean updateUserLocation(Context context, String id, double lat, double lng,
            String location) throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "userLocation");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", id);
        keysGet.putString("lat", lat + "");
        keysGet.putString("lng", lng + "");
        keysGet.putString("location", location);
        keysGet.putString("device_id", AppUtils.getDeviceId(context));

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);

        return ModelFactory.getInstance().create(response, BlogList.class);
    }

    /**
     * A paged GET of points of interest for a country and city. The type argument is sent as
     * style.
     */
    public static PoiList getPoisByCity(Context context, String countryCode, String cityCode,
            String type, int page) throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "poi");
        bundle.putString("c", "poi");
        bundle.putString("a", "getPoisByCity");

        Bundle keysGet = new Bundle();
        keysGet.putString("country", countryCode);
        keysGet.putString("city", cityCode);
        keysGet.putString("style", type);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);

        return ModelFactory.getInstance().create(response, PoiList.class);

    }

    /**
     * 获取图片: the picture at this address (a post's cover for its share icon).
     */
    public static Bitmap getPicture(Context context, String url) throws IOException {
        // The url is requested exactly as given, without buildRequest, so no routing keys or
        // common params are added.
        return HttpHelper.requestBitmap(context, url);
    }

    /**
     * A GET keyed by device_id under the app controller, parsed into AppInfo.
     */
    public static AppInfo getAppInfo(Context context) throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "answer");
        bundle.putString("c", "app");
        bundle.putString("a", "getAppInfo");

        Bundle keysGet = new Bundle();
        keysGet.putString("device_id", AppUtils.getDeviceId(context));
        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);

        return ModelFactory.getInstance().create(response, AppInfo.class);

    }

    /**
     * A GET to addSharePoints, parsed into ShareResult. The longer overload below calls the same
     * action with goods_id and topic_id added.
     */
    public static ShareResult addSharePoints(Context context, String userId, String type,
            String channel, String share_type, String question_id, String local_id)
            throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "addSharePoints");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("type", type);
        keysGet.putString("channel", channel);
        keysGet.putString("share_type", share_type);
        keysGet.putString("question_id", question_id);
        keysGet.putString("local_id", local_id);
        keysGet.putString("device_id", AppUtils.getDeviceId(context));

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ShareResult.class);
    }

    /**
     * Same action as the shorter overload, with goods_id and topic_id added, and the reply parsed
     * into MoneyResult instead.
     */
    public static MoneyResult addSharePoints(Context context, String userId, String type,
            String channel, String share_type, String question_id, String local_id,
            String goods_id, String topic_id) throws IOException {
        String response = null;

        Bundle bundle = new Bundle();
        bundle.putString("m", "travel");
        bundle.putString("c", "member");
        bundle.putString("a", "addSharePoints");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("type", type);
        keysGet.putString("channel", channel);
        keysGet.putString("share_type", share_type);
        keysGet.putString("question_id", question_id);
        keysGet.putString("local_id", local_id);
        keysGet.putString("goods_id", goods_id);
        keysGet.putString("topic_id", topic_id);
        keysGet.putString("device_id", AppUtils.getDeviceId(context));

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, MoneyResult.class);
    }

    /**
     * A paged GET of benefits for a user, with device_id added, parsed into GrouponList.
     */
    public static GrouponList getBenefits(Context context, String userId, int page)
            throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "benefit");
        bundle.putString("c", "index");
        bundle.putString("a", "getBenefit");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");
        keysGet.putString("device_id", AppUtils.getDeviceId(context));

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, GrouponList.class);
    }

    /**
     * A paged GET of groups, with countryId sent as country, parsed into GroupList.
     */
    public static GroupList getGroups(Context context, String userId, String countryId, int page)
            throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "index");
        bundle.putString("a", "getGroup");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("country", countryId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");
        keysGet.putString("device_id", AppUtils.getDeviceId(context));

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, GroupList.class);
    }

    /**
     * The arguments map to keys as written: groupId to id, startId to groupid and groupName to
     * trip_id. The two longs are stored with putLong and reach the query through toString.
     */
    public static ResultBean addGroup(Context context, String userId, String groupId, String startId,
            String groupName, long time, long time2) throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "index");
        bundle.putString("a", "addGroup");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("id", groupId);
        keysGet.putString("groupid", startId);
        keysGet.putString("trip_id", groupName);
        keysGet.putLong("start_time", time);
        keysGet.putLong("end_time", time2);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * countryId is sent as id and cityId as groupid, next to user_id.
     */
    public static GroupInfoResult getGroupDetail(Context context, String userId, String countryId,
            String cityId) throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "index");
        bundle.putString("a", "getGroupDetail");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("id", countryId);
        keysGet.putString("groupid", cityId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, GroupInfoResult.class);
    }

    /**
     * groupId is sent as id and tripId as groupid, with paging, and the reply is parsed into
     * TripList.
     */
    public static TripList getGroupTrips(Context context, String groupId, String tripId, int page)
            throws IOException {
        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "trip");
        bundle.putString("a", "getGroupTrip");

        Bundle keysGet = new Bundle();
        keysGet.putString("id", groupId);
        keysGet.putString("groupid", tripId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, TripList.class);
    }

    /**
     * A paged GET in which countryId is sent as id and cityId as groupid.
     */
    public static GroupMemberList getGroupMembers(Context context, String countryId, String cityId,
            int page) throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "index");
        bundle.putString("a", "getGroupMember");

        Bundle keysGet = new Bundle();
        keysGet.putString("id", countryId);
        keysGet.putString("groupid", cityId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, GroupMemberList.class);
    }

    /**
     * A POST in which titie is sent as country, desc as city_list and pois as desc. start_time and
     * end_time stay longs inside the post bundle rather than being turned into text the way query
     * values are.
     */
    public static TripResult createTrip(Context context, String userId, String countryId,
            String tripId, String titie, String desc, long time, long time2, String pois)
            throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "trip");
        bundle.putString("a", "createTrip");

        Bundle keysPost = new Bundle();
        keysPost.putString("user_id", userId);
        keysPost.putString("id", countryId);
        keysPost.putString("groupid", tripId);
        keysPost.putString("country", titie);
        keysPost.putString("city_list", desc);
        keysPost.putLong("start_time", time);
        keysPost.putLong("end_time", time2);
        keysPost.putString("desc", pois);

        bundle.putBundle("keys_post", keysPost);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, TripResult.class);
    }

    /**
     * A GET with id, groupid and trip_id plus long start and end times, which toString writes into
     * the query as plain digits.
     */
    public static ResultBean addGroupTrip(Context context, String userId, String id, String groupId,
            String tripId, long startTime, long endTime) throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "trip");
        bundle.putString("a", "addGroupTrip");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("id", id);
        keysGet.putString("groupid", groupId);
        keysGet.putString("trip_id", tripId);
        keysGet.putLong("start_time", startTime);
        keysGet.putLong("end_time", endTime);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A GET with user_id and groupid, sent under the delGroupp action exactly as spelled here.
     */
    public static ResultBean deleteGroup(Context context, String userId, String groupId)
            throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "index");
        bundle.putString("a", "delGroupp");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("groupid", groupId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * Same fields as deleteGroup, with action delGroupUser.
     */
    public static ResultBean deleteGroupUser(Context context, String userId, String groupId)
            throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "index");
        bundle.putString("a", "delGroupUser");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("groupid", groupId);

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, ResultBean.class);
    }

    /**
     * A paged GET of a user's trips, parsed into TripList.
     */
    public static TripList getUserTrips(Context context, String userId, int page)
            throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "trip");
        bundle.putString("a", "getUserTrip");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, TripList.class);

    }

    /**
     * A paged GET of a user's groups, parsed into GroupList.
     */
    public static GroupList getUserGroups(Context context, String userId, int page)
            throws IOException {

        String response = null;
        Bundle bundle = new Bundle();
        bundle.putString("m", "group");
        bundle.putString("c", "index");
        bundle.putString("a", "getUserGroup");

        Bundle keysGet = new Bundle();
        keysGet.putString("user_id", userId);
        keysGet.putString("page", page + "");
        keysGet.putString("pagesize", "20");

        bundle.putBundle("keys_get", keysGet);

        response = sendRequest(context, bundle);
        return ModelFactory.getInstance().create(response, GroupList.class);
    }

    /**
     * 发送HTTP请求
     */
    private static String sendRequest(Context context, Bundle bundle) throws IOException {

        // Every builder except the URL-only methods, the search calls and getPicture arrives here,
        // so the base address, common params and null handling are all decided inside
        // buildRequest.
        KeyedExtras keyedExtras = buildRequest(context, bundle);

        // extras is null only when the caller set no keys_post. A post bundle is never empty by
        // this point, because buildRequest always adds platform, version and language to it.
        if (keyedExtras.extras == null) {
            // get请求
            return HttpHelper.request(context, keyedExtras.key);

        } else {
            // post请求
            return HttpHelper.request(context, keyedExtras.key, keyedExtras.extras);
        }

    }

    /**
     * Flattens the request bundle into a URL and returns it along with the post bundle, which has
     * had its null values removed. The caller reads the key field for the URL and the extras field
     * for the body.
     */
    private static KeyedExtras buildRequest(Context context, Bundle bundle) {
        Bundle keysGet = bundle.getBundle("keys_get");
        Bundle keysPost = bundle.getBundle("keys_post");
        Bundle keysUrl = bundle.getBundle("keys_url");

        // Methods such as getTags and getGradeType set no keys_get, and this fresh bundle still
        // gives m, c, a and the common params a place to go.
        if (keysGet == null) {
            keysGet = new Bundle();
        }
        // keys_url entries are merged into the query parameters, and because keysUrl stays
        // non-null, the base address chosen below is the adminqps one.
        if (keysUrl != null)
            keysGet.putAll(keysUrl);

        // The routing strings are written after the keys_url merge, so they replace any same-named
        // key from keys_get or keys_url. A missing or empty value is not written at all.
        String m = bundle.getString("m");

        if (!TextUtils.isEmpty(m)) {
            keysGet.putString("m", m);
        }
        String c = bundle.getString("c");

        if (!TextUtils.isEmpty(c)) {
            keysGet.putString("c", c);
        }
        String a = bundle.getString("a");

        if (!TextUtils.isEmpty(a)) {
            keysGet.putString("a", a);
        }

        // Null filtering is needed only for the post body. Null query entries are skipped later,
        // when the URL is written.
        if (keysPost != null) {
            // Drop post parameters whose value is null; iterate over a copy while removing
            Bundle newBundle = new Bundle();
            newBundle.putAll(keysPost);
            for (String key : newBundle.keySet()) {
                // A nested bundle such as TYPE_FILE_NAME counts as non-null even when the values
                // inside it are null.
                if (newBundle.get(key) == null) {
                    keysPost.remove(key);
                }
            }
            // The common params go into exactly one place: the post body for POST, or the query
            // for GET. Because put overwrites, they replace any caller key with the same name.
            addCommonParams(context, keysPost);
        } else {
            addCommonParams(context, keysGet);
        }

        StringBuilder sb = null;
        // Without keys_url, DebugConfig.DEBUG picks between the debug host and the production
        // host. The flag has no effect on the adminqps branch.
        if (keysUrl == null) {
            if (DebugConfig.DEBUG) {
                sb = new StringBuilder("http://203.0.113.10/index.php");
            } else {
                sb = new StringBuilder("http://www.travel-service.example/index.php");
            }
        } else {
            // Requests carrying URL-only parameters go to the admin endpoint
            sb = new StringBuilder("http://www.travel-service.example/adminqps/index.php");
        }

        sb.append("?");

        int index = 0;
        // Pairs are written in whatever order the Bundle's key set returns, which need not match
        // the order of the put calls.
        for (String key : keysGet.keySet()) {
            if (keysGet.get(key) != null) {
                // toString turns the int, long and float values set by putInt, putLong and
                // putFloat into query text.
                String value = keysGet.get(key).toString();
                if (index != 0)
                    sb.append("&");
                // Only the value is percent-encoded; the key is written as it is. For example,
                // keyword "new york" becomes keyword=new%20york.
                sb.append(key).append("=").append(Uri.encode(value));
            }
            index++;
        }

        // keysPost is null for GET-only requests, which is what makes sendRequest take its GET
        // branch.
        return new KeyedExtras(sb.toString(), keysPost);
    }

    /**
     * Adds platform, version and language to whichever bundle buildRequest passes in. Calling it
     * twice on the same bundle simply overwrites the three values.
     */
    private static void addCommonParams(Context context, Bundle bundle) {
        bundle.putString("platform", "android");
        bundle.putString("version", getAppVersion(context));
        bundle.putString("language", AppUtils.getLocalLanguage(context));
    }

    /**
     * The version name has each run of whitespace replaced by a single underscore, so "1.2 beta"
     * is sent as "1.2_beta".
     */
    private static String getAppVersion(Context context) {
        String version = AppUtils.getVersionName(context);
        return version.replaceAll("\\s+", "_");
    }

}
