/*
 * Stand-in for the Udesk customer-service SDK (it can't be had): keeps the keys it is given and
 * prints each chat entry instead of opening the chat screen.
 */
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public String domain;
    public String appKey;
    public String appId;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
        System.out.println("[udesk] initApiKey domain=" + domain + " appId=" + appId);
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        System.out.println("[udesk] entryChat domain=" + domain + " token=" + sdkToken + " user=" + config.defaultUserInfo);
    }
}
