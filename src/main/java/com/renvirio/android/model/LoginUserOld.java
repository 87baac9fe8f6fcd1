/*
 * Reads a cached user profile and a chosen country back from two private SharedPreferences files,
 * and wipes either file. Every method is static and uses the Context only to open the files. The
 * getters never write, so the values they return must already have been stored under these same
 * keys. Each getter fills a fresh object, using defaults for absent keys, and returns null when
 * the stored data has no identity.
 */
package com.renvirio.android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class LoginUserOld {
	
	
	 /*个人信息的保存*/
	private static final String USERINFO_SP = "userInfoSp";
	private static final String USERINFO_LOGIN_SITE = "userInfoLoginSite";
    private static final String USERINFO_UID = "userInfoUid";
    private static final String USERINFO_SCREEN_NAME = "userInfoSreenName";
    private static final String USERINFO_IMAGE = "userInfoImage";
    private static final String USERINFO_GENDER = "userinfogender";
    private static final String USERINFO_PHONE = "userinfophone";
    private static final String USERINFO_IDLE = "userinfoidle";
    private static final String USERINFO_DESCRIPTION = "userinfodescription";
    private static final String USERINFO_POINTS = "userinfo_points";
    private static final String USERINFO_GOLD = "userinfo_gold";
    private static final String USERINFO_GROWTH = "userinfo_growth";
    
    private static final String USERINFO_LOCATION = "userInfoLocation";
    
    
    /**
     * The registration country and identity are stored in the profile file, so clearUserInfo
     * removes them too.
     */
    private static final String REGISTER_COUNTRY_STR = "register_country_str";
	private static final String REGISTER_IDENTITY_STR = "register_identity_str";
	
	/**
	 * A separate file for the chosen country, cleared independently by clearChangeCountry.
	 */
	private static final String CHANGE_COUNTRY_SP = "change_country_sp";
	private static final String CHANGE_COUNTRY_ID = "change_country_id";
	private static final String CHANGE_COUNTRY_NAME_CN = "change_country_name_cn";
	private static final String CHANGE_COUNTRY_NAME_EN = "change_country_name_en";
	private static final String CHANGE_COUNTRY_NAME_LOCAL = "change_country_name_local";
	private static final String CHANGE_COUNTRY_CODE = "change_country_code";
	private static final String CHANGE_COUNTRY_HOT = "change_country_hot";
    
    /**
     * The private constructor means the class is used only through its static helpers.
     */
    private LoginUserOld() {
    	
    }

    /**
     * Returns the saved profile, or null when no user id is stored. Absent string keys read as
     * empty and absent int keys as 0. getInt throws ClassCastException if a key holds a value that
     * is not an int.
     */
    public static UserInfo getUserInfoFromSp(Context context) {
        UserInfo userInfo = new UserInfo();

        SharedPreferences sharedPreferences = context
                .getSharedPreferences(USERINFO_SP, Context.MODE_PRIVATE);

        userInfo.setFrom(sharedPreferences.getString(USERINFO_LOGIN_SITE, ""));
        userInfo.setId(sharedPreferences.getString(USERINFO_UID, ""));
        userInfo.setNickname(sharedPreferences.getString(USERINFO_SCREEN_NAME, ""));
        userInfo.setAvatar(sharedPreferences.getString(USERINFO_IMAGE, ""));
        userInfo.setGender(Gender.getFromValue(sharedPreferences.getString(USERINFO_GENDER, "")));
        userInfo.setPhone(sharedPreferences.getString(USERINFO_PHONE, ""));
        userInfo.setIdle(sharedPreferences.getInt(USERINFO_IDLE, 0));
        userInfo.setDescription(sharedPreferences.getString(USERINFO_DESCRIPTION, ""));
        userInfo.setLocation(sharedPreferences.getString(USERINFO_LOCATION, ""));
        userInfo.setCountry(sharedPreferences.getString(REGISTER_COUNTRY_STR, ""));
        // Read with getInt, so this value must have been stored as an int.
        userInfo.setIdentity(sharedPreferences.getInt(REGISTER_IDENTITY_STR, 0));
        userInfo.setPoints(sharedPreferences.getInt(USERINFO_POINTS, 0));
        userInfo.setGold(sharedPreferences.getInt(USERINFO_GOLD, 0));
        userInfo.setGrowth(sharedPreferences.getInt(USERINFO_GROWTH, 0));

        // Only the id decides the result: a stored nickname or avatar with an empty id still
        // yields null.
        if (TextUtils.isEmpty(userInfo.getId())) {
            return null;
        } else {
            return userInfo;
        }
    }

    public static Country getChangeCountryFromSp(Context context) {
        Country country = new Country();

        SharedPreferences sharedPreferences = context
                .getSharedPreferences(CHANGE_COUNTRY_SP, Context.MODE_PRIVATE);

        country.setId(sharedPreferences.getInt(CHANGE_COUNTRY_ID, 0));
        country.setCountryNameCn(sharedPreferences.getString(CHANGE_COUNTRY_NAME_CN, ""));
        country.setCountryNameEn(sharedPreferences.getString(CHANGE_COUNTRY_NAME_EN, ""));
        country.setCountryNameLocal(sharedPreferences.getString(CHANGE_COUNTRY_NAME_LOCAL, ""));
        country.setCountryCode(sharedPreferences.getString(CHANGE_COUNTRY_CODE, ""));
        country.setHot(sharedPreferences.getInt(CHANGE_COUNTRY_HOT, 0));

        // There is no country only when both the id and the code are unset. Id 0 with an empty
        // code gives null, while id 0 with a non-empty code still returns the Country.
        if (country.getId() == 0 && TextUtils.isEmpty(country.getCountryCode())) {
            return null;
        } else {
            return country;
        }
    }

	public static void clearUserInfo(Context context) {
		SharedPreferences sharedPreferences = context
                .getSharedPreferences(USERINFO_SP, Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		sharedPreferences.edit().clear().commit();
	}
	
	public static void clearChangeCountry(Context context) {
		SharedPreferences sharedPreferences = context
                .getSharedPreferences(CHANGE_COUNTRY_SP, Context.MODE_PRIVATE);
		sharedPreferences.edit().clear().commit();
	}

}
