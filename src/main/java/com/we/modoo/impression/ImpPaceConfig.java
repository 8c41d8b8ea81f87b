package com.we.modoo.impression;

/**
 * Impression pace of a line item: at most one impression per count keyType periods, when enabled.
 */
public class ImpPaceConfig {
    public boolean enabled;
    public int count;
    public String keyType;

    @Override
    public String toString() {
        return "enabled: " + enabled + ", count: " + count + ", keyType: " + keyType;
    }
}
