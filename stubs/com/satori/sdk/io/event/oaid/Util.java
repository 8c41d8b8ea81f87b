/*
 * Stand-in for the event-io SDK's OAID helper (the SDK can't be had).
 */
package com.satori.sdk.io.event.oaid;

import android.content.Context;

public class Util {

    /** The OAID is read through the MSA SDK (com.bun.miitmdid), so it needs that on the class path. */
    public static boolean canReadOAID(Context context) {
        try {
            Class.forName("com.bun.miitmdid.core.JLibrary");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
