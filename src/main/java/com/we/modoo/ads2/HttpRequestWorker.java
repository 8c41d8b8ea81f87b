/*
 * Performs one HTTP exchange. It opens an HttpURLConnection, optionally sends a JSON body, and
 * reads the whole response. On 200 it starts SuccessResponseTask on a new thread; on any other
 * code or thrown error it starts ErrorResponseTask. That thread (or null when there is no
 * callback) is stored in threads[0] so the creating task can join it. The connection is
 * disconnected in finally on every path.
 */
package com.we.modoo.ads2;

import android.net.TrafficStats;
import android.os.Build;
import android.util.Log;

import com.we.modoo.util.EmbedUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Performs the HTTP request and hands the result to a callback thread
 */
public final class HttpRequestWorker implements Runnable {
    /**
     * One-element array shared with the creator, used as an output slot for the callback thread.
     */
    public final Thread[] threads;
    public final String url;
    /**
     * null keeps the connection's default method (GET) and sets no JSON content type.
     */
    public final String method;
    public final JSONObject body;
    public final EmbedCallback callback;
    public final int timeout;

    public HttpRequestWorker(
        Thread[] threads,
        String url, String method, JSONObject body, EmbedCallback callback,
        int timeout) {
        super();
        this.threads = threads;
        this.url = url;
        this.method = method;
        this.body = body;
        this.callback = callback;
        this.timeout = timeout;
    }

    @Override
    public void run() {

        Thread[] queue = threads;
        String url = this.url;

        String method = this.method;
        JSONObject json = this.body;

        EmbedCallback callback = this.callback;

        int timeout = this.timeout;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Tags this thread's socket traffic; from API 26, StrictMode can flag untagged
            // sockets.
            TrafficStats.setThreadStatsTag(10000);
        }

        HttpURLConnection con = null;
        Thread thread = null;
        // Stays -1 when failure comes before a response code is read, and that value is then
        // passed to ErrorResponseTask.
        int respCode = -1;

        try {
            EmbedUtils.verbose("EmbedClient: Making request to: " + url);
            con = (HttpURLConnection) new URL(url).openConnection();

            con.setUseCaches(false);
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);

            // For POST or PUT
            if (json != null) {
                con.setDoInput(true);
            }

            // Any explicit method sets the JSON content type and enables output, even when json is
            // null.
            if (method != null) {
                con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                con.setRequestMethod(method);
                con.setDoOutput(true);
            }

            if (json != null) {
                String jsonString = json.toString();
                EmbedUtils.verbose("EmbedClient: " + method + " SEND JSON: " + jsonString);

                byte[] sendBytes = jsonString.getBytes("UTF-8");
                // The length is a byte count, not a character count, because UTF-8 characters such
                // as "é" take 2 bytes.
                con.setFixedLengthStreamingMode(sendBytes.length);

                OutputStream outputStream = con.getOutputStream();
                outputStream.write(sendBytes);
            }

            // Sending the request happens here; IOExceptions thrown by it fall through to the
            // catch block.
            respCode = con.getResponseCode();
            EmbedUtils.verbose("EmbedClient: After con.getResponseCode to: " + url);
            if (respCode == HttpURLConnection.HTTP_OK) { // Success
                EmbedUtils.verbose("EmbedClient: Successfully finished request to: " + url);
                InputStream inputStream;
                inputStream = con.getInputStream();

                String jsonResponse = "";

                Scanner scanner = new Scanner(inputStream, "UTF-8");
                // "\\A" matches only the start of input, so next() returns the whole stream as one
                // token; an empty body leaves "".
                if (scanner.useDelimiter("\\A").hasNext()) {
                    jsonResponse = scanner.next();
                }
                scanner.close();
                EmbedUtils.verbose(
                        "EmbedClient: "
                                + (method == null ? "GET" : method)
                                + " RECEIVED JSON: "
                                + jsonResponse
                );

                if (callback != null) {
                    thread = new Thread(new SuccessResponseTask(callback, jsonResponse));
                    thread.start();
                }
            } else { // Fail

                EmbedUtils.verbose("EmbedClient: Failed request to: " + url);

                // For codes of 400 and above, getInputStream throws, so the fallback sends that
                // case to the catch block, which starts the error callback instead.
                InputStream inputStream = con.getErrorStream();

                if (inputStream == null) {
                    inputStream = con.getInputStream();
                }

                if (inputStream != null) {
                    String jsonResponse = "";

                    Scanner scanner = new Scanner(inputStream, "UTF-8");
                    if (scanner.useDelimiter("\\A").hasNext()) jsonResponse = scanner.next();
                    scanner.close();
                    EmbedUtils.verbose("EmbedClient: " + method + " RECEIVED JSON: " + jsonResponse);
                } else {
                    EmbedUtils.verbose(
                            "EmbedClient: "
                                    + method
                                    + " HTTP Code: "
                                    + respCode
                                    + " No response body!"
                    );
                }

                if (callback != null) {
                    // The error body is read only for logging; the callback gets a null response
                    // and no throwable.
                    thread = new Thread(new ErrorResponseTask(callback, respCode, null, null));
                    thread.start();
                }
            }
        } catch (Throwable t) {
            // Offline errors and other errors differ only in how they are logged; both lead to the
            // same error callback.
            if (t instanceof ConnectException || t instanceof UnknownHostException) {
                EmbedUtils.error("EmbedClient: Could not send last request, device is offline. Throwable: "
                        + t.getClass().getName());
            } else {
                String message = "EmbedClient: " + method + " Error thrown from network stack. ";
                if (Log.isLoggable("Embed", Log.ERROR)) {
                    Log.e("Embed", message, t);
                }
            }

            if (callback != null) {
                // respCode is -1 when the throw came before the response code, otherwise the code
                // already received.
                thread = new Thread(new ErrorResponseTask(callback, respCode, null, t));
                thread.start();
            }
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        // All Throwables are caught above, so this line is always reached; it publishes null when
        // no callback thread was started.
        queue[0] = thread;
    }
}
