/*
 * Stand-in for the TorneRel ad SDK's mixed full-screen ad activity, with the holder whose close
 * listener a splash line item calls.
 */
package com.tornerel.ads.core.api.ad.mixfull;

import android.app.Activity;

public class MixFullAdActivity extends Activity {
    public static class MixFullAdHolder {
        public SplashCloseListener splashCloseListener;
    }

    public interface SplashCloseListener {
        void onClose();
    }
}
