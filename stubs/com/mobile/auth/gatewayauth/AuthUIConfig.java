package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

/** Stand-in for the one-tap sign-in SDK's login page look; with no page drawn, it keeps no values. */
public class AuthUIConfig {

    public static class Builder {
        public Builder setLogBtnBackgroundDrawable(Drawable drawable) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSizeDp(int size) { return this; }
        public Builder setNavReturnImgDrawable(Drawable drawable) { return this; }
        public Builder setLogoImgDrawable(Drawable drawable) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setNavReturnImgWidth(int width) { return this; }
        public Builder setNavReturnImgHeight(int height) { return this; }
        public Builder setStatusBarColor(int color) { return this; }
        public Builder setWebViewStatusBarColor(int color) { return this; }
        public Builder setWebNavTextColor(int color) { return this; }
        public Builder setWebNavColor(int color) { return this; }
        public Builder setWebNavReturnImgDrawable(Drawable drawable) { return this; }
        public Builder setSloganText(String text) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganTextSizeDp(int size) { return this; }

        /**
         * Every setter above ignores its value, so create() yields an empty config and a bad size
         * or colour never fails here; the SDK's builder keeps them for the page it draws.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
