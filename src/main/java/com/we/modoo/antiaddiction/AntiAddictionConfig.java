/*
 * Process-wide anti-addiction configuration: a result callback interface, one shared settings
 * object of timings, colours and notice texts, shared feature switches, and a static application
 * Context.
 */
package com.we.modoo.antiaddiction;

import android.content.Context;

public class AntiAddictionConfig {

    public interface AntiAddictionResultListener {
        void onAntiAddictionResult(int errorCode, String errorMsg);
    }

    public static class AntiAddictionSettings {
        /**
         * Single shared instance whose fields are public and mutable, so any change is seen by
         * every reader.
         */
        public final static AntiAddictionSettings instance = new AntiAddictionSettings();

        public int hourSeconds = 3600;
        /**
         * In seconds, 79200 is 22 × 3600 and 28800 is 8 × 3600.
         */
        public int lateNightCutoff = 79200;
        public int morningStart = 28800;
        public int adultWarnSeconds = 5400;
        public int threeHoursSeconds = 10800;

        public String titleColor = "#ffffff";
        public String subtitleColor = "#999999";
        public String backgroundColor = "#2b2b2b";
        public String textColor = "#000000";
        public String buttonTextColor = "#ffffff";
        public String buttonColor = "#000000";
        /**
         * Eight hex digits rather than six; in Android's #AARRGGBB form the leading CC is an alpha
         * byte.
         */
        public String overlayColor = "#CC000000";
        public String tipColor = "#ffffff";
        public String linkColor = "#ffffff";
        public String dialogTextColor = "#000000";

        public String versionName = "0.0.1";

        public String guestNoticeLong = "您当前为游客账号，根据国家相关规定，游客账号享有#分钟#游戏体验时间。登记实名信息后可深度体验。";
        public String guestNoticeRemaining = "您当前为游客账号，游戏体验时间还剩余#分钟#。登记实名信息后可深度体验。";
    }

    public static class AntiAddictionSwitches {
        public final static AntiAddictionSwitches instance = new AntiAddictionSwitches();

        public boolean loginEnabled = true;
        public boolean payEnabled = true;
        public boolean timeLimitEnabled = true;
    }

    /**
     * Nothing here assigns it, so it stays null until assigned.
     */
    public static Context appContext;

}
