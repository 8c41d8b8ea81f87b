package com.alnelix.app.entity;

/**
 * The logged-in user handed to the game as JSON.
 */
public class UserInfoBean {
    private String id;
    private String name;
    private String avatar;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
