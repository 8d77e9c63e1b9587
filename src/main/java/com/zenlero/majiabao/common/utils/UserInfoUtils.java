/*
 * Writes the login reply's user into SpHelper under the keys that HttpClient, KL and LoginManager
 * read.
 */
package com.zenlero.majiabao.common.utils;

import com.zenlero.majiabao.common.bean.UserInfoBean;

import cn.zenlero.kqohx.SpHelper;

/**
 * Saves the signed-in user where the screens read it: user_uid, user_token and user_avator.
 */
public class UserInfoUtils {

    private static final UserInfoUtils instance = new UserInfoUtils();

    public static UserInfoUtils getInstance() {
        return instance;
    }

    /**
     * A null field removes its key instead of storing it. A null bean throws on the first getter,
     * before anything is written.
     */
    public void saveUserInfo(UserInfoBean userInfoBean) {
        SpHelper.getInstance().putString("user_uid", userInfoBean.getUid());
        SpHelper.getInstance().putString("user_token", userInfoBean.getToken());
        SpHelper.getInstance().putString("user_avator", userInfoBean.getAvatar());
    }
}
