// Replaces Umeng's share SDK, which no registry here serves: the WeChat scenes a share goes to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** A WeChat friend. */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}
