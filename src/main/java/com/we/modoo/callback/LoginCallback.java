/*
 * Gets the login outcome: a code on success, otherwise a message.
 */
package com.we.modoo.callback;

/**
 * Result of ModooHelper.login.
 */
public interface LoginCallback {
    void loginSuccess(String code);

    void loginFailed(String msg);

    void loginCancel(String msg);
}
