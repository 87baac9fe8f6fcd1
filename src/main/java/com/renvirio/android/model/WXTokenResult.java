/*
 * Data holder for one answer from WeChat's token endpoints; only the access token and openid can
 * be read from outside the class.
 */
package com.renvirio.android.model;

/**
 * WeChat's answer to exchanging a sign-in code or a refresh token: the access token and the
 * user's openid, or errcode and errmsg when the exchange failed.
 */
public class WXTokenResult {

    /**
     * Field names match the keys of WeChat's answer, not Java naming.
     */
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;
    private String errcode;
    private String errmsg;

    public String getAccessToken() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
