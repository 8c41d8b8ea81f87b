package com.we.modoo.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends HTTP requests: one synchronous exchange, and send() running it on a background thread.
 */
public class HttpClient {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static class Request {
        public enum Method {
            GET, POST
        }
    }

    /** One answer: the status, the header fields and the body text. */
    public static class Response {
        public int code;
        public Map<String, List<String>> headers;
        public String body;

        /** The body; a status of 400 or more throws, as HttpURLConnection's input stream does. */
        public String bodyOrThrow() throws IOException {
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            return body;
        }
    }

    /**
     * Sends the method with the headers and body, and reads the answer; the body of a status of 400
     * or more is the error stream's ("" without one).
     */
    public static Response exchange(String url, String method, Map<String, String> headers, byte[] body,
                                    int timeoutMs) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            Response response = new Response();
            response.code = conn.getResponseCode();
            response.headers = conn.getHeaderFields();
            InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            response.body = in == null ? "" : read(in);
            return response;
        } finally {
            conn.disconnect();
        }
    }

    public static void send(final String url, final Request.Method method, final Map<String, String> headers,
                            final byte[] body, final int timeoutSec, final ResponseListener listener) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String response = null;
                try {
                    Response answer = exchange(url, method.name(), headers, body, timeoutSec * 1000);
                    code = answer.code;
                    if (code / 100 == 2) {
                        response = answer.body;
                    }
                } catch (IOException e) {
                    code = -1;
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
    private static String read(InputStream in) throws IOException {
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
