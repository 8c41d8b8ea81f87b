package com.we.modoo.impression;

/**
 * Impression cap of a line item: at most count impressions per keyType period, when enabled.
 */
public class ImpCapConfig {
    public boolean enabled;
    public int count;
    public String keyType;

    @Override
    public String toString() {
        return "enabled: " + enabled + ", count: " + count + ", keyType: " + keyType;
    }
}
