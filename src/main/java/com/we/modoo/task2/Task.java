/*
 * Single-method interface for an action that takes no arguments and returns nothing.
 */
package com.we.modoo.task2;

public interface Task {
    void run();
}
