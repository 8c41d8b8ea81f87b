/*
 * Opens the debug page after a consented start. It checks that the page lists a section for each
 * SDK, shows a SHA1 of the signing certificate, and that a Check action reports the ad SDK's init
 * state. The adapter is filled in the background, so the test polls the main looper until it is
 * set. It then walks the items to collect the titles, the SHA1 row and the position of the Check
 * row.
 */
package com.fenvitro.unified.sdk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;

import com.alnelix.app.StartHelper;
import com.fenvitro.unified.sdk.api.FenviTro;
import com.fenvitro.unified.sdk.debug.model.DebugItem;
import com.fenvitro.unified.sdk.debug.model.InfoItem;
import com.fenvitro.unified.sdk.debug.model.TitleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void debugPageListsEverySdkAndChecksMediation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the APK's signing certificate
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820122")};
        StartHelper.start();
        StartHelper.answerPrivacy(true);

        FenviTro.showDebugPage(app);
        // showDebugPage only starts an intent; the test builds the activity from that intent
        // itself.
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Up to 100 waits of 50 ms for the adapter to be set.
        for (int i = 0; i < 100 && activity.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> titles = new ArrayList<>();
        InfoItem sha1 = null;
        int check = -1;
        for (DebugItem item : activity.adapter.items) {
            if (item instanceof TitleItem) {
                titles.add(((TitleItem) item).title);
            } else if ("Apk KeyStore SHA1".equals(((InfoItem) item).title)) {
                sha1 = (InfoItem) item;
            } else if ("Check".equals(((InfoItem) item).action)) {
                check = activity.adapter.items.indexOf(item);
            }
        }
        assertEquals(Arrays.asList("FenviTro", "Umeng", "AppsFlyer", "RangersAppLog", "GameAntiAddiction",
                "WeChat", "Udesk", "TorneRel"), titles);
        // A SHA1 digest is 20 bytes, shown as 20 upper-case hex pairs joined by colons.
        assertTrue(sha1.info.matches("([0-9A-F]{2}:){19}[0-9A-F]{2}"));

        // Scrolling binds the row so that a view holder exists for it.
        activity.recyclerView.scrollToPosition(check);
        shadowOf(Looper.getMainLooper()).idle();
        InfoAdapter.InfoViewHolder holder =
                (InfoAdapter.InfoViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(check);
        holder.actionButton.performClick();
        // Clicking Check replaces the row text with the ad SDK's init state and its app id.
        assertEquals("Inited, AppId: YOUR_MODOO_APP_ID", holder.infoView.getText().toString());
    }
}
