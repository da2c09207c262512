// Stand-in for the unserved Umeng share SDK: the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN_CIRCLE
}
