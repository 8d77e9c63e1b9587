/*
 * Settings screen in which onClick dispatches each row by view id. Rows close the screen, open the
 * user agreement or privacy policy in a web view, open feedback, or start an activity named by a
 * class-name string with a teen_type extra. Account cancellation and logout both ask for
 * confirmation in a shared bottom dialog, then post to the server. On success they clear the login
 * state through LoginManager, report profile sign-off to analytics and start a new screen in a
 * fresh task that clears the back stack. On failure they only hide the loading dialog.
 */
package com.zenlero.majiabao.mine.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import cn.zenlero.kqohx.ConfigManager;
import cn.zenlero.kqohx.HttpClient;
import cn.zenlero.kqohx.LoginManager;
import cn.zenlero.kqohx.RequestCallback;

import com.zenlero.majiabao.common.activity.VestFeedbackActivity;
import com.zenlero.majiabao.common.activity.VestWebViewActivity;
import com.zenlero.majiabao.common.base.BaseActivity;
import com.zenlero.majiabao.common.view.VestBaseDialog;
import com.zenlero.majiabao.mine.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 设置页面
 * */
public class VestSettingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * One dialog instance is reused for both the cancellation and the logout confirmations.
     */
    private VestBaseDialog dialog;

    @Override
    public int initContentView() {
        return R.layout.activity_setting_vest;
    }

    @Override
    public void initView() {
        super.initView();
        // Every clickable row shares this activity as its listener, so a new row also needs a
        // branch in onClick.
        findViewById(R.id.img_set_back).setOnClickListener(this);
        findViewById(R.id.ll_cancel_account).setOnClickListener(this);
        findViewById(R.id.ll_user_agreement).setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        findViewById(R.id.ll_feedback).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.ll_teens).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        dialog = new VestBaseDialog(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_set_back){
            finish();
        }else if (id == R.id.ll_cancel_account){//注销
            // The lambda runs only on confirmation; it sends the request and dismisses the dialog
            // at once, without waiting for the response.
            dialog.showBottomDialog("确定要注销吗？",v1 -> {
                cancelAccount();
                dialog.dismissDialog();
            });
        }else if (id == R.id.ll_user_agreement){//用户协议
            // The agreement host is read from ConfigManager under webImBackUpDomain, with a
            // built-in default when the key is absent.
            String baseUrl = ConfigManager.getInstance().getString("webImBackUpDomain", "http://web.site.example");
            // The app's name is passed as the appName query parameter.
            String url=baseUrl+"/protocol/android_register.php?appName="+getString(R.string.app_name);
            Intent intent = new Intent(this, VestWebViewActivity.class);
            intent.putExtra("title","用户协议");
            intent.putExtra("url",url);
            startActivity(intent);
        }else if (id == R.id.ll_privacy){//隐私政策
            // Unlike the agreement, the privacy page's host is fixed here and not read from
            // ConfigManager.
            String url = "http://web.site.example/protocol/android_privacy.php?appName="+ getString(R.string.app_name);
            Intent intent = new Intent(this, VestWebViewActivity.class);
            intent.putExtra("title",getResources().getString(R.string.login_privacy_policy_text));
            intent.putExtra("url",url);
            startActivity(intent);
        }else if (id == R.id.ll_feedback){//意见反馈
            startActivity(new Intent(this, VestFeedbackActivity.class));
        }else if (id == R.id.tv_logout){//退出登录
            dialog.showBottomDialog("确定要退出吗？",v1 -> {
                logOut();
                dialog.dismissDialog();
            });
        } else if (id == R.id.ll_teens) {//青少年模式
            // Starts the activity by its class name in this app's package, passing teen_type "0".
            ComponentName comp = new ComponentName(this, "swb.jqp.ab.KV");
            Intent intent = new Intent();
            intent.putExtra("teen_type","0");
            intent.setComponent(comp);
            startActivity(intent);
        }
    }

    private void cancelAccount() {
        showLoadingDialog();
        // The cancellation request sends no parameters.
        HashMap<String,String> params  = new HashMap<>();
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                // Local login state is cleared and analytics told of sign-off before the next
                // screen starts.
                LoginManager.getInstance().logout(VestSettingActivity.this);
                MobclickAgent.onProfileSignOff();
                ComponentName comp = new ComponentName(VestSettingActivity.this, "swb.jqp.ab.KL");
                Intent intent = new Intent();
                intent.setComponent(comp);
                // NEW_TASK together with CLEAR_TASK removes the existing task, so Back cannot
                // return to this screen or to the screens before it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onFail(Object o) {
                hideLoadingDialog();
            }
        },"post",params, "api/user.account/cancellation");
    }

    private void logOut(){
        showLoadingDialog();
        HashMap<String,String>params = new HashMap<>();
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                LoginManager.getInstance().logout(VestSettingActivity.this);
                MobclickAgent.onProfileSignOff();
                Intent intent = new Intent();
                ComponentName comp = new ComponentName(VestSettingActivity.this, "com.zenlero.majiabao.login.activity.VestLoginActivity");
                intent.setComponent(comp);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // This path also calls finish(); the cancellation path has no such call and
                // removes this screen only through CLEAR_TASK.
                finish();
            }

            @Override
            public void onFail(Object o) {
                // On failure the user stays signed in on this screen, and no message is shown.
                hideLoadingDialog();
            }
        },"post",params,"api/User.Account/logout");
    }
}
