/*
 * Gives the advertising id without blocking: the first getGaid call starts one background lookup
 * through AdUtils, and each call returns the shared volatile value as it stands, "" until that
 * lookup succeeds.
 */
package com.we.modoo.gaid;

import android.content.Context;
import android.util.Log;

import com.we.modoo.util.AdUtils;

/**
 * The Google advertising id: looked up once in the background, "" until it is known.
 */
public class GaidProvider {
    private static final String TAG = "GaidProvider";

    private static volatile String gaid = "";
    private static boolean started;

    public static String getGaid(Context context) {
        synchronized (GaidProvider.class) {
            // Checked under the class lock, so racing first calls start only one lookup; a failed
            // lookup is never retried, so the id stays "" for the process.
            if (!started) {
                started = true;
                final Context appContext = context.getApplicationContext();
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            gaid = AdUtils.getAdvertisingIdInfo(appContext).id;
                        } catch (Exception e) {
                            Log.d(TAG, "no advertising id: " + e);
                        }
                    }
                }, TAG);
                thread.setDaemon(true);
                thread.start();
            }
        }
        return gaid;
    }
}
