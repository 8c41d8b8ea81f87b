package com.we.modoo.impression;

/**
 * Impression pace of a line item: at most one impression per count keyType periods, when enabled.
 */
public class ImpPaceConfig extends ImpCapConfig {
}
