/*
 * Exposes a local JsonEntity to other processes as a DownloadAidlMonitorDepend stub. Incoming
 * config strings are parsed into a JSONObject, and the entity's ranges and name are returned as
 * they are.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;
import android.text.TextUtils;

import com.we.modoo.aidl.DownloadAidlMonitorDepend;
import com.we.modoo.aidl.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonListenerStub extends DownloadAidlMonitorDepend.Stub {
    public final JsonEntity delegate;

    public JsonListenerStub(JsonEntity jsonEntity) {
        this.delegate = jsonEntity;
    }

    @Override
    public void setConfig(String config) throws RemoteException {
        // Null or empty strings are ignored, so this path never calls applyJson for them.
        if (TextUtils.isEmpty(config)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(config);
            this.delegate.applyJson(jsonObject);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int[] getSampleIds() throws RemoteException {
        // The instanceof test is false for a null delegate, which yields null instead of a
        // NullPointerException.
        return delegate instanceof JsonEntity ? delegate.getRanges() : null;
    }

    @Override
    public String getConfig() throws RemoteException {
        return delegate.getName();
    }

}
