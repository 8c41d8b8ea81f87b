/*
 * Stand-in for the app-log analytics client's preset event settings.
 */
package com.we.modoo.presets;

public enum AppLogPresets {
    DEFAULT
}
