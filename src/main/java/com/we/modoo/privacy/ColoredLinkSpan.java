/*
 * Clickable text span that paints its text in a fixed color with no underline; its own click does
 * nothing, so subclasses supply the action.
 */
package com.we.modoo.privacy;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColoredLinkSpan extends ClickableSpan {

    public final int color;

    public ColoredLinkSpan(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
        tp.setUnderlineText(false);
    }
}
