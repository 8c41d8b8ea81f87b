package com.we.modoo.api;

/**
 * Process-wide holder of the registered account's id.
 */
public class UserAccount {

    private static final UserAccount INSTANCE = new UserAccount();

    public String userId;

    public static UserAccount getInstance() {
        return INSTANCE;
    }
}
