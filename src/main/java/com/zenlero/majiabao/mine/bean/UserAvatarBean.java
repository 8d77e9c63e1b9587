/*
 * Gson reads the reply's list of image URLs, which AvatarAdapter shows one per cell.
 */
package com.zenlero.majiabao.mine.bean;

import java.util.List;

/**
 * The avatars a user can choose from, as image URLs.
 */
public class UserAvatarBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
