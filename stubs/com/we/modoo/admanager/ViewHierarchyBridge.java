/*
 * Stand-in for the ad SDK's bridge to the native ad views: calls a named one-string method on a
 * view.
 */
package com.we.modoo.admanager;

import android.util.Log;

public class ViewHierarchyBridge {
    private static final String TAG = "ViewHierarchyBridge";

    public static final ViewHierarchyBridge INSTANCE = new ViewHierarchyBridge();

    public void invokeMethod(Object target, String method, String arg) {
        try {
            target.getClass().getMethod(method, String.class).invoke(target, arg);
        } catch (Exception e) {
            Log.d(TAG, "invokeMethod " + method + " failed: " + e);
        }
    }
}
