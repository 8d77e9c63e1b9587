/*
 * Gson fills these from the login reply's data object; UserInfoUtils copies all three into the
 * saved values.
 */
package com.zenlero.majiabao.common.bean;

/**
 * The signed-in user as the API returns it.
 */
public class UserInfoBean {

    private String uid;
    private String token;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getAvatar() {
        return avatar;
    }
}
