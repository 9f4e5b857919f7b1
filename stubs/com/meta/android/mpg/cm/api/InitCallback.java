// Stand-in for the Meta ad SDK's init callback; no ad service is rebuilt here.
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
