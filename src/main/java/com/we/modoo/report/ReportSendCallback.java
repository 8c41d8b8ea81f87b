/*
 * Turns the HTTP outcome into a report result for the wrapped ReportCallback: any success passes
 * true and a failure with any code passes false. The response body and the failure code are never
 * examined.
 */
package com.we.modoo.report;

import com.we.modoo.http.HttpCallback;

public final class ReportSendCallback implements HttpCallback {
    public final EventReporter.ReportCallback callback;
    public final EventReporter reporter;

    public ReportSendCallback(EventReporter reporter, EventReporter.ReportCallback reportCallback) {
        this.reporter = reporter;
        this.callback = reportCallback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onReportResult(true);
    }

    @Override
    public void onFailure(int code) {
        callback.onReportResult(false);
    }
}
