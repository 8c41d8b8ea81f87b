/*
 * Robolectric tests of the app's start through StartHelper: one checks that two splash images
 * show, that the scripts set isStartAnimOver false and later true, and that the hideSplash bridge
 * call hides both images; the other checks the version name after start.
 */
package com.alnelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnelix.app.manager.InteractionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameAppActivityTest {

    /**
     * Collects only direct ImageView children of the content root, so nested images are not
     * counted.
     */
    private static List<ImageView> splashViews(GameAppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ImageView) {
                views.add((ImageView) child);
            }
        }
        return views;
    }

    @Test
    public void startShowsSplashUntilTimerAndHidesOnRequest() throws Exception {
        GameAppActivity activity = StartHelper.start();
        List<ImageView> views = splashViews(activity);
        assertEquals(2, views.size());
        assertTrue(StartHelper.visible(views.get(0)) && StartHelper.visible(views.get(1)));
        List<String> scripts = StartHelper.scripts();
        int shown = scripts.indexOf("window.isStartAnimOver=false");
        // indexOf finds the first occurrence of each, so the first true must come after the first
        // false.
        assertTrue(shown >= 0 && scripts.indexOf("window.isStartAnimOver=true") > shown);

        // Goes through reflection on InteractionManager and settles before returning, so
        // visibility is read after the hide has run.
        StartHelper.call("hideSplash");
        assertFalse(StartHelper.visible(views.get(0)) || StartHelper.visible(views.get(1)));
    }

    @Test
    public void versionNameComesFromManifest() throws Exception {
        StartHelper.start();
        assertEquals("1.0.0", InteractionManager.getAppVersionName());
    }
}
