/*
 * Turns a JSON configuration string into an SdkConfig holding keys for several third-party SDKs,
 * privacy document values and first-day retention settings. parse reads only the object under
 * "data", and then one nested object per SDK name. Any group that is missing, or that is not a
 * JSON object, leaves its fields at their defaults.
 */
package com.fenvitro.unified.sdk.config;

import org.json.JSONObject;

public class SdkConfig {

    /**
     * Every string field starts as "" rather than null, so a group that is absent from the JSON
     * still leaves a non-null value for callers to display.
     */
    public String umengAppKey = "";

    public String appsFlyerDevKey = "";

    public String rangersAppId = "";
    public String rangersAppName = "";
    public String weChatAppId = "";
    public String udeskDomain = "";
    public String udeskAppKey = "";
    public String udeskAppId = "";

    public String torneRelAppId = "";

    public String userAgreement = "";

    public String privacyPolicy = "";

    /**
     * Keeps 0 when the Privacy group is absent, or when it has no numeric UpdateTime.
     */
    public long privacyUpdateTime = 0L;

    //次留打点
    public int day1RetentionType;
    public int day1RetentionNum;

    /**
     * Never throws and never returns null. For example, {"data":{"Umeng":{"AppKey":"k"}}} yields
     * umengAppKey "k", every other string "", and every number 0.
     */
    public static SdkConfig parse(String configString) {
        SdkConfig sdkConfig = new SdkConfig();
        try {
            // Only this constructor can fail on malformed text. The opt calls below return
            // defaults instead of throwing, so a parse failure returns an all-default config.
            JSONObject jsonObject = new JSONObject(configString);
            JSONObject jsonData = jsonObject.optJSONObject("data");
            
            // Keys are case-sensitive, so "umeng" instead of "Umeng" would be silently ignored.
            if (jsonData != null) {
                // umengAppKey
                JSONObject jsonUmeng = jsonData.optJSONObject("Umeng");
                if (jsonUmeng != null) {
                    // optString returns "" when the key is missing, so a present group with a
                    // missing key still gives an empty string.
                    sdkConfig.umengAppKey = jsonUmeng.optString("AppKey");
                }

                // appsFlyerDevKey
                JSONObject jsonAppsFlyer = jsonData.optJSONObject("AppsFlyer");
                if (jsonAppsFlyer != null) {
                    sdkConfig.appsFlyerDevKey = jsonAppsFlyer.optString("DevKey");
                }

                // rangers
                JSONObject jsonRangers = jsonData.optJSONObject("RangersAppLog");
                if (jsonRangers != null) {
                    sdkConfig.rangersAppId = jsonRangers.optString("AppId");
                    sdkConfig.rangersAppName = jsonRangers.optString("AppName");
                }

                // TorneRel
                JSONObject jsonTorneRel = jsonData.optJSONObject("TorneRel");
                if (jsonTorneRel != null) {
                    sdkConfig.torneRelAppId = jsonTorneRel.optString("AppId");
                }

                // WeChat
                JSONObject jsonWeChat = jsonData.optJSONObject("WeChat");
                if (jsonWeChat != null) {
                    sdkConfig.weChatAppId = jsonWeChat.optString("AppId");
                }

                // Privacy
                JSONObject jsonPrivacy = jsonData.optJSONObject("Privacy");
                if (jsonPrivacy != null) {
                    sdkConfig.userAgreement = jsonPrivacy.optString("UserAgreement");
                    sdkConfig.privacyPolicy = jsonPrivacy.optString("PrivacyPolicy");
                    sdkConfig.privacyUpdateTime = jsonPrivacy.optLong("UpdateTime");
                }

                // Udesk
                JSONObject jsonUdesk = jsonData.optJSONObject("Udesk");
                if (jsonUdesk != null) {
                    sdkConfig.udeskDomain = jsonUdesk.optString("Domain");
                    sdkConfig.udeskAppKey = jsonUdesk.optString("AppKey");
                    sdkConfig.udeskAppId = jsonUdesk.optString("AppId");
                }

                // Day1Retention
                JSONObject day1Retention = jsonData.optJSONObject("Day1Retention");
                if (day1Retention != null) {
                    // Both reads default to 0. The explicit 0 here behaves the same as the
                    // one-argument optInt on the next line.
                    sdkConfig.day1RetentionType = day1Retention.optInt("Type", 0);
                    sdkConfig.day1RetentionNum = day1Retention.optInt("Num");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return sdkConfig;
    }
}
