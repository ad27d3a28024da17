package com.mobile.auth.gatewayauth;

/** Stand-in for the one-tap sign-in SDK's result listener; each result is a JSON string. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
