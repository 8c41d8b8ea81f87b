/*
 * Tests the policy page activity. It covers fetching a policy from the local server, saving it
 * with its ETag, reusing the saved copy on a 304, and falling back to a bundled offline page.
 * open() starts the activity for a policy tag, and loaded() pumps the main looper until the web
 * view has loaded a URL. Tag 1 is checked as the privacy policy and tag 0 as the user agreement;
 * tag 3 is opened with no network.
 */
package com.draralia.privacy.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.we.modoo.privacy.PolicyStore;
import com.we.modoo.privacy.PolicyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebActivity open(int tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("tag", tag);
        // setup() runs the activity's lifecycle up to resume before returning it.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** Waits for the background fetch to load a page. */
    private static String loaded(WebActivity activity) throws InterruptedException {
        // Up to 200 tries with 50 ms sleeps, about ten seconds, before giving up with null.
        for (int i = 0; i < 200; i++) {
            // The fetch runs off the main thread, so idling the main looper lets its posted load
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(activity.webView).getLastLoadedUrl();
            if (url != null) {
                return url;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void policyPageIsFetchedSavedAndShown() throws Exception {
        LocalServer.start();
        WebActivity activity = open(1);
        String local = PolicyType.PRIVACY_POLICY.getLocalPath(activity);
        assertEquals("file://" + local, loaded(activity));
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        PolicyStore store = PolicyStore.getInstance(activity);
        assertTrue(store.readText(new File(local)).contains("<h1>"));
        // A second file, at the type's filePath under the store root, holds a value that starts
        // with a quote, as HTTP ETags do.
        assertTrue(store.readText(new File(PolicyType.PRIVACY_POLICY.filePath(store.rootDir))).startsWith("\""));
    }

    @Test
    public void matchingEtagIsAnswered304AndTheLocalCopyShown() throws Exception {
        LocalServer.start();
        loaded(open(0));
        PolicyStore store = PolicyStore.getInstance(RuntimeEnvironment.getApplication());
        File local = new File(PolicyType.USER_AGREEMENT.getLocalPath(store.context));
        // Overwriting the saved page after the first fetch reveals whether the second fetch
        // replaces it.
        store.writeFile(local, "local copy");
        WebActivity again = open(0);
        assertEquals("file://" + local, loaded(again));
        // a 200 would have written the page over the local copy
        assertEquals("local copy", store.readText(local));
    }

    @Test
    public void offlineShowsTheFallback() throws Exception {
        // the server gives no answer
        LocalServer.start();
        LocalServer.stopAnswering();
        // A fetch that gets no answer ends on the bundled raw resource page.
        assertEquals("file:///android_res/raw/policy_offline.html", loaded(open(1)));
        // The server answers again before the no-network case.
        LocalServer.start();

        // no network at all
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        WebActivity activity = open(3);
        // Checked right after open(), without loaded(): with no active network the fallback is
        // already loaded.
        assertEquals("file:///android_res/raw/policy_offline.html", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
