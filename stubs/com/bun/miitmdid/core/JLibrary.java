/*
 * Stand-in for the MSA device-id SDK's JLibrary: keeps the context it is started with.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static Context context;

    public static void InitEntry(Context ctx) {
        context = ctx;
    }
}
