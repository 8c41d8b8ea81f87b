package com.alnelix.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alnelix.app.StartHelper;
import com.fenvitro.unified.sdk.api.FenviTro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {

    @Test
    public void consentAtFirstStartOnlyOnce() throws Exception {
        StartHelper.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // disagree: one toast and nothing else
        StartHelper.answerPrivacy(false);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("您需要阅读并同意后才可以使用本应用", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(StartHelper.scripts().contains("window.androidInitCompleted=true"));

        // agree: the start goes on and consent is kept
        StartHelper.answerPrivacy(true);
        assertFalse(dialog.isShowing());
        assertTrue(StartHelper.scripts().contains("window.androidInitCompleted=true"));
        assertTrue(FenviTro.isUserAgreePolicy(RuntimeEnvironment.getApplication()));

        // a second start asks for the permissions straight away
        StartHelper.start();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(StartHelper.scripts().contains("window.androidInitCompleted=true"));
    }
}
