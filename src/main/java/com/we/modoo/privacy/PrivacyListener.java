package com.we.modoo.privacy;

/**
 * Receives the user's choice from the privacy dialog's buttons.
 */
public interface PrivacyListener {
    /**
     * user agree with user agreement and privacy policy.
     */
    void onUserAgree();

    /**
     * user disagree with user agreement and privacy policy.
     */
    void onUserDisagree();
}
