/*
 * Checks that both fields are filled, posts them to the login endpoint and waits behind the
 * loading dialog. A reply with code "0" saves the returned user through UserInfoUtils, so later
 * requests carry its uid and token, and then replaces this screen with KL. Any other code shows
 * msg in a toast. A failed request only closes the dialog.
 */
package com.zenlero.majiabao.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zenlero.kqohx.HttpClient;
import cn.zenlero.kqohx.JsonParser;
import cn.zenlero.kqohx.RequestCallback;
import cn.zenlero.kqohx.TypeToken;

import com.zenlero.majiabao.R;
import com.zenlero.majiabao.common.base.BaseActivity;
import com.zenlero.majiabao.common.base.BaseBean;
import com.zenlero.majiabao.common.bean.UserInfoBean;
import com.zenlero.majiabao.common.utils.UserInfoUtils;

import java.util.HashMap;

import swb.jqp.ab.KL;

/**
 * 登录页面: signs in with account and password, saves the user and opens the launcher.
 */
public class VestLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_account;
    private EditText et_password;

    @Override
    public int initContentView() {
        return R.layout.activity_login_vest;
    }

    @Override
    public void initView() {
        super.initView();
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the account is trimmed; the password keeps any spaces it has.
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString();
        // Empty fields stop here with a toast, before any request or dialog.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        showLoadingDialog();
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                // Both callbacks close the dialog first, so it goes away whatever the reply.
                hideLoadingDialog();
                // The anonymous TypeToken subclass keeps the full generic type, so data is parsed
                // as UserInfoBean rather than as a map.
                BaseBean<UserInfoBean> baseBean = new JsonParser().fromJson((String) o, new TypeToken<BaseBean<UserInfoBean>>() {
                }.getType());
                if ("0".equals(baseBean.getCode())) {
                    UserInfoUtils.getInstance().saveUserInfo(baseBean.getData());
                    // finish takes the login screen off the back stack, so back from KL does not
                    // return here.
                    startActivity(new Intent(VestLoginActivity.this, KL.class));
                    finish();
                } else {
                    Toast.makeText(VestLoginActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object o) {
                // No message is shown; the fields keep their text, so the user can tap again.
                hideLoadingDialog();
            }
        }, "post", params, "api/User.Account/login");
    }
}
