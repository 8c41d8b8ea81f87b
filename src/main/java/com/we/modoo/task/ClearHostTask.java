/*
 * Background task that sets the host's lastParams to null, so the next ShowViewTask compares
 * against null instead of the last shown parameters.
 */
package com.we.modoo.task;

import com.we.modoo.store.ParamStore;

public class ClearHostTask extends AsyncWorker {
    public ClearHostTask(TaskHost host) {
        super(host);
    }

    @Override
    public Object doInBackground(Object[] args) {
        ((ParamStore) host).lastParams = null;
        return null;
    }
}
