package com.fenvitro.unified.sdk.debug;

/**
 * Builds the debug rows off the main thread, then attaches the filled adapter on the UI thread.
 */
public class DebugInfoLoader implements Runnable {
    public final DebugActivity activity;

    public DebugInfoLoader(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.items = DebugActivity.buildInfoList(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.recyclerView.setAdapter(activity.adapter);
            }
        });
    }
}
