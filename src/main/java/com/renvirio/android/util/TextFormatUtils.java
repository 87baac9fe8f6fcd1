/*
 * Turns users, tags, cities, countries and questions into display text, and converts lists of
 * model objects to and from comma-separated id strings. The identity methods all go through
 * Identity.getFromUser, describeUser builds on describeIdentity, and describeQuestion builds on
 * the hash formatters. The list helpers share one pattern: null or empty input gives an empty
 * string or an empty list.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.renvirio.android.R;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Gender;
import com.renvirio.android.model.Identity;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.Tag;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.model.VideoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于格式化文本或数据到文本
 */
public class TextFormatUtils {

    public static final Gender DEFAULT_GENDER = Gender.FEMALE;
    public static final Identity DEFAULT_IDENTITY = Identity.COUNTRY_DAREN;

    /**
     * True only when the user's identity resolves to NORMAL.
     */
    public static boolean isNormalUser(UserInfo userInfo) {
        return Identity.getFromUser(userInfo) == Identity.NORMAL;
    }

    /**
     * True for COUNTRY_DAREN or NORMAL_DAREN only; NORMAL does not count.
     */
    public static boolean isDarenUser(UserInfo userInfo) {
        Identity identity = Identity.getFromUser(userInfo);
        return identity == Identity.COUNTRY_DAREN || identity == Identity.NORMAL_DAREN;
    }

    /**
     * NONE gives an empty string; the two daren kinds get their own text, prefixed by the brand
     * string when displayBrand is true, and the country daren text is formatted with
     * userInfo.getCountry(). Every remaining identity, NORMAL among them, falls through to the
     * official text.
     */
    public static String describeIdentity(Context context, UserInfo userInfo,
            boolean displayBrand) {
        Identity identity = Identity.getFromUser(userInfo);
        if (identity == Identity.NONE) {
            return "";
        } else if (identity == Identity.COUNTRY_DAREN) {
            if (displayBrand) {
                StringBuilder builder = new StringBuilder();
                builder.append(context.getString(R.string.identity_brand));
                builder.append(context.getString(R.string.identity_country_daren,
                        userInfo.getCountry()));
                return builder.toString();
            } else {
                return context.getString(R.string.identity_country_daren,
                        userInfo.getCountry());
            }
        } else if (identity == Identity.NORMAL_DAREN) {
            if (displayBrand) {
                StringBuilder builder = new StringBuilder();
                builder.append(context.getString(R.string.identity_brand));
                builder.append(context.getString(R.string.identity_normal_daren));
                return builder.toString();
            } else {
                return context.getString(R.string.identity_normal_daren);
            }
        } else {
            return context.getString(R.string.identity_official);
        }
    }

    // 显示形如：身份 · 所在地
    public static String describeUser(Context context, UserInfo userInfo) {
        // A null user gives an empty string. The separator is added only when there is a location,
        // so an empty identity with location Paris yields " · Paris".
        if (userInfo == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(describeIdentity(context, userInfo, false));
            if (!TextUtils.isEmpty(userInfo.getLocation())) {
                builder.append(" · ").append(userInfo.getLocation());
            }
            return builder.toString();
        }
    }

    /**
     * Wraps each category in its own pair of hashes with nothing between them: categories a and b
     * give "#a##b#".
     */
    public static String formatTagCategories(List<Tag> tags) {
        if (tags == null || tags.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < tags.size(); i++) {
                builder.append("#").append(tags.get(i).getCategoryCn()).append("#");
            }
            return builder.toString();
        }
    }

    /**
     * Uses the same hash format for Chinese city names, so Tokyo and Osaka give "#Tokyo##Osaka#".
     */
    public static String formatCityNames(List<City> cities) {
        if (cities == null || cities.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < cities.size(); i++) {
                builder.append("#").append(cities.get(i).getCityNameCn()).append("#");
            }
            return builder.toString();
        }
    }

    /**
     * The first item has no leading separator and each later one is preceded by a space: a, b, c
     * give "a b c".
     */
    public static String joinTagCategories(List<Tag> tags) {
        if (tags == null || tags.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            // Taking index 0 outside the loop means a one-item list gives just that item, with no
            // separator.
            builder.append(tags.get(0).getCategoryCn());
            for (int i = 1; i < tags.size(); i++) {
                builder.append(" ").append(tags.get(i).getCategoryCn());
            }
            return builder.toString();
        }
    }

    public static String joinCityNames(List<City> cities) {
        if (cities == null || cities.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(cities.get(0).getCityNameCn());
            for (int i = 1; i < cities.size(); i++) {
                builder.append(" ").append(cities.get(i).getCityNameCn());
            }
            return builder.toString();
        }
    }

    /**
     * Like joinCityNames but separated with the Chinese enumeration comma, so A and B give "A、B".
     */
    public static String joinCityNamesChinese(List<City> cities) {
        if (cities == null || cities.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(cities.get(0).getCityNameCn());
            for (int i = 1; i < cities.size(); i++) {
                builder.append("、").append(cities.get(i).getCityNameCn());
            }
            return builder.toString();
        }
    }

    /**
     * Comma-joined ids, the inverse of splitCityIds: ids 3 and 7 give "3,7".
     */
    public static String joinCityIds(List<City> cities) {
        if (cities == null || cities.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(cities.get(0).getId());
            for (int i = 1; i < cities.size(); i++) {
                builder.append(",").append(cities.get(i).getId());
            }
            return builder.toString();
        }
    }

    /**
     * Null or empty input gives a new, modifiable ArrayList; otherwise Arrays.asList returns a
     * fixed-size list, so adding or removing throws UnsupportedOperationException. String.split
     * drops trailing empty pieces: "3,7," gives [3, 7] while ",3" gives ["", 3].
     */
    public static List<String> splitCityIds(String cityIds) {
        if (TextUtils.isEmpty(cityIds)) {
            return new ArrayList<String>();
        } else {
            return Arrays.asList(cityIds.split(","));
        }
    }

    /**
     * Same comma format as joinCityIds, read back by splitTagIds.
     */
    public static String joinTagIds(List<Tag> tags) {
        if (tags == null || tags.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(tags.get(0).getId());
            for (int i = 1; i < tags.size(); i++) {
                builder.append(",").append(tags.get(i).getId());
            }
            return builder.toString();
        }
    }

    /**
     * Same null handling and fixed-size result as splitCityIds.
     */
    public static List<String> splitTagIds(String tagIds) {
        if (TextUtils.isEmpty(tagIds)) {
            return new ArrayList<String>();
        } else {
            return Arrays.asList(tagIds.split(","));
        }
    }

    /**
     * Comma-joined picture ids for splitPicIds to read back.
     */
    public static String joinPicIds(List<PicInfo> pics) {
        if (pics == null || pics.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(pics.get(0).getId());
            for (int i = 1; i < pics.size(); i++) {
                builder.append(",").append(pics.get(i).getId());
            }
            return builder.toString();
        }
    }

    /**
     * Behaves like splitCityIds.
     */
    public static List<String> splitPicIds(String picIds) {
        if (TextUtils.isEmpty(picIds)) {
            return new ArrayList<String>();
        } else {
            return Arrays.asList(picIds.split(","));
        }
    }

    /**
     * Comma-joined poi ids, read back by splitPoiIds.
     */
    public static String joinPoiIds(List<Poi> pois) {
        if (pois == null || pois.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(pois.get(0).getId());
            for (int i = 1; i < pois.size(); i++) {
                builder.append(",").append(pois.get(i).getId());
            }
            return builder.toString();
        }
    }

    public static List<String> splitPoiIds(String poiIds) {
        if (TextUtils.isEmpty(poiIds)) {
            return new ArrayList<String>();
        } else {
            return Arrays.asList(poiIds.split(","));
        }
    }

    /**
     * Comma-joined video ids, read back by splitVideoIds.
     */
    public static String joinVideoIds(List<VideoInfo> videos) {
        if (videos == null || videos.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(videos.get(0).getId());
            for (int i = 1; i < videos.size(); i++) {
                builder.append(",").append(videos.get(i).getId());
            }
            return builder.toString();
        }
    }

    public static List<String> splitVideoIds(String videoIds) {
        if (TextUtils.isEmpty(videoIds)) {
            return new ArrayList<String>();
        } else {
            return Arrays.asList(videoIds.split(","));
        }
    }

    /**
     * Comma-joined media ids, read back by splitMediaIds.
     */
    public static String joinMediaIds(List<MediaInfo> medias) {
        if (medias == null || medias.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(medias.get(0).getId());
            for (int i = 1; i < medias.size(); i++) {
                builder.append(",").append(medias.get(i).getId());
            }
            return builder.toString();
        }
    }

    /**
     * Empty input gives an empty modifiable list, other input a fixed-size one.
     */
    public static List<String> splitMediaIds(String mediaIds) {
        if (TextUtils.isEmpty(mediaIds)) {
            return new ArrayList<String>();
        } else {
            return Arrays.asList(mediaIds.split(","));
        }
    }

    /**
     * A null country gives an empty string; appending "" turns the name into a String, so a null
     * name becomes the text "null".
     */
    public static String describeCountry(Country country) {
        if (country == null) {
            return "";
        } else {
            return country.getCountryNameCn() + "";
        }
    }

    /**
     * A null user cannot be viewed. Otherwise viewing is allowed when blackTag is anything but 1,
     * or when userId is one of the two listed ids, which bypass the blackTag check.
     */
    public static boolean canViewUser(UserInfo userInfo, String userId) {
        return userInfo != null
                && (userInfo.getBlackTag() != 1 || "10468".equals(userId) || "10469".equals(userId));
    }

    /**
     * Null or empty ids never match the current user; otherwise the id must equal
     * LoginUser.getId().
     */
    public static boolean isCurrentUser(String userId) {
        return !TextUtils.isEmpty(userId) && userId.equals(LoginUser.getId());
    }

    /**
     * Puts cities, then tags, in hash format with no space between: city Tokyo and tag food give
     * "#Tokyo##food#". question must be non-null.
     */
    public static String describeQuestion(Question question) {
        StringBuilder builder = new StringBuilder();
        builder.append(TextFormatUtils.formatCityNames(question.getCities()));
        builder.append(TextFormatUtils.formatTagCategories(question.getTags()));
        return builder.toString();
    }

}
