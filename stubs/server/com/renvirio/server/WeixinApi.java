// Stands in for WeChat's sign-in API (api.weixin.qq.com: /sns/oauth2/access_token and /sns/userinfo).
package com.renvirio.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * WeChat's sign-in API, answered from the authorization code alone: the code gives the token and
 * the openid, the token and openid together give the user (nickname "WeChat " + code). Errors are
 * WeChat's errcode and errmsg.
 */
final class WeixinApi {

    void register(Map<String, RenvirioServer.Action> a) {
        a.put("weixin:/sns/oauth2/access_token", this::accessToken);
        a.put("weixin:/sns/userinfo", this::userInfo);
    }

    private Object accessToken(RenvirioServer.Request r) {
        // Only the code is read here: appid, secret and grant_type are ignored, and the same code
        // works any number of times, unlike WeChat, which checks the app credentials and accepts
        // each code once.
        String code = r.get("code");
        if (code == null || code.isEmpty()) {
            return error(40029, "invalid code");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", "token-" + code);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", "refresh-" + code);
        o.addProperty("openid", "openid-" + code);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "union-" + code);
        return o;
    }

    private Object userInfo(RenvirioServer.Request r) {
        String token = r.get("access_token");
        String openid = r.get("openid");
        if (token == null || openid == null || !token.startsWith("token-")
                || !openid.equals("openid-" + token.substring(6))) {
            return error(40001, "invalid credential");
        }
        String code = token.substring(6);
        JsonObject o = new JsonObject();
        o.addProperty("openid", openid);
        o.addProperty("nickname", "WeChat " + code);
        o.addProperty("sex", 1);
        o.addProperty("province", "");
        o.addProperty("city", "");
        o.addProperty("country", "");
        o.addProperty("headimgurl", "");
        o.addProperty("unionid", "union-" + code);
        return o;
    }

    private static JsonObject error(int errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return o;
    }
}
