package com.we.modoo.antiaddiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alnelix.idiommaster.R;
import com.we.modoo.dialog.RealNameAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.a_2;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionCoreTest {
    private final List<Integer> codes = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AntiAddictionConfig.appContext = activity.getApplicationContext();
        AntiAddictionWindow.activityRef = new WeakReference<>(activity);
        AntiAddictionCore.listener = (code, msg) -> codes.add(code);
        AntiAddictionCore.setCurrentUser("u1", 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setCurrentUserSavesUserForNextInit() {
        assertEquals("[500]", codes.toString());
        assertEquals("u1", a_2.b0(activity).userId);
        AntiAddictionCore.logout();
        assertNull(AntiAddictionCore.userInfo);
    }

    @Test
    public void realNameDialogVerifiesIdNumber() throws Exception {
        new RealNameAction(2, new RealNameCallback()).run();
        View view = AntiAddictionWindow.popupWindow.getContentView();
        submit(view, "张三", "11010519491231002Y");
        assertEquals("[500, 1015]", codes.toString());
        assertTrue(AntiAddictionWindow.popupWindow.isShowing());
        submit(view, "张三", "11010519491231002X");
        assertEquals("[500, 1015, 1500, 1010]", codes.toString());
        assertFalse(AntiAddictionWindow.popupWindow.isShowing());
        assertEquals("11010519491231002X", a_2.b0(activity).identity);
        assertEquals(2, a_2.b0(activity).type);
    }

    private void submit(View view, String name, String idNumber) throws Exception {
        ((EditText) view.findViewById(R.id.aa_name)).setText(name);
        ((EditText) view.findViewById(R.id.aa_id_number)).setText(idNumber);
        int before = codes.size();
        view.findViewById(R.id.aa_submit).performClick();
        for (int i = 0; i < 100 && codes.size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
