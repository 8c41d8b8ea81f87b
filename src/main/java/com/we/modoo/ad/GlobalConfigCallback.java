package com.we.modoo.ad;

import com.we.modoo.config.ConfigRequest;
import com.we.modoo.config.GlobalConfig;

/**
 * Result of a global config request.
 */
public interface GlobalConfigCallback extends ConfigRequest.RequestCallback {
    void onResult(GlobalConfig config, int code, String message, String detail);
}
