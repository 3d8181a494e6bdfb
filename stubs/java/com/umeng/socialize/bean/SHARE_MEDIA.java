// Stand-in for the UMeng share SDK 6.x (com.umeng.socialize.bean.SHARE_MEDIA), which no reachable
// registry serves: the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
