/*
 * Stand-in for the TorneRel ad SDK's load mode of an ad unit: waterfall, shuffle or auto load,
 * the parallel count and the cache-first flag, read from the config's "mediation" object.
 */
package com.tornerel.ads.core.api.model;

import com.tornerel.ads.core.api.ad.AutoLoadConfig;

import org.json.JSONObject;

public class LoadMode {
    public enum Mode {
        WATERFALL, SHUFFLE, AUTO_LOAD
    }

    private Mode mMode = Mode.WATERFALL;
    private int mParallelCount = 1;
    private boolean mUseWaterfallCacheAdFirst;
    private AutoLoadConfig mAutoLoadConfig;

    public static LoadMode fromJson(JSONObject json) {
        LoadMode loadMode = new LoadMode();
        if (json != null) {
            int mode = json.optInt("mode");
            loadMode.mMode = mode >= 0 && mode < Mode.values().length ? Mode.values()[mode] : Mode.WATERFALL;
            loadMode.mParallelCount = json.optInt("parallel_count", 1);
        }
        return loadMode;
    }

    public Mode getMode() {
        return mMode;
    }

    public int getParallelCount() {
        return mParallelCount;
    }

    public AutoLoadConfig getAutoLoadConfig() {
        return mAutoLoadConfig;
    }

    public void setAutoLoadConfig(AutoLoadConfig config) {
        mAutoLoadConfig = config;
    }

    public boolean isUseWaterfallCacheAdFirst() {
        return mUseWaterfallCacheAdFirst;
    }

    public void setUseWaterfallCacheAdFirst(boolean use) {
        mUseWaterfallCacheAdFirst = use;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LoadMode)) {
            return false;
        }
        LoadMode other = (LoadMode) obj;
        return mMode == other.mMode && mParallelCount == other.mParallelCount
                && mUseWaterfallCacheAdFirst == other.mUseWaterfallCacheAdFirst;
    }

    @Override
    public int hashCode() {
        return mMode.hashCode() * 31 + mParallelCount;
    }

    @Override
    public String toString() {
        return "mode: " + mMode + ", parallelCount: " + mParallelCount + ", cacheFirst: " + mUseWaterfallCacheAdFirst;
    }
}
