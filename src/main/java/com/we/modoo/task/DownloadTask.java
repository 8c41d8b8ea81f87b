/*
 * Bundles everything a download carries: its DownloadInfo, single callback objects, a list of
 * completion handlers, and listeners kept per ListenerType. Listeners come in two shapes: one per
 * type in singleListeners, and keyed collections in three SparseArrays that getListeners picks by
 * type. replaceListeners then overwrites a chosen array with another's entries, keys included.
 */
package com.we.modoo.task;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.we.modoo.aidl.ClickHandler;
import com.we.modoo.aidl.DownloadEventListener;
import com.we.modoo.aidl.DownloadCompleteHandler;
import com.we.modoo.aidl.DownloadOptions;
import com.we.modoo.aidl.ErrorListener;
import com.we.modoo.aidl.JsonEntity;
import com.we.modoo.aidl.Marker;
import com.we.modoo.aidl.ProgressProvider;
import com.we.modoo.aidl.Tag;
import com.we.modoo.aidl.UriProvider;
import com.we.modoo.constants.ListenerType;
import com.we.modoo.download.ChunkStrategy;
import com.we.modoo.download.SegmentCalculator;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A download task: its info, its callbacks and its listeners by type.
 */
public class DownloadTask {
    public DownloadInfo downloadInfo;
    public ChunkStrategy chunkStrategy;
    public Tag interceptor;
    public UriProvider uriProvider;
    public ProgressProvider progressProvider;
    public ClickHandler clickHandler;
    public SegmentCalculator segmentCalculator;
    public JsonEntity jsonEntity;
    public Marker marker;
    public ErrorListener errorListener;
    public DownloadOptions downloadOptions;
    /**
     * Final and created with the object, so it is never null and can only be changed in place.
     */
    public final List<DownloadCompleteHandler> completeHandlers = new ArrayList<>();
    public final Map<ListenerType, DownloadEventListener> singleListeners = new EnumMap<>(ListenerType.class);
    public final SparseArray<DownloadEventListener> mainListeners = new SparseArray<>();
    public final SparseArray<DownloadEventListener> subListeners = new SparseArray<>();
    public final SparseArray<DownloadEventListener> notificationListeners = new SparseArray<>();

    /** The listener array kept for the type. */
    public SparseArray<DownloadEventListener> getListeners(ListenerType type) {
        // Only SUB and NOTIFICATION have their own arrays; every other type falls to
        // mainListeners, and a null type throws NullPointerException from the switch.
        switch (type) {
            case SUB:
                return subListeners;
            case NOTIFICATION:
                return notificationListeners;
            default:
                return mainListeners;
        }
    }

    /** Makes target hold exactly the entries of source. */
    public void replaceListeners(SparseArray<DownloadEventListener> target, SparseArray<DownloadEventListener> source) {
        // Clearing first drops keys that source lacks: source {3: a, 7: b} leaves target as
        // exactly {3: a, 7: b}, whatever it held before.
        target.clear();
        for (int i = 0; i < source.size(); i++) {
            target.put(source.keyAt(i), source.valueAt(i));
        }
    }
}
