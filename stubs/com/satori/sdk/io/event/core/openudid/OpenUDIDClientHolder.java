/*
 * Stand-in for the event-io SDK's OpenUDID holder: the same id as the OpenUDID client's.
 */
package com.satori.sdk.io.event.core.openudid;

import android.content.Context;

import com.satori.sdk.io.event.openudid.OpenUDIDClient;

public class OpenUDIDClientHolder {

    public static String getOpenUDID(Context context) {
        return OpenUDIDClient.getOpenUDID(context);
    }
}
