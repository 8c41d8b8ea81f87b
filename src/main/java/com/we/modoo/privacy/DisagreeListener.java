/*
 * Click handler for the disagree button: it notifies the manager's listener, if any, then shows a
 * short toast saying the app can only be used after reading and agreeing; it does not dismiss the
 * dialog itself.
 */
package com.we.modoo.privacy;

import android.view.View;
import android.widget.Toast;

public class DisagreeListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public DisagreeListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyManager holder = dialog.holder;
        PrivacyListener listener = holder.listener;
        if (listener != null) listener.onUserDisagree();
        Toast.makeText(holder.context, "您需要阅读并同意后才可以使用本应用", Toast.LENGTH_SHORT).show();
    }
}
