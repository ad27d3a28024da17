/*
 * Runs the app by hand rather than asserting: it starts MainActivity as a launcher tap or, given
 * -Dlink, as an opened link, prints the invite code stored from it, then sends init, setUIConfig
 * and login as the Dart side would and prints every reply. The send and uiConfig helpers are
 * shared with the plugin tests, so both build calls the same way.
 */
package com.sc.qianlian.xixun;

import android.content.Intent;
import android.net.Uri;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app as Android and the Flutter app's Dart side do:
 * mvn -q test -Dtest=LaunchApp -Dlink=xixun://invite?inviteCode=... -Dsecret=...
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        String link = System.getProperty("link");
        // No link gives a plain launcher start; a link becomes an ACTION_VIEW intent, as when the
        // user opens it from elsewhere.
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // Mode 0 is MODE_PRIVATE; prints null when neither the link nor an install link carried a
        // code.
        System.out.println("invitationCode=" + activity.getSharedPreferences("u_link", 0).getString("invitationCode", null));

        // Without -Dsecret the call still goes out, carrying an empty secret.
        System.out.println("init -> " + send(activity, "init", Map.of("secret", System.getProperty("secret", ""))));
        System.out.println("setUIConfig -> " + send(activity, "setUIConfig", uiConfig("#FF3366")));
        System.out.println("login -> " + send(activity, "login", null));
        // Destroying detaches the plugin, so nothing stays attached once the run ends.
        controller.destroy();
    }

    /** The login page's look, as the Dart side sends it. */
    public static Map<String, Object> uiConfig(String btnEnabledColor) {
        // Map.of takes at most ten pairs and gives an immutable map, so the first ten keys are
        // copied into a HashMap and the last four added by putAll, giving 14 entries in all.
        Map<String, Object> args = new HashMap<>(Map.of("btnEnabledColor", btnEnabledColor, "btnDisabledColor", "#CCCCCC",
                "btnTextColor", "#FFFFFF", "navColor", "#1E6EE6", "navText", "一键登录", "numberColor", "#333333",
                "numberSize", 24, "logoFile", "images/logo.png", "btnBackFile", "images/back.png", "sloganSize", 14));
        args.putAll(Map.of("licenseUrl", "https://example.com/license", "privacyUrl", "https://example.com/privacy",
                "slogan", "本机号码一键登录", "sloganColor", "#999999"));
        return args;
    }

    /** Sends a call on channel onekeylogin through the activity's engine; gives its replies. */
    public static String send(MainActivity activity, String method, Map<String, Object> args) {
        // Replies are gathered in the order they arrive; a second reply would be appended with no
        // separator, which is how callers can tell a call answered more than once.
        StringBuilder replies = new StringBuilder();
        // args may be null, as for login; MethodCall.argument then gives null for every key.
        activity.getFlutterEngine().getDartExecutor().send("onekeylogin", new MethodCall(method, args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.append("success ").append(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                // errorDetails is dropped, so only the code and message reach the caller.
                replies.append("error ").append(errorCode).append(' ').append(errorMessage);
            }

            @Override
            public void notImplemented() {
                replies.append("notImplemented");
            }
        });
        // Only replies given before the handler returns are seen; the messenger runs the handler
        // on this thread, so a reply given later would be lost.
        return replies.toString();
    }
}
