/*
 * Stand-in for the TorneRel ad SDK's creative details of a shown ad.
 */
package com.tornerel.ads.core.api.tracker.contentinfo;

public class AdContentInfo {
    public enum IsApp {
        YES, NO
    }

    public enum ContentType {
        SMALL_IMAGE, LARGE_IMAGE, GROUP_IMAGE, VIDEO, SMALL_IMAGE_VERTICAL, UNKNOWN
    }

    private String mTitle;
    private String mSubTitle;
    private String mBody;
    private String mCallToAction;
    private String mAdvertiser;
    private String mPkgName;
    private String mIconUrl;
    private String mImageUrl;
    private String mClickUrl;
    private String mRating;
    private IsApp mIsApp;
    private ContentType mContentType;
    private Object mNetworkAd;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String value) {
        mTitle = value;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String value) {
        mBody = value;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public void setCallToAction(String value) {
        mCallToAction = value;
    }

    public String getAdvertiser() {
        return mAdvertiser;
    }

    public void setAdvertiser(String value) {
        mAdvertiser = value;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String value) {
        mPkgName = value;
    }

    public void setIconUrl(String value) {
        mIconUrl = value;
    }

    public void setImageUrl(String value) {
        mImageUrl = value;
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    public void setClickUrl(String value) {
        mClickUrl = value;
    }

    public void setRating(String value) {
        mRating = value;
    }

    public IsApp getIsApp() {
        return mIsApp;
    }

    public void setIsApp(IsApp value) {
        mIsApp = value;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public void setContentType(ContentType value) {
        mContentType = value;
    }

    public void setNetworkAd(Object value) {
        mNetworkAd = value;
    }

    @Override
    public String toString() {
        return "title: " + mTitle + ", body: " + mBody + ", advertiser: " + mAdvertiser + ", clickUrl: " + mClickUrl;
    }
}
