/*
 * Mutable container for one ad-unit event. EventReporter.reportAdUnitEvent reads it through the
 * holder's state.
 */
package com.we.modoo.track;

import com.tornerel.ads.core.api.listener.AdError;
import com.we.modoo.config.AdUnitConfig;
import com.we.modoo.config.LineItemConfig;

public class EventHolder {
  public EventState state;

  public EventHolder(EventState state) {
    this.state = state;
  }

  public static EventState create() {
    return new EventState();
  }

  public static class EventState {
    public LineItemConfig lineItem;
    public AdUnitConfig adConfig;
    public AdError error;
    public int eventId;
    /**
     * -1 means unset; the reporter then derives res from error, or falls back to 1.
     */
    public int result = -1;
    public long duration;
    public int fdadc;
    public int adId;
  }
}
