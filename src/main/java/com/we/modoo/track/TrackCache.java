/*
 * Process-wide store of unsent track strings, kept as files under adsdk_track_cache in the app's
 * files directory. CacheWriteTask creates one file per track, and readers list the files, rebuild
 * CachedTrack entries and delete each one after a successful resend. File listing and removal lock
 * the instance, and a cached thread pool runs the write jobs.
 */
package com.we.modoo.track;

import android.content.Context;
import android.text.TextUtils;

import com.tornerel.ads.core.api.TorneRelAds;
import com.we.modoo.util.DeviceInfo;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TrackCache {
    public Context context;
    public File cacheDir;
    public ExecutorService executor;
    /**
     * Seeded at construction with the number of files named "event_..."; removeCache decrements it
     * only for entries whose cached flag is false.
     */
    public AtomicInteger pendingCount;
    public static TrackCache instance;

    /**
     * Requires the SDK's default instance to have a context, and creates the cache directory if it
     * is absent.
     */
    public TrackCache() {
        this.context = TorneRelAds.getDefault().getContext().getApplicationContext();
        this.cacheDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + "adsdk_track_cache");
        if (!this.cacheDir.exists())
            this.cacheDir.mkdirs();
        this.executor = Executors.newCachedThreadPool();

        int count = 0;
        File[] files = this.cacheDir.listFiles(new EventFileFilter(this));
        if (files != null) {
            count = files.length;
        }

        this.pendingCount = new AtomicInteger(count);
    }

    /**
     * Lazily creates the single instance with double-checked locking on the class.
     */
    public static TrackCache getInstance() {
        if (instance == null) {
            synchronized (TrackCache.class) {
                if (instance == null) {
                    instance = new TrackCache();
                }
            }
        }
        return instance;
    }

    /**
     * The cache argument is ignored and content must be non-null. Example: a non-domain track
     * whose hashCode is 42, written at time 1000, becomes "track_42_1000". listCachedTracks later
     * restores the domain flag from this prefix.
     */
    public static String buildFileName(TrackCache cache, String content, boolean isDomain) {
        String prefix = isDomain ? "domain_track_" : "track_";
        return prefix + String.valueOf(content.hashCode()) + "_" + System.currentTimeMillis();
    }

    /**
     * Deletes the entry's file only if it still exists, so removing an already deleted entry does
     * nothing. Failures are only printed.
     */
    public synchronized void removeCache(CachedTrack cache) {
        try {
            File file = new File(cacheDir, cache.fileName);
            if (!file.exists())
                return;

            file.delete();
            if (!cache.cached) {
                pendingCount.decrementAndGet();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one CachedTrack per file named track_ or domain_track_ that has non-empty content.
     * Each is marked as cached and gets domainTrack from its prefix. Empty files are skipped and
     * stay on disk.
     */
    public synchronized List<CachedTrack> listCachedTracks() {
        File[] cacheFiles = cacheDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith("track_") || name.startsWith("domain_track_");
            }
        });

        ArrayList<CachedTrack> result = new ArrayList<>();
        for (File file : cacheFiles) {
            String content = DeviceInfo.readFile(file);
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            CachedTrack track = new CachedTrack();
            track.fileName = file.getName();
            track.content = content;
            track.cached = true;
            track.domainTrack = track.fileName.startsWith("domain_track_");
            result.add(track);
        }
        return result;
    }

    /**
     * In-memory view of one cache file; fileName is the key used to delete it.
     */
    public static class CachedTrack {
        public String fileName;
        public String content;
        public boolean cached;
        public boolean domainTrack;
    }
}
