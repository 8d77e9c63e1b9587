/*
 * Builds a bare WebView in code, makes it the whole content and loads the given url into it.
 */
package com.zenlero.majiabao.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the "url" extra, titled by the "title" extra.
 */
public class VestWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        // No WebView settings are changed before loading, so the page runs with WebView defaults.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
