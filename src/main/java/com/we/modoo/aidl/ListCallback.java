/*
 * Contract for receiving a list of strings, plus a check for whether the receiver is enabled.
 */
package com.we.modoo.aidl;

import java.util.List;

public interface ListCallback {
  void accept(List<String> list);
  
  boolean isEnabled();
}
