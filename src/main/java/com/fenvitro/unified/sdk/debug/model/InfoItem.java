package com.fenvitro.unified.sdk.debug.model;

/**
 * Title and value row. A non-empty action is the label of the row's button.
 */
public class InfoItem extends DebugItem {
    public final String title;
    public String info;
    public final String action;

    public InfoItem(String title, String info) {
        this(title, info, null);
    }

    public InfoItem(String title, String info, String action) {
        this.title = title;
        this.info = info;
        this.action = action;
    }
}
