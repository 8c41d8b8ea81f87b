/*
 * Stand-in for the Nath ad SDK's APK download helper: keeps the listeners, download ids and
 * installs it is given, and logs them; it downloads and installs nothing.
 */
package com.obtador.ads.core.download;

import android.content.Context;
import android.util.Log;

import com.we.modoo.download.DownloadCallback;
import com.we.modoo.download.DownloadEventListener;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DownloadUtils {
    private static final String TAG = "DownloadUtils";
    private static final DownloadUtils INSTANCE = new DownloadUtils();

    public boolean initialized;
    public Context context;
    public final Map<String, DownloadEventListener> listeners = new HashMap<>();
    public final Map<String, Long> downloadIds = new HashMap<>();
    public final Set<String> pendingInstalls = new HashSet<>();

    public static DownloadUtils getInstance() {
        return INSTANCE;
    }

    public String getDownloadKey(String apkName) {
        return apkName;
    }

    public void downloadByKey(String key) {
        Log.d(TAG, "download " + key);
    }

    public DownloadCallback getCallback(String path) {
        return listeners.get(getDownloadKey(new File(path).getName()));
    }

    public boolean isPendingInstall(String path) {
        return pendingInstalls.contains(path);
    }

    public void install(String path) {
        Log.d(TAG, "install " + path);
        pendingInstalls.add(path);
    }

    public static class DownloadStatusListener {
        public DownloadStatusListener(DownloadUtils utils) {
        }
    }
}
