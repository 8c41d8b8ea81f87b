/*
 * Plain holder for two policy strings, the user agreement and the privacy policy; toString prints
 * both quoted under the HarborPrivacy label.
 */
package com.we.modoo.privacy;

public class PrivacyInfo {
    public String mUserAgreement;
    public String mPrivacyPolicy;

    public PrivacyInfo(String userAgreement, String privacyPolicy) {
        mUserAgreement = userAgreement;
        mPrivacyPolicy = privacyPolicy;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HarborPrivacy{");
        builder.append("mUserAgreement='").append(mUserAgreement).append('\'');
        builder.append(", mPrivacyPolicy='").append(mPrivacyPolicy).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
