// Replaces Umeng's share SDK, which no registry here serves: hands a share to WeChat and leaves
// its callback waiting for WeChat's answer in UMShareAPI.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public static final String WECHAT = "com.tencent.mm";
    /** The request code under which WeChat's answer comes back. */
    public static final int REQUEST_CODE = 10103;
    private final Activity activity;
    private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT);
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        image.putInto(intent, "image");
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        web.putInto(intent);
        return this;
    }

    public ShareAction withExtra(UMImage image) {
        image.putInto(intent, "extra_image");
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Starts WeChat with the share, or tells the callback onError where no WeChat takes it. */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        intent.putExtra("platform", platform.name());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (callback != null) {
                callback.onError(platform, new ActivityNotFoundException("WeChat takes no share here"));
            }
            return;
        }
        UMShareAPI.get(activity).await(platform, callback);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
