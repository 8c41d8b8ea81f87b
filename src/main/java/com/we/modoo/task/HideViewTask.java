/*
 * Queued task that hides ads. In the background it only turns its parameters into JSON text. On
 * completion it marks each listed ad whose view ratio is below this task's threshold as hidden and
 * passes that text to the native view through setNativeViewHierarchy; views already hidden are
 * skipped.
 */
package com.we.modoo.task;

import com.we.modoo.model.AdEntry;
import com.we.modoo.admanager.AdManager;
import com.we.modoo.admanager.ViewHierarchyBridge;
import com.we.modoo.adview.AdView;

import java.util.HashSet;

import org.json.JSONObject;

public class HideViewTask extends ParamTask {
    public HideViewTask(TaskHost host, HashSet<String> ids, JSONObject params, double ratio) {
        super(host, ids, params, ratio);
    }

    @Override
    public Object doInBackground(Object[] args) {
        return params.toString();
    }

    @Override
    public void finishTask(String result) {
        AdManager instance = AdManager.INSTANCE;
        if (instance != null) {
            for (AdEntry entry : instance.getAds()) {
                if (ids.contains(entry.id)) {
                    AdView adView = entry.adView;
                    if (ratio > adView.ratio && adView.state != AdView.AdState.AD_STATE_HIDDEN) {
                        adView.state = AdView.AdState.AD_STATE_HIDDEN;
                        ViewHierarchyBridge.INSTANCE.invokeMethod(adView.getNativeView(), "setNativeViewHierarchy", result);
                    }
                }
            }
        }
        // Calling super afterwards advances the queue only once every matching view has been
        // updated.
        super.finishTask(result);
    }
}
