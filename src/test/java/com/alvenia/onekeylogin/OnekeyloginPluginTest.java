/*
 * Drives the onekeylogin channel of a Robolectric MainActivity through LaunchApp's send, the way
 * the Dart side would, and checks each reply string. The sign-in SDK's answer is steered by the
 * gatewayauth.tap property, which is cleared after every test so one test's choice never leaks
 * into the next.
 */
package com.alvenia.onekeylogin;

import static com.sc.qianlian.xixun.LaunchApp.send;
import static com.sc.qianlian.xixun.LaunchApp.uiConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sc.qianlian.xixun.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OnekeyloginPluginTest {

    /**
     * Built as a field, so JUnit's fresh instance per test gives each test its own activity,
     * engine and attached plugin.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @After
    public void clearSettings() {
        System.clearProperty("gatewayauth.tap");
    }

    private String login(String secret) {
        // init must reply success before login is worth sending; an empty secret makes the later
        // login fail, as the second assertion below shows.
        assertEquals("success null", send(activity, "init", Map.of("secret", secret)));
        return send(activity, "login", null);
    }

    @Test
    public void loginRepliesOnceWithNewToken() {
        assertEquals("success null", send(activity, "init", Map.of("secret", "s1")));
        assertEquals("success null", send(activity, "setUIConfig", uiConfig("#FF3366")));
        String first = send(activity, "login", null);
        // 36 hex digits and hyphens is the shape of the UUID token the sign-in helper hands out;
        // matching the whole string also proves only one reply came, since send joins every reply
        // into one string.
        assertTrue(first.matches("success [0-9a-f-]{36}"));
        assertNotEquals(first, send(activity, "login", null));
    }

    @Test
    public void backingOutAndOtherFailuresAreErrors() {
        System.setProperty("gatewayauth.tap", "back");
        // With tap set to back, the sign-in helper reports the user backing out, which must
        // surface as error code 0 rather than as a token.
        assertEquals("error 0 用户取消登录", login("s1"));
        assertEquals("error 1 获取Token失败", login(""));
    }

    @Test(expected = IllegalArgumentException.class)
    public void setUIConfigRejectsBadColour() {
        send(activity, "init", Map.of("secret", "s1"));
        send(activity, "setUIConfig", uiConfig("red-ish"));
    }

    @Test
    public void unknownMethodsAndDetachedPluginAreNotImplemented() {
        assertEquals("notImplemented", send(activity, "logout", null));
        // Destroying the activity detaches the plugin from the engine; the test expects the
        // channel then to answer like a channel with no handler.
        controller.destroy();
        assertEquals("notImplemented", send(activity, "init", Map.of("secret", "s1")));
    }
}
