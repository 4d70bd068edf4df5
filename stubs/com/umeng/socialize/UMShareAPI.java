// Replaces Umeng's share SDK, which no registry here serves: holds the share that waits for
// WeChat's answer and hands that answer, once, to its callback.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private SHARE_MEDIA platform;
    private UMShareListener waiting;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    void await(SHARE_MEDIA platform, UMShareListener callback) {
        this.platform = platform;
        this.waiting = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareListener callback = waiting;
        if (requestCode != ShareAction.REQUEST_CODE || callback == null) {
            return;
        }
        waiting = null;
        if (resultCode == Activity.RESULT_OK) {
            callback.onResult(platform);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel(platform);
        } else {
            callback.onError(platform, new IllegalStateException("WeChat answered " + resultCode));
        }
    }

    /** Drops the waiting callback, so a later answer reaches none. */
    public void release() {
        waiting = null;
    }
}
