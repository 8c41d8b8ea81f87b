package com.we.modoo.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Sends HTTP requests on a background thread.
 */
public class HttpClient {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static class Request {
        public enum Method {
            GET, POST
        }
    }

    public static void send(final String url, final Request.Method method, final Map<String, String> headers,
                            final byte[] body, final int timeoutSec, final ResponseListener listener) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                int code;
                String response = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method.name());
                    conn.setConnectTimeout(timeoutSec * 1000);
                    conn.setReadTimeout(timeoutSec * 1000);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            conn.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (body != null) {
                        // a body sent without a type goes as raw bytes, not as a form
                        if (conn.getRequestProperty("Content-Type") == null) {
                            conn.setRequestProperty("Content-Type", "application/octet-stream");
                        }
                        conn.setDoOutput(true);
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    code = conn.getResponseCode();
                    if (code / 100 == 2) {
                        InputStream in = conn.getInputStream();
                        if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                            in = new GZIPInputStream(in);
                        }
                        response = read(in);
                    }
                } catch (IOException e) {
                    code = -1;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                if (response != null) {
                    listener.onSuccess(response);
                } else {
                    listener.onFailure(code);
                }
            }
        });
    }

    /** Reads the stream to its end as UTF-8 text and closes it. */
    public static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
