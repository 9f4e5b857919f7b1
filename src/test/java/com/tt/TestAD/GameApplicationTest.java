/*
 * Checks GameApplication's start-up under Robolectric, which creates the application and runs its
 * onCreate before each test. Ad SDK results are read from messages logged under the "Ads" tag.
 * Tests that rerun onCreate change a static key or fake the process list first.
 */
package com.tt.TestAD;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();

    private List<String> adsLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) messages.add(item.msg);
        return messages;
    }

    @Test
    public void mainProcessStartsUmeng() {
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(GameApplication.um_key, UMConfigure.sAppkey);
        assertEquals(GameApplication.um_channel, UMConfigure.sChannel);
    }

    @Test
    public void keepsLastCreatedActivity() {
        Robolectric.buildActivity(Activity.class).create();
        Activity last = Robolectric.buildActivity(Activity.class).create().get();
        // Two activities are created, so the field must hold the newer one, not the first.
        assertSame(last, ReflectionHelpers.getField(app, "activity"));
    }

    @Test
    public void logsAdInitResult() {
        // This success message comes from the start-up run made before the test.
        assertTrue(adsLog().contains("onInitSuccess"));
        String key = GameApplication.app_key;
        // An empty key makes MetaAdApi report failure code 1.
        GameApplication.app_key = "";
        try {
            app.onCreate();
        } finally {
            // app_key is static, so it is restored even if onCreate throws, keeping the real key
            // for later tests.
            GameApplication.app_key = key;
        }
        assertTrue(adsLog().contains("onInitFailed: code: 1,  msg: app key is empty"));
    }

    @Test
    public void otherProcessInitialisesNothing() {
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.processName = app.getPackageName() + ":remote";
        // Sharing this pid makes the application see itself as the ":remote" process.
        other.pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(List.of(other));
        // Clearing drops the start-up run's messages, so only this onCreate is compared.
        ShadowLog.clear();
        app.onCreate();
        // Only the entry message appears, so no ad init result was logged.
        assertEquals(List.of("GameApplication----onCreate"), adsLog());
    }
}
