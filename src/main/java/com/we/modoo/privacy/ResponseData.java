/*
 * Mutable result of an HTTP call holding the status code, body text and header map, all filled in
 * by whoever makes the request. toString lists all three, with the headers laid out by
 * formatParameters.
 */
package com.we.modoo.privacy;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ResponseData {
    public int retCode;
    public String retResp;
    public Map<String, List<String>> headerFields;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ResponseData{");
        sb.append("retCode='").append(retCode).append('\'');
        sb.append(", retResp='").append(retResp).append('\'');
        sb.append(", headerFields='").append(formatParameters()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * @return a readable representation of all of the response headers
     */
    public String formatParameters() {
        // Synchronized on the Lock class, so concurrent formatting calls run one at a time.
        synchronized (Lock.class) {
            StringBuilder parameters = new StringBuilder();
            // With null headers the result is an empty string, not an empty header block.
            if (null != headerFields) {
                parameters.append("\n").append("Parameters ---------------------------------------------------------");
                for (Map.Entry<String, List<String>> entry : headerFields.entrySet())
                    parameters.append(String.format(Locale.US, "\n\t%-32s %s", entry.getKey(), entry.getValue()));
                parameters.append("\n").append("--------------------------------------------------------------------");
            }
            return parameters.toString();
        }
    }
}
