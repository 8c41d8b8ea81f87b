/*
 * Static constants shared across the app for the ad, MODOO, WeChat, fission and ROX integrations,
 * plus one permission request code. All are primitive or String compile-time constants, so they
 * are inlined into every class that reads them, and changing a value means recompiling those
 * readers.
 */
package com.alnelix.app.constant;

public class ConstantParam {

    /*==============================Ad configs==================================*/
    public static final String REWARD_AD_ID = "YOUR_REWARD_AD_ID";

    /*==============================MODOO==================================*/
    public static final String MODOO_APP_ID = "YOUR_MODOO_APP_ID";

    public static final String MODOO_CHANNEL = "channel";

    /*==============================permissions==================================*/
    public static final int GAME_APP_ACTIVITY_REQUEST_PERMISSIONS_CODE = 111;

    /*==============================wechat==================================*/
    public static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /*==============================fission==================================*/
    public static final String FISSION_APP_KEY = "YOUR_FISSION_APP_KEY";
    public static final String FISSION_HOST_URL = "https://api.fission.example";

    public static final String REGISTER_SOURCE_ID = "default"; // your register source id configured on fission server

    /*==============================rox==================================*/
    public static final int ROX_NORMAL_STRATEGY_ID = 163;
}
