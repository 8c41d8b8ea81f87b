/*
 * Partial ListCallback whose isEnabled reports a public flag that starts false.
 */
package com.we.modoo.aidl;

public abstract class BaseListCallback implements ListCallback {
  public boolean enabled = false;
  
  @Override
  public boolean isEnabled() {
    return this.enabled;
  }
}
