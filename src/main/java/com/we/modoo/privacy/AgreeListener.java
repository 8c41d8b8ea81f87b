/*
 * Click handler for the consent dialog's agree button: it tells the manager's listener, when one
 * is set, that the user agreed, then dismisses the manager's dialog.
 */
package com.we.modoo.privacy;

import android.view.View;

public class AgreeListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public AgreeListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyManager holder = dialog.holder;
        PrivacyListener listener = holder.listener;
        if (listener != null) {
            listener.onUserAgree();
        }
        holder.dialog.dismiss();
    }
}
