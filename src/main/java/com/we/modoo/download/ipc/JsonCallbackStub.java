/*
 * Presents a remote DownloadAidlMonitorDepend as a local JsonEntity, the inverse of
 * JsonListenerStub. JSON objects travel across the binder as strings and are parsed again on the
 * receiving side.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.DownloadAidlMonitorDepend;
import com.we.modoo.aidl.JsonEntity;

import org.json.JSONObject;

public final class JsonCallbackStub extends JsonEntity {
    public final DownloadAidlMonitorDepend delegate;

    public JsonCallbackStub(DownloadAidlMonitorDepend delegate) {
        this.delegate = delegate;
    }

    @Override
    public void applyJson(JSONObject jsonObject) {
        try {
            // Serialized with toString because the binder interface takes a String. jsonObject
            // must therefore be non-null.
            delegate.setConfig(jsonObject.toString());
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int[] getRanges() {
        try {
            return delegate.getSampleIds();
        }
        catch (RemoteException e) {
            e.printStackTrace();
            // On failure getRanges yields null, while getName yields an empty string.
            return null;
        }
    }

    @Override
    public String getName() {
        try {
            return delegate.getConfig();
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }
}
