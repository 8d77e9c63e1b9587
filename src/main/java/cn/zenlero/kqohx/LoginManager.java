/*
 * Removes each key by writing null through SpHelper, so later reads return their defaults, and KL,
 * finding no token, opens the login screen.
 */
package cn.zenlero.kqohx;

import android.content.Context;

/**
 * Ends the local login: the saved user that UserInfoUtils wrote is removed.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logout(Context context) {
        SpHelper.getInstance().putString("user_uid", null);
        SpHelper.getInstance().putString("user_token", null);
        SpHelper.getInstance().putString("user_avator", null);
    }
}
