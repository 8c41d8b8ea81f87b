/*
 * Declares the hooks a DownloadService subclass S hands off to: start commands, foreground start,
 * destroy and bind. It also holds registration of listeners and of a DownloadHandler.
 */
package com.we.modoo.download;

import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.downloader.DownloadService;
import com.we.modoo.service.DownloadServiceListener;

/** 抽象下载服务代理的启动与绑定 */
public interface DownloadServiceProxy<S extends DownloadService> {
    void onStartCommandId(int flags);

    void onStartService(Intent intent, int flags, int startId);

    void startForegroundService();

    void onDestroyService();

    IBinder onBindService(Intent intent);

    void addListener(DownloadServiceListener listener);

    void removeListener(DownloadServiceListener listener);

    void setHandler(DownloadHandler handler);
}
