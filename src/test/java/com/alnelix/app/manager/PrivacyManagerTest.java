/*
 * Tests the consent dialog shown at start-up and the bridge call that opens the privacy policy
 * page. The first test walks one process through a refusal, an agreement and a second start. After
 * each step it checks the dialog, the toasts, the init script sent to the game and the stored
 * consent. The second test checks the policy URL handed to WebActivity and loaded into its web
 * view.
 */
package com.alnelix.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.alnelix.app.StartHelper;
import com.draralia.privacy.policy.WebActivity;
import com.fenvitro.unified.sdk.api.FenviTro;
import com.we.modoo.privacy.PolicyStore;
import com.we.modoo.privacy.PrivacyDialog;
import com.we.modoo.privacy.PrivacyPolicySpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {

    @Test
    public void consentAtFirstStartOnlyOnce() throws Exception {
        StartHelper.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the start stores the policy host's COMMIT_ID
        Application app = RuntimeEnvironment.getApplication();
        // Only the length of the stored value, 12 characters, is checked.
        assertEquals(12, PolicyStore.getInstance(app).readText(new File(app.getFilesDir(), "COMMIT_ID")).length());

        // the privacy policy link opens WebActivity with tag 1
        TextView description = ((PrivacyDialog) dialog).description;
        Spanned text = (Spanned) description.getText();
        // Calls onClick on the first policy span, as a tap on the link in the dialog text would.
        text.getSpans(0, text.length(), PrivacyPolicySpan.class)[0].onClick(description);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // A missing extra would read as -1, so 1 proves the tag was set.
        assertEquals(1, page.getIntExtra("tag", -1));

        // disagree: one toast and nothing else
        StartHelper.answerPrivacy(false);
        // Exactly one toast shows the refusal gave its message once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("您需要阅读并同意后才可以使用本应用", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // No init-complete script means the game was not told to go on.
        assertFalse(StartHelper.scripts().contains("window.androidInitCompleted=true"));

        // agree: the start goes on and consent is kept
        StartHelper.answerPrivacy(true);
        assertFalse(dialog.isShowing());
        assertTrue(StartHelper.scripts().contains("window.androidInitCompleted=true"));
        // Consent is stored where FenviTro reads it, so later starts see it.
        assertTrue(FenviTro.isUserAgreePolicy(RuntimeEnvironment.getApplication()));

        // a second start asks for the permissions straight away
        StartHelper.start();
        // The same dialog object still being the latest shows that the second start created no new
        // consent dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(StartHelper.scripts().contains("window.androidInitCompleted=true"));
    }

    @Test
    public void bridgeOpensThePrivacyPolicyFromTheStartsConfig() throws Exception {
        StartHelper.start();
        StartHelper.answerPrivacy(true);
        StartHelper.call("jumpToPrivacyPolicy");
        // StartHelper.launched collects the started activities; the last one is the page the
        // bridge opened.
        WebActivity page = (WebActivity) StartHelper.launched.get(StartHelper.launched.size() - 1);
        String url = "https://cache.policyhost.example/privacy-policy/com.alnelix.idiommaster/privacy_policy.html";
        // The URL travels as the HarborUrl extra and is then loaded unchanged into the web view.
        assertEquals(url, page.getIntent().getStringExtra("HarborUrl"));
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }
}
