// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean): the third-party platforms the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SINA,
    RENREN
}
