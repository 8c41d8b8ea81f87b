/*
 * Stand-in for the ad exchange's bid-request user.
 */
package com.we.modoo.user;

public class User {

    public static class Builder {
        public String id;
        public String birth;
        public int gender;
        public String keyword;
    }
}
