/*
 * Link span for the service agreement title: a tap starts WebActivity from the dialog's context
 * with the int extra tag set to 3, without dismissing the dialog.
 */
package com.we.modoo.privacy;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.draralia.privacy.policy.WebActivity;

public class ServiceAgreementSpan extends ColoredLinkSpan {
    public final StyledDialog dialog;

    public ServiceAgreementSpan(StyledDialog dialog, int color) {
        super(color);
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(dialog.getContext(), WebActivity.class);
        intent.putExtra("tag", 3);
        dialog.getContext().startActivity(intent);
    }
}
