/*
 * Signs in three times. An empty password and a wrong one each show a toast and leave the screen
 * open, with nothing started and no token saved. The right one goes on to KL and saves the uid,
 * token and avatar url.
 */
package com.zenlero.majiabao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.zenlero.majiabao.login.activity.VestLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.zenlero.kqohx.SpHelper;
import swb.jqp.ab.KL;

/** The login screen. */
public class LoginTest extends AppTestCase {

    @Test
    public void anEmptyFieldOrAWrongPasswordToastsAndTheRightOneSavesTheUser() throws Exception {
        VestLoginActivity login = signIn("demo", "");
        assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        login = signIn("demo", "wrong");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SpHelper.getInstance().getString("user_token", ""));

        // Backend compares the password with its data and adds a fresh token to the returned
        // profile, which ends up in user_token.
        follow(signIn("demo", "123456"), KL.class);
        assertEquals("1", SpHelper.getInstance().getString("user_uid", ""));
        assertNotEquals("", SpHelper.getInstance().getString("user_token", ""));
        assertEquals("http://127.0.0.1:18080/img/a1.png", SpHelper.getInstance().getString("user_avator", ""));
    }
}
