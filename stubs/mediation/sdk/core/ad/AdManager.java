/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.ad;

import android.content.Context;

import mediation.sdk.core.ad.model.AdnConfig;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static final Settings SETTINGS = new Settings();

    public static class Settings {
        public String appAbTest;
        public final Map<String, AdnConfig> adnConfigs = new HashMap<>();

        public AdnConfig getAdnConfig(String adnName) {
            return adnConfigs.get(adnName);
        }
    }

    /** Nothing starts the mediation SDK here, so it has no context. */
    public static Context getContext() {
        return null;
    }

    public static Settings getSettings() {
        return SETTINGS;
    }
}
