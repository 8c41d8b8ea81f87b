/*
 * Filename filter that accepts only names beginning with "event_"; the cache argument is ignored.
 */
package com.we.modoo.track;

import java.io.File;
import java.io.FilenameFilter;

public class EventFileFilter implements FilenameFilter {
  public EventFileFilter(TrackCache cache) {}

  @Override
  public boolean accept(File dir, String name) {
    return name.startsWith("event_");
  }
}
