package com.we.modoo.store;

import com.we.modoo.task.AsyncWorker;

import org.json.JSONObject;

/**
 * Task host that remembers the show parameters applied last.
 */
public class ParamStore implements AsyncWorker.TaskHost {
    public JSONObject lastParams;
}
