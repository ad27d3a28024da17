/*
 * Checks MainActivity under Robolectric: that the inviteCode query value of a link, whether opened
 * on a cold start, opened while the activity is running or found as the install link, ends up as
 * invitationCode in the u_link preferences, along with the transparent status bar, the file
 * provider and the WeChat entry activity. The umlink.install property feeds the install link and
 * is cleared after every test.
 */
package com.sc.qianlian.xixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.sc.qianlian.xixun.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file and mode that MainActivity writes, so the test reads exactly what
     * the activity stored.
     */
    private final SharedPreferences uLink = app.getSharedPreferences("u_link", 0);

    @After
    public void clearSettings() {
        System.clearProperty("umlink.install");
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void coldStartByLinkStoresCodeUnderTransparentStatusBar() {
        // setup() runs the activity through create, start and resume, so the code must be stored
        // by then.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link("xixun://invite?inviteCode=A")).setup().get();
        assertEquals("A", uLink.getString("invitationCode", null));
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void linkWhileRunningStoresCodeOnlyWhenItHasOne() throws Exception {
        ComponentName component = new ComponentName(app, MainActivity.class);
        // singleTop means a link arriving while the activity is on top goes to onNewIntent instead
        // of a new instance, which is what newIntent below simulates.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager().getActivityInfo(component, 0).launchMode);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(link("xixun://invite?inviteCode=B"));
        // This link has no inviteCode; the assertion expects the stored B to survive it, so a link
        // without a code must neither overwrite nor remove the stored one.
        controller.newIntent(link("xixun://home?page=2"));
        assertEquals("B", uLink.getString("invitationCode", null));
    }

    @Test
    public void installLinkStoresCodeOrRemovesIt() {
        System.setProperty("umlink.install", "https://link.example/i?inviteCode=C");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("C", uLink.getString("invitationCode", null));
        // Unlike an opened link, an install link without inviteCode is expected to remove the
        // stored code, as the null check shows.
        System.setProperty("umlink.install", "https://link.example/i?from=ad");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(uLink.getString("invitationCode", null));
    }

    @Test
    public void fileProviderServesAppFiles() throws Exception {
        File file = new File(app.getFilesDir(), "share.txt");
        Files.writeString(file.toPath(), "分享");
        // The authority must match the provider declared for the app, and getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(app, "com.sc.qianlian.xixun.fileprovider", file);
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // Files.writeString wrote UTF-8, so the six bytes read back must decode to the same
            // two characters.
            assertEquals("分享", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void weChatEntryIsExportedAndCloses() throws Exception {
        ComponentName component = new ComponentName(app, WXEntryActivity.class);
        // Exported so another app, WeChat, may start it with its reply.
        assertTrue(app.getPackageManager().getActivityInfo(component, 0).exported);
        // The activity is expected to finish by the end of create, start and resume, leaving
        // nothing on screen.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent().setComponent(component)).setup().get().isFinishing());
    }
}
