/*
 * Stand-in for the Cocos engine's helper: getActivity returns the running activity, and
 * runOnGLThread runs work in order on one thread that stands for the engine's GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Cocos2dxHelper {
    private static Activity sActivity;
    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "GLThread");
        t.setDaemon(true);
        return t;
    });

    static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void runOnGLThread(Runnable runnable) {
        GL_THREAD.execute(runnable);
    }

    /** Waits until the work queued on the GL thread so far has run. */
    public static void waitForGLThread() throws Exception {
        GL_THREAD.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }
}
