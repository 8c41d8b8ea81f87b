/*
 * Checks that, after consent, the start stores the rewards SDK's config, API, strategy and event
 * URLs, each equal to the local server address given by the modoo.server system property.
 */
package com.alnelix.app.manager;

import static org.junit.Assert.assertEquals;

import com.alnelix.app.StartHelper;
import com.we.modoo.storage.SpStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rewards SDK start from the program's start, against the local rewards host. */
@RunWith(RobolectricTestRunner.class)
public class ROXManagerTest {

    @Test
    public void startInitsTheSdkAndStoresTheConfigUrls() throws Exception {
        StartHelper.start();
        StartHelper.answerPrivacy(true);
        String server = System.getProperty("modoo.server");
        // Each key is read from the rich_ox_config_path store under the rich_ox_config_ prefix.
        for (String key : new String[]{"config_url", "api_url", "strategy_url", "event_url"}) {
            assertEquals(server, SpStorage.getInstance().getString(RuntimeEnvironment.getApplication(),
                    "rich_ox_config_path", "rich_ox_config_" + key));
        }
    }
}
