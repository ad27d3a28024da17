package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Stand-in for the one-tap sign-in SDK's listener for clicks on the login page. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
