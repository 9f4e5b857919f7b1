// Stand-in for the Meta ad SDK: init answers at once, failing only for an empty app key.
package com.meta.android.mpg.cm;

import android.app.Application;
import android.text.TextUtils;

import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        if (TextUtils.isEmpty(appKey)) {
            callback.onInitFailed(1, "app key is empty");
        } else {
            callback.onInitSuccess();
        }
    }
}
