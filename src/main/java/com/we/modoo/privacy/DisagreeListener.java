package com.we.modoo.privacy;

import android.view.View;

public class DisagreeListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public DisagreeListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyManager holder = dialog.holder;
        PrivacyListener listener = holder.listener;
        // The listener shows the toast; the dialog stays open after disagreeing.
        if (listener != null) listener.onUserDisagree();
    }
}
