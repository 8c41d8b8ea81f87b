/*
 * Covers EmbedSDK start-up and its reporting calls, with EventReporter.EVENTS and
 * MobclickAgent.EVENTS as the records. setUp clears the static init flags, the singleton and
 * ForegroundChecker's state, since these statics outlive a single test. setForeground fakes the
 * process list through Robolectric's ActivityManager shadow, and names reduces each record to its
 * event name.
 */
package we.studio.embed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.alnelix.app.GameAppActivity;
import com.alnelix.app.StartHelper;
import com.fenvitro.unified.sdk.api.FenviTro;
import com.umeng.analytics.MobclickAgent;
import com.we.modoo.ads2.EmbedConfig;
import com.we.modoo.ads2.ForegroundChecker;
import com.we.modoo.applog.EventReporter;
import com.we.modoo.util.EmbedUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmbedSDKTest {
    private Application app;

    @Before
    public void setUp() {
        // a new process: nothing started yet
        FenviTro.initialized = false;
        EmbedSDK.initialized = false;
        EmbedSDK.instance = null;
        ForegroundChecker.INSTANCE.wasForeground = false;
        app = RuntimeEnvironment.getApplication();
        EmbedConfig.appsFlyerEnabled = false;
        EventReporter.EVENTS.clear();
        MobclickAgent.EVENTS.clear();
    }

    @After
    public void tearDown() {
        EmbedConfig.appsFlyerEnabled = true;
        EmbedConfig.umengEnabled = false;
    }

    /**
     * Keeps the text before the first space, e.g. "w_app_start {}" gives "w_app_start".
     */
    private static List<String> names(List<String> events) {
        List<String> names = new ArrayList<>();
        for (String event : events) {
            names.add(event.split(" ")[0]);
        }
        return names;
    }

    private void setForeground(boolean foreground) {
        // One process entry under the app's own package, with importance FOREGROUND or CACHED, is
        // the only process the shadow then reports.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void startReportsInstallAndReturnAfterAMinute() throws Exception {
        StartHelper.start();
        StartHelper.answerPrivacy(true);
        assertTrue(names(EventReporter.EVENTS).containsAll(List.of("w_first_install", "w_app_start")));

        // leave and come back at once: no new start
        ActivityController<GameAppActivity> controller = StartHelper.controller;
        // The state is set before each lifecycle step so code running during pause/stop or
        // restart/resume sees the matching foreground state.
        setForeground(false);
        controller.pause().stop();
        setForeground(true);
        controller.restart().resume();
        assertEquals(1, Collections.frequency(names(EventReporter.EVENTS), "w_app_start"));
        // leave, and come back a minute later
        setForeground(false);
        controller.pause().stop();
        // Backdates the stored start stamp by 61 s, just over a minute, so this return counts as a
        // new start and w_app_start reaches 2.
        EmbedUtils.put("app_start_timestamp", System.currentTimeMillis() - 61 * 1000L);
        setForeground(true);
        controller.restart().resume();
        assertEquals(2, Collections.frequency(names(EventReporter.EVENTS), "w_app_start"));
    }

    @Test
    public void apiCallsCarryPropertiesToEnabledClients() throws Exception {
        EmbedSDK.getInstance().init(app);
        // Cleared after init so index 0 below is the purchase event, not one from start-up.
        EventReporter.EVENTS.clear();
        // Set before the report; the test expects it merged into the event's params as "channel".
        EmbedSDK.setEventProperty(app, "channel", "store_a");
        EmbedSDK.getInstance().enableUmeng(true);
        // Expected in the params: "gem_pack" as item_id and "CNY" as target; "google" is not
        // checked.
        EmbedSDK.reportPurchaseSuccess(app, "gem_pack", "google", "CNY");

        String event = EventReporter.EVENTS.get(0);
        assertEquals("w_purchase_success", event.split(" ")[0]);
        // Params are the JSON that follows the first space of the record.
        JSONObject params = new JSONObject(event.substring(event.indexOf(' ') + 1));
        assertEquals("gem_pack", params.getString("item_id"));
        assertEquals("CNY", params.getString("target"));
        assertEquals("store_a", params.getString("channel"));
        // With enableUmeng(true) the same event also reaches MobclickAgent.EVENTS; tearDown
        // switches this off again.
        assertEquals(List.of("w_purchase_success"), names(MobclickAgent.EVENTS));
    }
}
