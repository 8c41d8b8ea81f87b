package com.fenvitro.unified.sdk.debug.model;

/**
 * Section header row, one per SDK.
 */
public class TitleItem extends DebugItem {
    public final String title;

    public TitleItem(String title) {
        this.title = title;
    }
}
