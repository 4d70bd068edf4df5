// Replaces Umeng's share SDK, which no registry here serves: WeChat starts the app's
// wxapi.WXEntryActivity with its answer to a share, which goes to the waiting share's callback.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {
    /** The extra holding WeChat's answer: Activity.RESULT_OK, RESULT_CANCELED or an error code. */
    public static final String RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).onActivityResult(ShareAction.REQUEST_CODE,
                getIntent().getIntExtra(RESULT, RESULT_CANCELED), getIntent());
        finish();
    }
}
