/*
 * Checks the home tab: the game WebView refuses mixed content and loads the game url built from
 * the saved token. A meiliao link replaces the latest dialog with one showing that moment, while
 * an http link loads in the same view.
 */
package com.zenlero.majiabao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import cn.zenlero.kqohx.SpHelper;

/** The home tab. */
public class HomeTest extends AppTestCase {

    @Test
    public void loadsTheGameAndAMomentLinkShowsTheMoment() throws Exception {
        WebView web = launch().findViewById(R.id.wv_game_vest);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        ShadowWebView shadow = shadowOf(web);
        // The token is read back from SpHelper because Backend issues a random UUID at each login.
        assertEquals("http://127.0.0.1:18080/game?isDebug=0&uid=1&token=" + SpHelper.getInstance().getString("user_token", "")
                + "&os=android&normal=0&bundle_id=com.zenlero.majiabao", shadow.getLastLoadedUrl());

        // Kept so the wait can see when a new dialog replaces this one.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "meiliao://playfly/open?id=7");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != loading);
        ShadowAlertDialog moment = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("莉莉", moment.getTitle().toString());
        assertEquals("今天的晚霞真好看", moment.getMessage().toString());

        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/rank");
        assertEquals("http://127.0.0.1:18080/rank", shadow.getLastLoadedUrl());
    }
}
