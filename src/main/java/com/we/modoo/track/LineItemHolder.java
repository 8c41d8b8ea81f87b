/*
 * Mutable container for one line-item event. EventReporter.reportLineItemEvent reads it through
 * the holder's state.
 */
package com.we.modoo.track;

import com.tornerel.ads.core.api.listener.AdError;
import com.we.modoo.config.LineItemConfig;

public class LineItemHolder {
  public LineItemState state;

  public LineItemHolder(LineItemState state) {
    this.state = state;
  }

  public static LineItemState create() {
    return new LineItemState();
  }

  public static class LineItemState {
    public LineItemConfig lineItem;
    public String request;
    public String adRequest;
    public AdError error;
    public int eventId;
    /**
     * -1 means unset, so the reporter derives res from error or defaults to 1.
     */
    public int result = -1;
    public long duration;
    public int firstDisplayAdCount;
    /**
     * Zero-based index. -1 leaves fdadi out of props; any other value is reported one-based.
     */
    public int fdadi = -1;
    public String sc;
    public int networkEventId;
  }
}
