package com.we.modoo.user;

/**
 * The anti-addiction user: id, type (0 at login, the real-name type once verified) and ID number.
 */
public class UserInfo {
    public String userId;
    public int type;
    public String identity;

    public UserInfo(String userId, int type) {
        this.userId = userId;
        this.type = type;
    }
}
