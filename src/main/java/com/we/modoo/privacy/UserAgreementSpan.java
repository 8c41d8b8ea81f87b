/*
 * Link span for the user agreement title: a tap starts WebActivity from the dialog's context with
 * the int extra tag set to 0, without dismissing the dialog.
 */
package com.we.modoo.privacy;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.draralia.privacy.policy.WebActivity;

public class UserAgreementSpan extends ColoredLinkSpan {
    public final StyledDialog dialog;

    public UserAgreementSpan(StyledDialog dialog, int color) {
        super(color);
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View view) {
        Intent intent = new Intent(dialog.getContext(), WebActivity.class);
        intent.putExtra("tag", 0);
        dialog.getContext().startActivity(intent);
    }
}
