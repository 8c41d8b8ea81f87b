/*
 * Stand-in for the app-log analytics client's result values.
 */
package com.we.modoo.applog;

public enum ResultType {
    SUCCESS("success"), FAIL("fail"), UNCOMPLETED("uncompleted");

    public final String value;

    ResultType(String value) {
        this.value = value;
    }
}
