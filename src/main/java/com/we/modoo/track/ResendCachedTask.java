/*
 * Background job that runs only when the network is available. It reads every cached track file
 * and re-sends each through TrackSender, deleting a file once its send succeeds. Entries with
 * empty content are removed without being sent, and a failed send leaves the file in place for a
 * later run.
 */
package com.we.modoo.track;

import android.text.TextUtils;

import com.we.modoo.util.DeviceInfo;

import java.util.List;

public class ResendCachedTask implements Runnable {
  public final TrackSender sender;

  public ResendCachedTask(TrackSender sender) {
    this.sender = sender;
  }

  @Override
  public void run() {
    try {
      if (DeviceInfo.isNetworkAvailable(sender.context)) {
        List<TrackCache.CachedTrack> cachedTracks = TrackCache.getInstance().listCachedTracks();
        for (final TrackCache.CachedTrack cachedTrack : cachedTracks) {
          if (TextUtils.isEmpty(cachedTrack.content)) {
            TrackCache.getInstance().removeCache(cachedTrack);
            continue;
          }
          // Deletion happens in the callback, so it may occur after this loop has finished.
          // removeCache synchronizes on the cache instance.
          TrackSender.sendTrack(sender, cachedTrack.content, cachedTrack.domainTrack, new TrackSender.SendCallback() {
            @Override
            public void onResult(boolean success) {
              if (success) {
                TrackCache.getInstance().removeCache(cachedTrack);
              }
            }
          });
        }
      }
    } catch (Exception | Error e) {
      e.printStackTrace();
    }
  }
}
