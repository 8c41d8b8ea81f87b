/*
 * Dialog built with a given theme that records whether the service agreement should be shown, for
 * subclasses to read.
 */
package com.we.modoo.privacy;

import android.app.Dialog;
import android.content.Context;

public class StyledDialog extends Dialog {
    public boolean showService = false;


    public StyledDialog(Context context, int themeResId, boolean showService) {
        super(context, themeResId);
        this.showService = showService;
    }
}
