/*
 * Adds one bulk call that fills SparseArrays of DownloadInfo and of chunk lists, with int keys,
 * using StoreSettings.
 */
package com.we.modoo.download;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;
import com.we.modoo.store.StoreSettings;

import java.util.List;

/** 从存储中恢复下载信息与分块记录 */
public interface DownloadStoreLoader extends DownloadStore {
    void restoreRecords(SparseArray<DownloadInfo> infos, SparseArray<List<b>> chunks, StoreSettings settings);
}
