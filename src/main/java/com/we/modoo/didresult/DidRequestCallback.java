package com.we.modoo.didresult;

import com.we.modoo.didapi.DidCallback;

/** Gets the ids once they are read, or supported false. */
public interface DidRequestCallback {
    void onResult(boolean supported, DidCallback ids);
}
