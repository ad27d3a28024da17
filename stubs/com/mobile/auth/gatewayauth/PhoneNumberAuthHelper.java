package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the carrier's one-tap sign-in SDK. No page is drawn: the setting gatewayauth.tap
 * answers it, "login" (the default) with a new token, "back" with the user backing out (700000).
 */
public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener authListener;
    private String sdkInfo;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public Reporter getReporter() {
        return new Reporter();
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void quitLoginPage() {
    }

    /**
     * Answers through the listener on the calling thread before returning, draws no page and
     * ignores context and timeout; the SDK shows its login page and reports the result later.
     */
    public void getLoginToken(Context context, int timeout) {
        if (sdkInfo == null || sdkInfo.isEmpty()) {
            answer(false, "600010", "");
            return;
        }
        answer(true, "600001", "");
        if ("back".equals(System.getProperty("gatewayauth.tap"))) {
            answer(false, "700000", "");
        } else {
            answer(true, "600000", UUID.randomUUID().toString());
        }
    }

    private void answer(boolean success, String code, String token) {
        if (authListener == null) {
            return;
        }
        String ret = "{\"code\":\"" + code + "\",\"msg\":\"" + (success ? "ok" : "failed") + "\",\"token\":\"" + token + "\"}";
        if (success) {
            authListener.onTokenSuccess(ret);
        } else {
            authListener.onTokenFailed(ret);
        }
    }

    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
