package com.we.modoo.core;

/**
 * Sign-in services that ModooHelper.login can use.
 */
public enum LoginType {
    Wechat
}
