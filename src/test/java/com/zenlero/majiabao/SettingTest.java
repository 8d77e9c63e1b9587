/*
 * Opens settings from the launcher and checks that each link starts its screen, then runs logout
 * and account cancellation through a confirm dialog. Both clear the saved token, and after
 * cancellation the old password no longer signs in.
 */
package com.zenlero.majiabao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenlero.majiabao.common.activity.VestFeedbackActivity;
import com.zenlero.majiabao.common.activity.VestWebViewActivity;
import com.zenlero.majiabao.login.activity.VestLoginActivity;
import com.zenlero.majiabao.mine.activity.VestSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenlero.kqohx.SpHelper;
import swb.jqp.ab.KL;
import swb.jqp.ab.KV;

/** Settings, logout and account cancellation. */
public class SettingTest extends AppTestCase {

    /** Cancels, then confirms the dialog of the view; the saved user is gone once a screen starts. */
    private static void confirm(VestSettingActivity settings, int viewId) throws InterruptedException {
        settings.findViewById(viewId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing negative and waiting for the dialog to close means the second tap shows a fresh
        // dialog, which becomes the latest one.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> !dialog.isShowing());
        settings.findViewById(viewId).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The token must be cleared by the time an activity has been started.
        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals("", SpHelper.getInstance().getString("user_token", ""));
        // Exactly these flags, so the next screen starts a new task with the old stack dropped.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(settings).peekNextStartedActivity().getFlags());
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        VestSettingActivity settings = tap(launch(), R.id.tv_setting, VestSettingActivity.class);
        VestWebViewActivity agreement = tap(settings, R.id.ll_user_agreement, VestWebViewActivity.class);
        assertEquals("用户协议", agreement.getTitle());
        // The agreement's WebView is the first child of android.R.id.content, the activity's
        // content view.
        assertEquals("http://127.0.0.1:18080/protocol/android_register.php?appName=马甲包",
                shadowOf((WebView) ((ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        assertEquals("隐私政策", tap(settings, R.id.ll_privacy, VestWebViewActivity.class).getTitle());
        tap(settings, R.id.ll_feedback, VestFeedbackActivity.class);
        assertEquals("0", tap(settings, R.id.ll_teens, KV.class).getIntent().getStringExtra("teen_type"));
        settings.findViewById(R.id.img_set_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logoutOpensTheLoginScreen() throws Exception {
        VestSettingActivity settings = tap(launch(), R.id.tv_setting, VestSettingActivity.class);
        confirm(settings, R.id.tv_logout);
        assertTrue(settings.isFinishing());
        follow(settings, VestLoginActivity.class);
    }

    @Test
    public void cancellationRemovesTheAccount() throws Exception {
        VestSettingActivity settings = tap(launch(), R.id.tv_setting, VestSettingActivity.class);
        confirm(settings, R.id.ll_cancel_account);
        // Cancellation starts KL, which with no saved user goes on to the login screen, as in
        // StartTest.
        follow(follow(settings, KL.class), VestLoginActivity.class);
        // Backend removed the user from its list, so the same account now fails and the login
        // screen stays open.
        assertFalse(signIn("demo", "123456").isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
