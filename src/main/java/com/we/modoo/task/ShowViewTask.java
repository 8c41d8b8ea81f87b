/*
 * Queued task that shows ads and skips work when the parameters repeat. The background step
 * compares them with the host's lastParams and returns null on a match; otherwise it stores them
 * and returns their JSON text. On completion a non-empty result sets each listed ad whose ratio is
 * below the threshold to visible and pushes the text to its native view.
 */
package com.we.modoo.task;

import android.text.TextUtils;

import com.we.modoo.model.AdEntry;
import com.we.modoo.admanager.AdManager;
import com.we.modoo.admanager.ViewHierarchyBridge;
import com.we.modoo.json.JsonUtils;
import com.we.modoo.adview.AdView;
import com.we.modoo.store.ParamStore;

import java.util.HashSet;

import org.json.JSONObject;

public class ShowViewTask extends ParamTask {
    public ShowViewTask(TaskHost host, HashSet<String> ids, JSONObject params, double ratio) {
        super(host, ids, params, ratio);
    }

    @Override
    public Object doInBackground(Object[] nothing) {
        // The assignment inside the expression records the new params as lastParams before they
        // are serialized.
        return JsonUtils.isSame(params, ((ParamStore) host).lastParams) ? null : (((ParamStore) host).lastParams = params).toString();
    }

    @Override
    public void finishTask(String result) {
        if (!TextUtils.isEmpty(result)) {
            AdManager instance = AdManager.INSTANCE;
            if (instance != null) {
                for (AdEntry entry : instance.getAds()) {
                    if (ids.contains(entry.id)) {
                        AdView adView = entry.adView;
                        if (ratio > adView.ratio) {
                            adView.state = AdView.AdState.AD_STATE_VISIBLE;
                            ViewHierarchyBridge.INSTANCE.invokeMethod(adView.getNativeView(), "setNativeViewHierarchy", result);
                        }
                    }
                }
            }
        }
        super.finishTask(result);
    }
}
