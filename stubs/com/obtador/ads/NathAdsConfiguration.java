/*
 * Stand-in for the Nath ad SDK's user configuration.
 */
package com.obtador.ads;

public class NathAdsConfiguration {
    public String id;
    public String birth;
    public int gender;
    public String keyword;

    public String getId() {
        return id;
    }

    public String getBirth() {
        return birth;
    }

    public int getGender() {
        return gender;
    }

    public String getKeyword() {
        return keyword;
    }
}
