/*
 * Background job that sends one track and falls back to the disk cache. When the network is down,
 * or the send reports failure, it queues a CacheWriteTask on the cache's executor so
 * ResendCachedTask can retry later. Empty tracks are never cached.
 */
package com.we.modoo.track;

import android.text.TextUtils;

import com.we.modoo.util.DeviceInfo;

public class SendTrackTask implements Runnable {
  public final String track;
  public final boolean isDomain;
  public final TrackSender sender;

  public SendTrackTask(TrackSender sender, boolean isDomain, String track) {
    this.sender = sender;
    this.isDomain = isDomain;
    this.track = track;
  }

  @Override
  public void run() {
    try {
      if (DeviceInfo.isNetworkAvailable(sender.context)) {
        TrackSender.sendTrack(sender, track, isDomain, new TrackSender.SendCallback() {
          @Override
          public void onResult(boolean success) {
            if (!success) {
              // Keep the failed track on disk for a later resend
              TrackCache cache = TrackCache.getInstance();
              if (!TextUtils.isEmpty(track)) {
                cache.executor.execute(new CacheWriteTask(cache, track, isDomain));
              }
            }
          }
        });
      } else {
        // With no network, no send is attempted. The track goes straight to the cache with its
        // domain flag encoded in the file name, so a later resend builds the same URL.
        TrackCache cache = TrackCache.getInstance();
        if (!TextUtils.isEmpty(track)) {
          cache.executor.execute(new CacheWriteTask(cache, track, isDomain));
        }
      }
    } catch (Exception | Error e) {
      e.printStackTrace();
    }
  }
}
