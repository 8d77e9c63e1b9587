/*
 * Gives every screen one loading dialog, built when first needed, that the show and hide calls
 * reuse.
 */
package com.zenlero.majiabao.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * Screens set their layout in initContentView, find their views in initView and load their data
 * in initData, called in that order from onCreate.
 */
public abstract class BaseActivity extends Activity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        initView();
        initData();
    }

    public abstract int initContentView();

    public void initView() {
    }

    public void initData() {
    }

    public void showLoadingDialog() {
        // Built on first use and kept, so repeated show calls reuse one dialog instead of stacking
        // new ones.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if the dialog was never shown, so callbacks can hide it on every outcome.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
