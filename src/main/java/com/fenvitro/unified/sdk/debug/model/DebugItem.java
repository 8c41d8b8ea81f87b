package com.fenvitro.unified.sdk.debug.model;

/**
 * One row of the debug list: a TitleItem or an InfoItem.
 */
public abstract class DebugItem {
}
