/*
 * Adapts an HTTP response listener to a SendCallback, reporting true on any success and false on
 * any failure, regardless of response body or code.
 */
package com.we.modoo.track;

import com.we.modoo.network.ResponseListener;

public class TrackCallback implements ResponseListener {
  public final TrackSender.SendCallback callback;
  public final TrackSender sender;

  public TrackCallback(TrackSender sender, TrackSender.SendCallback callback) {
    this.sender = sender;
    this.callback = callback;
  }

  @Override
  public void onSuccess(String response) {
    callback.onResult(true);
  }

  @Override
  public void onFailure(int code) {
    callback.onResult(false);
  }
}
