// Stand-in for the unserved Umeng share SDK: records the WeChat settings.
package com.umeng.socialize;

public final class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;
    private static String wxFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
