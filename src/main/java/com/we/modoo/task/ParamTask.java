package com.we.modoo.task;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Task carrying ad IDs, show/hide parameters and a ratio threshold.
 */
public abstract class ParamTask extends AsyncWorker {

    /**
     * A set store all ad IDs
     */
    public final HashSet<String> ids;

    /**
     * A json wrapper store all parameters to show/hide ads
     */
    public final JSONObject params;

    /**
     * Threshold compared with each ad view's ratio to decide whether it is updated.
     */
    public final double ratio;

    public ParamTask(TaskHost host, HashSet<String> ids, JSONObject params, double ratio) {
        super(host);
        // Copies ids so later changes to the caller's set don't reach this task; params is kept by
        // reference.
        this.ids = new HashSet<>(ids);
        this.params = params;
        this.ratio = ratio;
    }
}
