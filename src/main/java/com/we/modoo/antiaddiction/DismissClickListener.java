/*
 * Click listener that dismisses AntiAddictionManager's shared dialog.
 */
package com.we.modoo.antiaddiction;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Requires dialog to be non-null at click time.
        AntiAddictionManager.dialog.dismiss();
    }
}
