package com.we.modoo.aidl;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * A task's option hooks: an event hook, an option check and the option's value.
 */
public interface DownloadOptions {
    void onEvent(int event, DownloadInfo downloadInfo, String first, String second);

    boolean checkOption(boolean flag);

    String getOptionValue();
}
