/*
 * Background job that writes one track string to a new file in the cache directory. It locks on
 * the cache instance, so naming and writing the file never interleave with the cache's
 * synchronized removal or listing.
 */
package com.we.modoo.track;

import com.we.modoo.util.DeviceInfo;

public class CacheWriteTask implements Runnable {
  public final boolean domain;
  public final String track;
  public final TrackCache cache;

  public CacheWriteTask(TrackCache cache, String track, boolean domain) {
    this.cache = cache;
    this.track = track;
    this.domain = domain;
  }

  @Override
  public void run() {
    synchronized (cache) {
      try {
        String filename = TrackCache.buildFileName(cache, track, domain);
        DeviceInfo.writeFile(track, cache.cacheDir, filename, false);
      } catch (Exception | Error e) {
        e.printStackTrace();
      }
    }
  }
}
