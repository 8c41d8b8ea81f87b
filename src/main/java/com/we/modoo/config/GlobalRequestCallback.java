/*
 * Handles the answer to a global config request. A parsed answer is encrypted and written to the
 * global file, set on the request and passed on with code 1. An unparsable answer or a failed
 * request falls back to the local config, if there is one, and passes on the failure code. The
 * callback must be a GlobalConfigCallback, because both paths cast it to that type.
 */
package com.we.modoo.config;

import android.content.Context;

import com.we.modoo.ad.GlobalConfigCallback;
import com.we.modoo.network.ResponseListener;

/**
 * Takes the global config from the answer and keeps it in the local file; a failed request keeps
 * the local config instead.
 */
public class GlobalRequestCallback implements ResponseListener {
    private final ConfigRequest request;
    private final ConfigRequest.RequestCallback callback;
    private final Context context;
    private final GlobalConfig localGlobal;

    public GlobalRequestCallback(ConfigRequest request, ConfigRequest.RequestCallback callback, Context context,
                                 GlobalConfig localGlobal) {
        this.request = request;
        this.callback = callback;
        this.context = context;
        this.localGlobal = localGlobal;
    }

    @Override
    public void onSuccess(String data) {
        GlobalConfig config = GlobalConfig.parse(data);
        if (config == null) {
            // An unparsable answer is handled like a failed request with code -1, so the local
            // config is used.
            onFailure(-1);
            return;
        }
        // The raw answer text is what gets stored, written the same way AdUnitRequestCallback
        // stores its own config.
        AdUnitRequestCallback.saveLocal(request.globalFilePath(context), data);
        request.globalConfig = config;
        if (callback != null) {
            ((GlobalConfigCallback) callback).onResult(config, 1, "Request config success", "1");
        }
    }

    @Override
    public void onFailure(int code) {
        // A null local config leaves the request's current globalConfig unchanged; the last
        // argument is "2" when the local config is used and "" when there is none.
        if (localGlobal != null) {
            request.globalConfig = localGlobal;
        }
        if (callback != null) {
            ((GlobalConfigCallback) callback).onResult(localGlobal, code,
                    localGlobal != null ? "Use expired local config" : "Local config is null", localGlobal != null ? "2" : "");
        }
    }
}
