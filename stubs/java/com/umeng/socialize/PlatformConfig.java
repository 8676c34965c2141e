/* Stand-in for Umeng's social share PlatformConfig (not served by any registry here): keeps the app
 * keys of the share platforms (WeChat, Sina Weibo, QQ zone) in static fields. */
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinAppId;
    public static String weixinAppSecret;
    public static String sinaWeiboAppKey;
    public static String sinaWeiboAppSecret;
    public static String sinaWeiboRedirectUrl;
    public static String qqZoneAppId;
    public static String qqZoneAppKey;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sinaWeiboAppKey = appKey;
        sinaWeiboAppSecret = appSecret;
        sinaWeiboRedirectUrl = redirectUrl;
    }

    public static void setQQZone(String appId, String appKey) {
        qqZoneAppId = appId;
        qqZoneAppKey = appKey;
    }
}
