/*
 * Declares storage for download records of three kinds: DownloadInfo rows, per-id lists of b chunk
 * records, and per-id maps of Segment keyed by Long. Writes include chunk save, replace and
 * update, status and progress updates, and info insert and update. Reads include many single-info
 * finders, list queries by tag, mime, url or name, and existence checks.
 */
package com.we.modoo.download;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;
import com.we.modoo.segment.Segment;

import java.util.List;
import java.util.Map;

/** 下载信息与分块数据的存储接口 */
public interface DownloadStore {
    void saveChunks(int id, List<b> infos);

    void replaceChunks(int id, List<b> infos);

    void removeChunks(int id);

    void clearAll();

    void removeInfo(int id);

    void insertChunk(b info);

    void updateChunk(b info);

    /**
     * Takes the new status for an id with two further int values.
     */
    void updateStatus(int id, int status, int error, int s);

    void updateProgress(int id, int index, long bytes);

    /**
     * Same as updateProgress but also carries a status int for the chunk at index.
     */
    void updateChunkProgress(int id, int index, int status, long bytes);

    List<b> listChunks(int id);

    /**
     * Stores the whole segment map for an id and reports success as a boolean.
     */
    boolean saveSegments(int id, Map<Long, Segment> segments);

    Map<Long, Segment> getSegments(int id);

    List<Segment> listSegmentInfos(int id);

    boolean insertInfo(DownloadInfo info);

    void updateInfo(DownloadInfo info);

    DownloadInfo findInfo(int id, int quality);

    DownloadInfo findInfoById(int id);

    DownloadInfo findInfoByIdTime(int id, long time);

    DownloadInfo findInfoByTime(int id, long time);

    DownloadInfo findInfoByKey(int id, long key);

    /**
     * Combines an id and a long key with a path and a name to pick one record.
     */
    DownloadInfo findInfoByUrl(int id, long key, String path, String name);

    DownloadInfo findFirstInfo(int id);

    DownloadInfo findLastInfo(int id);

    DownloadInfo findLatestInfo(int id, long time);

    DownloadInfo findPausedInfo(int id);

    DownloadInfo findInfoByStatus(int status);

    List<DownloadInfo> listInfosByTag(String tag);

    List<DownloadInfo> listInfosByMime(String mime);

    List<DownloadInfo> listInfosByUrl(String url);

    List<DownloadInfo> listInfosByName(String name);

    boolean hasTasks();

    boolean isEmpty();

    boolean isCompleted(int id);

    boolean existsInfo(int id);
}
