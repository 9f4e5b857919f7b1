/*
 * Sets up analytics and ad SDKs when the application process starts. onCreate compares the current
 * process name with the package name, and only when they match it initializes Umeng analytics with
 * automatic page collection. In that case it also registers lifecycle callbacks that record
 * created activities and initializes the Meta ad API. getCurrentProcessName finds the name by
 * matching this process's pid against the running app processes.
 */
package com.tt.TestAD;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class GameApplication extends Application {

    public static String app_key = "YOUR_META_APP_KEY";
    public static String um_key = "YOUR_UMENG_APP_KEY";
    public static String um_channel = "233";

    @Override
    public void onCreate() {
        Log.w("Ads", "GameApplication----onCreate");
        super.onCreate();
        // Initialise the SDKs only in the main process
        if (TextUtils.equals(getCurrentProcessName(this), getPackageName())) {
            Log.w("Ads", "GameApplication----onCreate-----2");
            UMConfigure.init(this,um_key,um_channel,UMConfigure.DEVICE_TYPE_PHONE,null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    // Overwritten on every activity creation, so the field holds the most recently
                    // created activity, not necessarily the visible one.
                    GameApplication.this.activity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }

            });
            // The init outcome is only logged; failure does not stop application startup or retry
            // initialization.
            MetaAdApi.get().init(this, app_key, new InitCallback() {
                @Override
                public void onInitSuccess() {
                    Log.d("Ads", "onInitSuccess");
                }

                @Override
                public void onInitFailed(int code, String msg) {
                    Log.d("Ads", String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
                }
            });
        }
    }

    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Linear scan of running processes, stopping at the first entry whose pid equals ours.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        // Returned when no entry matches; TextUtils.equals then yields false against the package
        // name, so all SDK setup in onCreate is skipped.
        return null;
    }
    private Activity activity;
}
