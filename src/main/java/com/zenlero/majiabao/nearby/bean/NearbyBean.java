/*
 * Gson fills these from one entry of a nearby reply; the adapters show avatar and nickname.
 */
package com.zenlero.majiabao.nearby.bean;

/**
 * A user of the nearby lists.
 */
public class NearbyBean {

    private String uid;
    private String nickname;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
