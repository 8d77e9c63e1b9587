/*
 * Runs before any activity, so SpHelper and ConfigManager are ready when screens and HttpClient
 * use them.
 */
package com.zenlero.majiabao;

import android.app.Application;

import cn.zenlero.kqohx.ConfigManager;
import cn.zenlero.kqohx.SpHelper;

/**
 * Sets up the saved values and the settings file before any screen opens.
 */
public class VestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SpHelper.init(this);
        ConfigManager.init(this);
    }
}
