package com.alnelix.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alnelix.app.manager.InteractionManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/**
 * Does the game's part for runs and tests: starts the local server, launches GameAppActivity as
 * the launcher would, answers the privacy dialog and the permission request, and calls the
 * bridge the way the game's JavaScript does.
 */
public class StartHelper {
    public static ActivityController<GameAppActivity> controller;
    private static Object answered;
    private static LocalServer server;
    public static final List<Activity> launched = new ArrayList<>();

    /** Launches GameAppActivity against the local server and lets the start settle. */
    public static GameAppActivity start() throws Exception {
        server = LocalServer.start();
        Cocos2dxJavascriptJavaBridge.SCRIPTS.clear();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), GameAppActivity.class.getName());
        controller = Robolectric.buildActivity(GameAppActivity.class, launch).setup();
        settle();
        return controller.get();
    }

    /** Presses agree (or disagree) in the privacy dialog, and answers a permission request. */
    public static void answerPrivacy(boolean agree) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int id = agree ? com.draralia.privacy.policy.R.id.agree_tv : com.draralia.privacy.policy.R.id.disagree_tv;
        dialog.findViewById(id).performClick();
        settle();
    }

    /** Grants the permissions that were asked for and hands the answer back, as Android does. */
    static void answerPermissions() throws Exception {
        GameAppActivity activity = controller.get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Launches the app's own activities that were started, as Android would. */
    static void launchStarted() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            launched.add(Robolectric.buildActivity(type, next).setup().get());
        }
    }

    /** Runs the main looper, its timers and the GL thread until nothing more comes. */
    public static void settle() throws Exception {
        int stable = 0;
        int last = -1;
        for (int i = 0; i < 100 && stable < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            answerPermissions();
            launchStarted();
            Cocos2dxHelper.waitForGLThread();
            Thread.sleep(200);
            int now = Cocos2dxJavascriptJavaBridge.SCRIPTS.size() + server.requests.size();
            stable = now == last ? stable + 1 : 0;
            last = now;
        }
    }

    /** Calls the bridge method that a line names, with its arguments; returns what it returns. */
    public static Object call(String line) throws Exception {
        String[] parts = line.trim().split("\\s+");
        for (Method m : InteractionManager.class.getMethods()) {
            if (!m.getName().equals(parts[0]) || m.getParameterCount() != parts.length - 1) {
                continue;
            }
            Object[] args = new Object[parts.length - 1];
            Class<?>[] types = m.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                String a = parts[i + 1];
                args[i] = types[i] == int.class ? Integer.parseInt(a)
                        : types[i] == boolean.class ? Boolean.parseBoolean(a)
                        : types[i] == double.class ? Double.parseDouble(a) : a;
            }
            Object result = m.invoke(null, args);
            settle();
            return result;
        }
        throw new IllegalArgumentException("no bridge method: " + line);
    }

    public static List<String> scripts() {
        return Cocos2dxJavascriptJavaBridge.SCRIPTS;
    }

    public static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
