/*
 * Abstract base that makes subclasses consume a JSONObject and expose a name and an int array.
 */
package com.we.modoo.aidl;

import org.json.JSONObject;

public abstract class JsonEntity {
  public abstract void applyJson(JSONObject jsonObject);
  
  public abstract String getName();
  
  public abstract int[] getRanges();
}
