/*
 * Holds two shared string constants: an app id value and the site's host name.
 */
package com.gardalor.android;

public class Constants {
    public static final String APPID = "YOUR_WECHAT_APP_ID";
    public static final String DOMAIN = "www.appsite.example";

}
