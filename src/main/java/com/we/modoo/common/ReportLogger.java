package com.we.modoo.common;

import android.util.Log;

import com.we.modoo.reportconfig.ReportType;

/**
 * Log lines of one event reporter, labelled with its type.
 */
public class ReportLogger {
    private final ReportType type;

    private ReportLogger(ReportType type) {
        this.type = type;
    }

    public static ReportLogger getLogger(ReportType type) {
        return new ReportLogger(type);
    }

    public void print(String tag, String msg) {
        Log.d(tag, type.name() + ": " + msg);
    }
}
