/*
 * Tests DeviceInfo's retention reports, which depend on a first-launch time kept in the
 * "fenviTro_pref" preferences and land in MobclickAgent.EVENTS. firstLaunchAgo writes now minus
 * the given span with commit, so the value is stored before the next call reads it.
 */
package com.we.modoo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenvitro.unified.sdk.api.Day1Retention;
import com.fenvitro.unified.sdk.helper.HourWindowChecker;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private static final long HOUR = 3600_000L;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MobclickAgent.EVENTS.clear();
    }

    private void firstLaunchAgo(long ms) {
        context.getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE).edit()
                .putLong("key_first_launch_time", System.currentTimeMillis() - ms).commit();
    }

    @Test
    public void retentionWindowsReportOnceWhenMet() {
        // no first launch stored: nothing is due
        DeviceInfo.addDay1Retention(context, new Day1Retention(Day1Retention.Type.Hour, 6, 48));
        assertTrue(MobclickAgent.EVENTS.isEmpty());

        firstLaunchAgo(24 * HOUR);
        // Two passes, so the expected list also shows each report goes out once: of the four rules
        // only the Hour rule with 6 and the NatureDay rule report at 24 hours, while the Hour rule
        // with 30 and the "week" type report nothing.
        for (int i = 0; i < 2; i++) {
            DeviceInfo.addDay1Retention(context, new Day1Retention(Day1Retention.Type.Hour, 6, 48));
            DeviceInfo.addDay1Retention(context, new Day1Retention(Day1Retention.Type.NatureDay, 1, 1));
            DeviceInfo.addDay1Retention(context, new Day1Retention(Day1Retention.Type.Hour, 30, 48));
            DeviceInfo.addDay1Retention(context, new Day1Retention("week", 1, 1));
        }
        assertEquals(Arrays.asList("day1_retention_6h", "day1_retention_1d"), MobclickAgent.EVENTS);
    }

    @Test
    public void wRetentionIsScheduledOnceInsideItsWindow() {
        firstLaunchAgo(5 * HOUR);
        assertFalse(DeviceInfo.needReportWRetention(context, new HourWindowChecker(6)));

        firstLaunchAgo(25 * HOUR);
        assertTrue(DeviceInfo.needReportWRetention(context, new HourWindowChecker(24)));
        // After scheduling, the same check gives false; the event itself is posted to the main
        // looper and only appears after the idle below.
        DeviceInfo.scheduleWRetentionReport(context, 1, 24);
        assertFalse(DeviceInfo.needReportWRetention(context, new HourWindowChecker(24)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("w_retention_24h"), MobclickAgent.EVENTS);
    }
}
