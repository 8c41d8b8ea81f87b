/*
 * Drives the anti-addiction flow through the game bridge under Robolectric. It checks how a login
 * decides between a domestic and a foreign user, and how that region is cached in shared
 * preferences. Each test starts from a fresh activity with consent given, no user in
 * AntiAddictionCore and an empty network operator, so only the locale qualifier and the cached
 * region steer the outcome. region() reads the cached value: -1 means no entry, and the assertions
 * use 0 for foreign and 1 for domestic. The real-name test fills and submits the dialog through
 * submit(), which settles the app after each click.
 */
package com.alnelix.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.alnelix.app.GameAppActivity;
import com.alnelix.app.StartHelper;
import com.alnelix.idiommaster.R;
import com.we.modoo.antiaddiction.AntiAddictionConfig;
import com.we.modoo.antiaddiction.AntiAddictionCore;
import com.we.modoo.antiaddiction.AntiAddictionWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AntiAddctionManagerTest {
    /**
     * Script the game receives once a real-name submission succeeds; counting it proves a
     * verification is announced only once.
     */
    private static final String SCRIPT = "interactionContext.userTypeChanged()";
    private GameAppActivity activity;

    @Before
    public void start() throws Exception {
        // AntiAddictionCore keeps its user and foreign flag in static fields that outlive a test,
        // so they are reset before the fresh start.
        AntiAddictionCore.userInfo = null;
        AntiAddictionCore.foreignUser = false;
        activity = StartHelper.start();
        StartHelper.answerPrivacy(true);
        // An empty operator gives no carrier hint, which leaves the locale and the cached region
        // to decide.
        operator("");
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void loginSavesUserAndNextStartRestoresIt() throws Exception {
        StartHelper.call("antiAddcationLogin u1");
        assertEquals(1, region());
        // Clearing the in-memory user means the next assertion can only pass if the restart read
        // u1 back from storage.
        AntiAddictionCore.userInfo = null;
        StartHelper.start();
        assertEquals("u1", AntiAddictionCore.userInfo.userId);
    }

    @Test
    public void foreignLoginGets500AndLogoutClearsRegion() throws Exception {
        StartHelper.call("antiAddcationLogin u1");
        assertTrue(AntiAddictionCore.foreignUser);
        assertNull(AntiAddictionCore.userInfo);
        assertEquals(0, region());
        assertTrue(ShadowLog.getLogsForTag(AntiAddctionManager.class.getName()).toString().contains("Login Success"));
        AntiAddctionManager.logout();
        assertEquals(-1, region());
        assertFalse(AntiAddictionCore.foreignUser);
    }

    @Test
    public void regionRuleBranches() throws Exception {
        // A cached foreign region wins over a Chinese operator.
        activity.getSharedPreferences("antiaddiction_region_store", Context.MODE_PRIVATE).edit().putInt("region_key", 0).commit();
        // 46001 makes the user domestic on its own, as the second step shows, so a null user here
        // proves the cached 0 took priority.
        operator("46001");
        StartHelper.call("antiAddcationLogin u1");
        assertNull(AntiAddictionCore.userInfo);
        // Nothing cached: the operator alone makes the user domestic, and that is cached.
        AntiAddctionManager.logout();
        StartHelper.call("antiAddcationLogin u1");
        assertEquals("u1", AntiAddictionCore.userInfo.userId);
        assertEquals(1, region());
        // A cached domestic region needs neither operator nor locale.
        operator("310260");
        StartHelper.call("antiAddcationLogin u2");
        assertEquals("u2", AntiAddictionCore.userInfo.userId);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void realNameDialogChecksIdNumber() throws Exception {
        StartHelper.call("antiAddcationLogin u1");
        StartHelper.call("openRealName");
        View view = AntiAddictionWindow.popupWindow.getContentView();
        // The two numbers differ only in their last character; this one must be refused, with the
        // dialog left open and no success script sent.
        submit(view, "11010519491231002Y");
        assertTrue(ShadowLog.getLogsForTag(AntiAddctionManager.class.getName()).toString().contains("Real Name Fail"));
        assertFalse(StartHelper.scripts().contains(SCRIPT));
        assertTrue(AntiAddictionWindow.popupWindow.isShowing());
        submit(view, "11010519491231002X");
        assertTrue(StartHelper.scripts().contains(SCRIPT));
        assertFalse(AntiAddictionWindow.popupWindow.isShowing());
        // Verified: no second dialog. Login switch off: 1060, no dialog.
        StartHelper.call("openRealName");
        // Clearing the identity makes the user unverified again, so only the disabled login switch
        // can keep the next call from showing the dialog.
        AntiAddictionCore.userInfo.identity = null;
        AntiAddictionConfig.AntiAddictionSwitches.instance.loginEnabled = false;
        StartHelper.call("openRealName");
        // The switch is a shared singleton; it is restored right after the call so that a failing
        // assertion cannot leave it off for later tests.
        AntiAddictionConfig.AntiAddictionSwitches.instance.loginEnabled = true;
        assertFalse(AntiAddictionWindow.popupWindow.isShowing());
        // Exactly one success script across all calls confirms that neither later openRealName
        // call announced a verification.
        assertEquals(1, StartHelper.scripts().stream().filter(SCRIPT::equals).count());
    }

    private void submit(View view, String idNumber) throws Exception {
        ((EditText) view.findViewById(R.id.aa_name)).setText("张三");
        ((EditText) view.findViewById(R.id.aa_id_number)).setText(idNumber);
        view.findViewById(R.id.aa_submit).performClick();
        // Settles the app after the click so the caller sees the outcome of the submission in the
        // log, the scripts and the popup.
        StartHelper.settle();
    }

    private void operator(String operator) {
        // Sets the carrier code the shadow telephony service reports, which the login reads as a
        // region hint.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator(operator);
    }

    private int region() {
        return activity.getSharedPreferences("antiaddiction_region_store", Context.MODE_PRIVATE).getInt("region_key", -1);
    }
}
