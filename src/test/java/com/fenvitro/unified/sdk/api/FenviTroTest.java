/*
 * Checks that consent starts each third-party SDK with its configured key, and that the ad_info
 * answer can keep or revoke the stored consent. The test runs twice in one process: first as a new
 * user, then after storing a privacy update time that does not match the server's.
 */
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
    public void consentStartsEachSdkFromConfigAndAdInfoMayRevokeIt() throws Exception {
        // a new process and a new user
        FenviTro.initialized = false;
        GameAppActivity activity = StartHelper.start();
        assertFalse(FenviTro.isUserAgreePolicy(activity));
        LocalServer server = LocalServer.start();
        // Counting requests before consent lets the check below look only at requests made after
        // it.
        int before = server.requests.size();
        StartHelper.answerPrivacy(true);

        SharedPreferences prefs = activity.getSharedPreferences("fenviTro_pref", 0);
        assertTrue(prefs.getLong("key_first_launch_time", 0) > 0);
        // The stored update time equals the one in the server's answer, as the revocation step
        // below shows.
        assertEquals(1672531200000L, prefs.getLong("key_privacy_update_time", 0));
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.appKey);
        assertEquals("YOUR_RANGERS_APP_ID", AppLogClient.config.appId);
        assertTrue(TorneRelAds.getDefault().isInited());
        assertEquals("YOUR_MODOO_APP_ID", TorneRelAds.getDefault().getAppId());
        assertEquals("YOUR_UDESK_DOMAIN", UdeskSDKManager.getInstance().domain);

        // PrivacyCheckTask asks on its own thread, and answerPrivacy settles once its answer is
        // handled: the same update time keeps the consent
        assertTrue(server.requests.subList(before, server.requests.size()).contains("GET /api/product/app/ad_info"));
        assertTrue(FenviTro.isUserAgreePolicy(activity));

        // another stored update time: the answer revokes the consent and stores its own time
        prefs.edit().putLong("key_privacy_update_time", 1L).commit();
        FenviTro.initialized = false;
        StartHelper.start();
        assertFalse(FenviTro.isUserAgreePolicy(activity));
        assertEquals(1672531200000L, prefs.getLong("key_privacy_update_time", 0));
    }
}
