package com.we.modoo.store;

/**
 * Settings for restoring stored download records.
 */
public interface StoreSettings {
}
