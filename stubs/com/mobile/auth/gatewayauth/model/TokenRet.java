package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the one-tap sign-in SDK's result, read from its JSON. */
public class TokenRet {

    private final JSONObject json;

    private TokenRet(JSONObject json) {
        this.json = json;
    }

    public static TokenRet fromJson(String json) throws JSONException {
        return new TokenRet(new JSONObject(json));
    }

    public String getCode() {
        return json.optString("code");
    }

    public String getToken() {
        return json.optString("token");
    }
}
