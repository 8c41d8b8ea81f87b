package com.fenvitro.unified.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.alnelix.app.GameAppActivity;
import com.alnelix.app.StartHelper;
import com.tornerel.ads.core.api.TorneRelAds;
import com.umeng.commonsdk.UMConfigure;
import com.we.modoo.applog.AppLogClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.udesk.UdeskSDKManager;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class FenviTroTest {

    @Test
    public void consentStartsEachSdkFromConfigAndAsksForAdInfo() throws Exception {
        // a new process and a new user
        FenviTro.initialized = false;
        GameAppActivity activity = StartHelper.start();
        assertFalse(FenviTro.isUserAgreePolicy(activity));
        StartHelper.answerPrivacy(true);

        SharedPreferences prefs = activity.getSharedPreferences("fenviTro_pref", 0);
        assertTrue(FenviTro.isUserAgreePolicy(activity));
        assertTrue(prefs.getLong("key_first_launch_time", 0) > 0);
        assertEquals(1672531200000L, prefs.getLong("key_privacy_update_time", 0));
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.appKey);
        assertEquals("YOUR_RANGERS_APP_ID", AppLogClient.config.appId);
        assertTrue(TorneRelAds.getDefault().isInited());
        assertEquals("YOUR_MODOO_APP_ID", TorneRelAds.getDefault().getAppId());
        assertEquals("YOUR_UDESK_DOMAIN", UdeskSDKManager.getInstance().domain);

        // PrivacyCheckTask asks on its own thread; the same update time keeps the consent
        LocalServer server = LocalServer.start();
        for (int i = 0; i < 100 && !server.requests.contains("GET /api/product/app/ad_info"); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.requests.contains("GET /api/product/app/ad_info"));
        Thread.sleep(200);
        assertTrue(FenviTro.isUserAgreePolicy(activity));
    }
}
