package com.alnelix.app.entity;

/**
 * The registered visitor handed to the game as JSON: the same fields as a WeChat user.
 */
public class VisitorBean extends UserInfoBean {
}
