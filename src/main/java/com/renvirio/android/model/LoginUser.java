package com.renvirio.android.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The signed-in user and the country the user chose, held in memory and kept on the phone (in
 * the "login_user" preferences, as JSON) so they outlive the app. init moves what LoginUserOld
 * kept into this store. Without a signed-in user getUser is null and getId "".
 */
public class LoginUser {

    private static final String SP_NAME = "login_user";
    private static final String KEY_USER = "user";
    private static final String KEY_COUNTRY = "country";

    private static UserInfo sUser;
    private static Country sCountry;

    private LoginUser() {
    }

    public static void init(Context context) {
        new LoginUserMigrationTask().run();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserInfo getUserInfoFromSp(Context context) {
        sUser = ModelFactory.getInstance().create(getPreferences(context).getString(KEY_USER, null),
                UserInfo.class);
        return sUser;
    }

    public static synchronized Country getChangeCountryFromSp(Context context) {
        sCountry = ModelFactory.getInstance().create(
                getPreferences(context).getString(KEY_COUNTRY, null), Country.class);
        return sCountry;
    }

    public static synchronized void setUser(Context context, UserInfo user) {
        sUser = user;
        getPreferences(context).edit().putString(KEY_USER, new Gson().toJson(user)).commit();
    }

    public static synchronized UserInfo getUser(Context context) {
        return sUser;
    }

    public static synchronized boolean isLogin(Context context) {
        return sUser != null;
    }

    public static synchronized String getId() {
        return sUser == null ? "" : sUser.getId();
    }

    public static synchronized void clearUserLogin(Context context) {
        sUser = null;
        getPreferences(context).edit().remove(KEY_USER).commit();
    }

    public static synchronized Country getCountry(Context context) {
        return sCountry;
    }

    public static synchronized void setCountry(Context context, Country country) {
        sCountry = country;
        getPreferences(context).edit().putString(KEY_COUNTRY, new Gson().toJson(country)).commit();
    }
}
