package com.we.modoo.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;

import com.draralia.privacy.policy.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyManagerTest {

    @Test
    public void consentDialogAnswersAndStoresCommitId() throws Exception {
        LocalServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        PrivacyPolicyManager manager = new PrivacyPolicyManager(activity, new PrivacyListener() {
            @Override
            public void onUserAgree() {
                answers.add("agree");
            }

            @Override
            public void onUserDisagree() {
                answers.add("disagree");
            }
        }, null, false);
        PrivacyDialog dialog = (PrivacyDialog) manager.dialog;
        dialog.show();
        assertEquals("用户协议和隐私政策", dialog.titleView.getText().toString());

        // the privacy policy link opens WebActivity with tag 1
        Spanned text = (Spanned) dialog.description.getText();
        assertTrue(text.toString().startsWith("欢迎使用IdiomMaster！"));
        text.getSpans(0, text.length(), PrivacyPolicySpan.class)[0].onClick(dialog.description);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("tag", -1));

        // disagree: the listener answers and the SDK shows its toast, the dialog stays
        dialog.disagreeView.performClick();
        assertEquals("您需要阅读并同意后才可以使用本应用", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.agreeView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("disagree", "agree"), answers);

        String url = "https://cache.policyhost.example/privacy-policy/" + activity.getPackageName() + "/COMMIT_ID";
        new FirstFetchTask(manager, url).run();
        String id = PolicyStore.getInstance(activity).readText(new File(activity.getFilesDir(), "COMMIT_ID"));
        assertEquals(12, id.length());
    }
}
