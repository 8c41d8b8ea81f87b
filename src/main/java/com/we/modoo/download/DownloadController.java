/*
 * Declares the full control surface of the download engine, with most calls keyed by an int id. It
 * covers starting, queueing, pausing, cancelling and restarting tasks, plus bulk resume and stop.
 * It also covers status and progress queries, and writes of status, progress and chunk progress.
 * Finally it covers DownloadInfo and chunk persistence, per-task options, and listener
 * registration.
 */
package com.we.modoo.download;

import android.app.Notification;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;
import com.we.modoo.aidl.ClickHandler;
import com.we.modoo.aidl.DownloadEventListener;
import com.we.modoo.aidl.DownloadOptions;
import com.we.modoo.aidl.ProgressListener;
import com.we.modoo.aidl.UriProvider;
import com.we.modoo.option.ListenerConfig;
import com.we.modoo.service.DownloadServiceListener;

import java.util.List;

/** 提供下载操作入口与状态查询 */
public interface DownloadController {
    void startTask(int id, int priority, DownloadEventListener listener, ListenerConfig config, boolean background);

    /**
     * Same arguments as startTask plus one more boolean, network.
     */
    void enqueueTask(int id, int priority, DownloadEventListener listener, ListenerConfig config, boolean background, boolean network);

    void scheduleTask(int id, int priority, DownloadEventListener listener, ListenerConfig config, boolean background);

    void resumeTask(int id);

    void pauseTask(int id);

    void cancelTask(int id);

    void deleteTask(int id);

    void removeTask(int id);

    void restartTask(int id);

    void resumeAll();

    void stopAll();

    boolean hasPendingTasks();

    boolean hasActiveTasks();

    boolean isFinished(int id);

    boolean isRunning();

    boolean isDownloading(int id);

    boolean isWaiting(int id);

    boolean isPaused(int id);

    boolean isCompleted(int id);

    /**
     * The long total size set here is the value getTotalBytes reads back for the same id.
     */
    void setTotalBytes(int id, long len);

    long getTotalBytes(int id);

    int getProgressPercent(int id);

    int getStatus(int id);

    void showNotification(int id, Notification notification);

    void setForeground(int id, boolean enabled);

    void setSilent(int id, boolean enabled);

    void setAutoRetry(int id, boolean enabled);

    void setWifiOnly(boolean enabled, boolean bypass);

    void setPriority(int id, int priority);

    /**
     * Reports a task's status together with a reason code and an attempt count in one call.
     */
    void updateStatus(int id, int status, int reason, int attempts);

    /**
     * Task-wide progress; updateChunkProgress takes the same values for a single chunk index.
     */
    void updateProgress(int id, int progress, long current);

    void updateChunkProgress(int id, int index, int progress, long current);

    void addListener(DownloadServiceListener listener);

    void removeListener(DownloadServiceListener listener);

    boolean isServiceAlive();

    ClickHandler getSettings(int id);

    UriProvider getTaskHandler(int id);

    /**
     * Chunk records are lists of b for each id: saveChunks and replaceChunks take a whole list,
     * and insertChunk takes a single record.
     */
    List<b> listChunks(int id);

    void saveChunks(int id, List<b> list);

    void replaceChunks(int id, List<b> list);

    void insertChunk(b info);

    List<DownloadInfo> listInfosByTag(String tag);

    List<DownloadInfo> listInfosByMime(String mime);

    List<DownloadInfo> listInfosByPath(String path);

    List<DownloadInfo> listInfosByUrl(String url);

    List<DownloadInfo> listInfosByName(String name);

    /**
     * Lookup takes a key with a suffix; countByKey takes the same pair and returns a count.
     */
    DownloadInfo findInfoByKey(String key, String suff);

    int countByKey(String key, String suff);

    void setCallback(ProgressListener listener);

    void setConfig(int id, DownloadOptions config);

    DownloadOptions getConfig(int id);

    /**
     * insertInfo and deleteInfo report their result as a boolean, unlike the void updateInfo.
     */
    boolean insertInfo(DownloadInfo info);

    boolean deleteInfo(DownloadInfo info);

    /**
     * removeKeys and clearKeys both take a list of strings; clearAll takes no argument.
     */
    void removeKeys(List<String> paths);

    void clearKeys(List<String> paths);

    void clearAll();

    DownloadInfo findInfoById(int id);

    void updateInfo(DownloadInfo info);

}
