package com.we.modoo.privacy;

import android.app.Dialog;
import android.content.Context;

/**
 * Owns the consent dialog and the callback for the user's choice.
 */
public class PrivacyPolicyManager {

    public static PrivacyInfo sInfo;

    /**
     * The root context.
     */
    public final Context context;

    /**
     * The dialog to be show when needed.
     */
    public Dialog dialog;

    /**
     * The callback notified of the user's choice.
     */
    public final PrivacyListener listener;

    /**
     * Main constructor for {@link PrivacyPolicyManager}
     *
     * @param context   The root context to works with.
     * @param listener  The callback to notify when user response.
     * @param dialog    Ignored; a {@link PrivacyDialog} is created instead.
     * @param useService State whether te dialog use service or not.
     */
    public PrivacyPolicyManager(Context context, PrivacyListener listener, Dialog dialog, boolean useService) {
        this.context = context;
        // The dialog keeps this manager and reads listener only when a button is clicked, so
        // assigning listener afterwards is enough.
        this.dialog = new PrivacyDialog(context, this, useService);
        this.listener = listener;
    }
}
