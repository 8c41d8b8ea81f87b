package com.we.modoo.session;

/**
 * An ad session's state.
 */
public class AdEntry {
    public boolean started;
    public boolean finished;
}
