package com.we.modoo.reportconfig;

/**
 * Kinds of event reporters; the name labels the reporter's thread and logs.
 */
public enum ReportType {
    EVENT
}
