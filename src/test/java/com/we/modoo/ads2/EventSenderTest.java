/*
 * Checks EventSender's filters using EventReporter.EVENTS as the record of what got through, each
 * entry being the name, a space and the params, with no params shown as {}. setUp points EmbedSDK
 * at the test context, turns appsFlyerEnabled off and clears the record. tearDown puts the shared
 * static switches and lists back so they do not carry into other tests.
 */
package com.we.modoo.ads2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.we.modoo.applog.EventReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import we.studio.embed.EmbedSDK;

@RunWith(RobolectricTestRunner.class)
public class EventSenderTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        EmbedSDK.appContext = context;
        EmbedConfig.appsFlyerEnabled = false;
        EventReporter.EVENTS.clear();
    }

    @After
    public void tearDown() {
        EmbedConfig.appsFlyerEnabled = true;
        EmbedConfig.blackListEnabled = false;
        EmbedConfig.whiteListEnabled = false;
        EmbedConfig.eventExpiredDate = 0;
        EventSender.blacklist = null;
        EventSender.whitelist = null;
    }

    @Test
    public void blackAndWhiteLists() {
        EventSender.blacklist = Collections.singletonList("w_drop");
        // The blacklist is not switched on yet, so this w_drop is the first entry recorded.
        EventSender.send(context, "w_drop", null);
        // the list counts only while it is switched on
        EmbedConfig.blackListEnabled = true;
        EventSender.send(context, "w_drop", null);
        EventSender.send(context, "w_keep", null);

        EmbedConfig.whiteListEnabled = true;
        EventSender.setWhitelist(Arrays.asList("w_white", "w_drop"));
        EventSender.send(context, "w_keep", null);
        EventSender.sendEvent(context, "w_white", null);
        // On both lists, yet dropped: with both switched on the blacklist wins, while w_keep above
        // is dropped for missing from the whitelist.
        EventSender.send(context, "w_drop", null);
        assertEquals(Arrays.asList("w_drop {}", "w_keep {}", "w_white {}"), EventReporter.EVENTS);
    }

    @Test
    public void eventsStopAfterExpiry() {
        long day = 24 * 3600 * 1000L;
        EmbedConfig.eventExpiredEnabled = true;
        // 86400, which the expectations below treat as one day: with a limit of 2, an install one
        // day old passes and one three days old is dropped.
        EmbedConfig.expiredTimeUnit = 24 * 3600;
        EmbedConfig.eventExpiredDate = 2;
        EmbedConfig.firstInstallTimestamp = System.currentTimeMillis() - day;
        EventSender.send(context, "w_day1", null);
        EmbedConfig.firstInstallTimestamp = System.currentTimeMillis() - 3 * day;
        EventSender.send(context, "w_day3", null);
        // 0 means no expiry
        EmbedConfig.eventExpiredDate = 0;
        EventSender.send(context, "w_none", null);
        assertEquals(Arrays.asList("w_day1 {}", "w_none {}"), EventReporter.EVENTS);
    }
}
