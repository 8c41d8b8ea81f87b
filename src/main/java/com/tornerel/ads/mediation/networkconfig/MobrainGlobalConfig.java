/*
 * Collects app-wide settings for the ad SDK: data and keyword strings, a title-bar theme number,
 * lock-screen, notify and paid switches, a TTCustomController and the dislike-removal flag.
 * Callers get a Builder from the static Builder() factory, chain setters and call build(). The
 * getters then read straight from that Builder, so later edits to it reach every config built from
 * it. Each setter stores its value and then passes a label and the value to a StringHelper logging
 * call under TAG.
 */
package com.tornerel.ads.mediation.networkconfig;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfig;
import com.we.modoo.util.StringHelper;

public class MobrainGlobalConfig extends NetworkConfig {
    private static final String TAG = "MobrainGlobalConfig";
    private Builder mBuilder;

    private MobrainGlobalConfig(Builder builder) {
        mBuilder = builder;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public String getPangleData() {
        return mBuilder.mPangleData;
    }

    public String getPangleKeywords() {
        return mBuilder.mPangleKeywords;
    }

    public int getPangleTitleBarTheme() {
        return mBuilder.mPangleTitleBarTheme;
    }

    public boolean allowPangleShowPageWhenScreenLock() {
        return mBuilder.mAllowPangleShowPageWhenScreenLock;
    }

    public boolean allowPangleShowNotify() {
        return mBuilder.mAllowPangleShowNotify;
    }

    public boolean isPanglePaid() {
        return mBuilder.mIsPanglePaid;
    }

    public TTCustomController getCustomController() {
        return mBuilder.mCustomController;
    }

    /**
     * Unlike the same getter in the express feed-list config, this one is not null by default,
     * because the Builder starts it at true.
     */
    public Boolean isRemoveAdAfterClickDislike() {
        return mBuilder.mRemoveAdAfterClickDislike;
    }

    public static class Builder {

        private int mPangleTitleBarTheme;
        private boolean mAllowPangleShowPageWhenScreenLock;
        private boolean mAllowPangleShowNotify;
        private boolean mIsPanglePaid;
        private TTCustomController mCustomController;
        private String mPangleData;
        private String mPangleKeywords;
        private Boolean mRemoveAdAfterClickDislike;

        /**
         * Only three fields get explicit starting values: theme 0, notify on and dislike removal
         * on. The lock-screen and paid switches start false, and the strings and the controller
         * start null.
         */
        private Builder() {
            mPangleTitleBarTheme = 0;
            mAllowPangleShowNotify = true;
            mRemoveAdAfterClickDislike = true;
        }

        public MobrainGlobalConfig build() {
            return new MobrainGlobalConfig(this);
        }

        public Builder setPangleData(String pangleData) {
            mPangleData = pangleData;
            StringHelper.logString("setPangleData: ", pangleData, TAG);
            return this;
        }

        public Builder setPangleKeywords(String pangleKeywords) {
            mPangleKeywords = pangleKeywords;
            StringHelper.logString("setPangleKeywords: ", pangleKeywords, TAG);
            return this;
        }

        public Builder setPangleTitleBarTheme(int pangleTitleBarTheme) {
            mPangleTitleBarTheme = pangleTitleBarTheme;
            StringHelper.logInt("setPangleTitleBarTheme: ", pangleTitleBarTheme, TAG);
            return this;
        }

        /**
         * Setting whether to allow ads to display on the lock screen
         * The default setting is false
         */
        public Builder allowPangleShowPageWhenScreenLock(boolean allowPangleShowPageWhenScreenLock) {
            mAllowPangleShowPageWhenScreenLock = allowPangleShowPageWhenScreenLock;
            StringHelper.logBoolean("allowPangleShowPageWhenScreenLock : ", allowPangleShowPageWhenScreenLock, TAG);
            return this;
        }

        /**
         * Set whether SDK download and other operations can pop up pop-ups
         * The default setting is true
         */
        public Builder allowPangleShowNotify(boolean allowPangleShowNotify) {
            mAllowPangleShowNotify = allowPangleShowNotify;
            StringHelper.logBoolean("allowPangleShowNotify : ", allowPangleShowNotify, TAG);
            return this;
        }

        /**
         * Set whether the app is charged or not
         */
        public Builder isPanglePaid(boolean isPaid) {
            mIsPanglePaid = isPaid;
            StringHelper.logBoolean("isPanglePaid: ", isPaid, TAG);
            return this;
        }

        /**
         * Builds a text summary of the controller before logging, so a null controller is logged
         * as the word null instead of failing.
         */
        public Builder setCustomController(TTCustomController TTCustomController) {
            mCustomController = TTCustomController;
            StringHelper.logBuilder(StringHelper.prefixBuilder("setCustomController: "), getCustomControllerDesc(TTCustomController), TAG);
            return this;
        }

        /**
         * Calls each TTCustomController query in order and appends a label and its value. A
         * location adds lat and long only when getTTLocation is non-null, and a null getDevImei
         * adds an empty value. Any Exception or Error thrown by a query is caught and printed, and
         * the text built up to that point is returned. For example, a failure in alist() returns
         * only the isCanUseLocation text and any location text.
         */
        private String getCustomControllerDesc(TTCustomController ttCustomController) {
            String desc = "";
            try {
                if (ttCustomController == null) {
                    desc = "null";
                } else {
                    // For a controller that allows location but has no location set, the text so
                    // far is "isCanUseLocation: true; " and the alist part follows directly.
                    desc = desc.concat("isCanUseLocation: ").concat(String.valueOf(ttCustomController.isCanUseLocation())).concat("; ");
                    if (ttCustomController.getTTLocation() != null) {
                        desc = desc.concat("Location: lat ").concat(String.valueOf(ttCustomController.getTTLocation().getLatitude())).concat(",");
                        desc = desc.concat("long ").concat(String.valueOf(ttCustomController.getTTLocation().getLongitude())).concat(",");
                    }
                    desc = desc.concat("alist: ").concat(String.valueOf(ttCustomController.alist())).concat(",");
                    desc = desc.concat("isCanUsePhoneState").concat(String.valueOf(ttCustomController.isCanUsePhoneState())).concat(",");
                    desc = desc.concat("getDevImei: ").concat(ttCustomController.getDevImei() != null ? ttCustomController.getDevImei() : "").concat(",");
                    desc = desc.concat("isCanUseWifiState: ").concat(String.valueOf(ttCustomController.isCanUseWifiState())).concat(",");
                    desc = desc.concat("isCanUseWriteExternal").concat(String.valueOf(ttCustomController.isCanUseWriteExternal()));
                    desc = desc.concat("getDevOaid").concat(String.valueOf(ttCustomController.getDevOaid()));
                }
            } catch (Exception | Error ignored) {
                // Swallows the failure after printing it, so a faulty controller never stops
                // setCustomController, which has already stored the field before this runs.
                ignored.printStackTrace();
            }
            return desc;
        }

        /**
         * The parameter has the same name as the field, so this. is needed to reach the field.
         */
        public Builder setRemoveAdAfterClickDislike(boolean mRemoveAdAfterClickDislike) {
            this.mRemoveAdAfterClickDislike = mRemoveAdAfterClickDislike;
            StringHelper.logBoolean("setRemoveAdAfterClickDislike: ", mRemoveAdAfterClickDislike, TAG);
            return this;
        }
    }
}
