/*
 * Adds no behavior of its own; inherits all WeChat callback handling from the Umeng social
 * library.
 */
package com.renrilin.land.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
