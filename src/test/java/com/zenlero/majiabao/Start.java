/*
 * Prints the visible view tree of the launcher twice: first on the home tab, then after switching
 * to nearby once its list has rows.
 */
package com.zenlero.majiabao;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import swb.jqp.ab.KL;

/** The start (README): signs in as "demo" and prints the views of the home, then the nearby tab. */
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        KL launcher = launch();
        print(launcher.getWindow().getDecorView(), "");
        launcher.findViewById(R.id.tv_tab_nearby).performClick();
        await(() -> ((ViewGroup) launcher.findViewById(R.id.rcy_nearby)).getChildCount() > 0);
        print(launcher.getWindow().getDecorView(), "");
    }

    /**
     * Walks depth first, two spaces deeper per level, and skips an invisible view with its whole
     * subtree. Text views print their text and WebViews their last loaded url.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + (view instanceof TextView ? ((TextView) view).getText()
                    : view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl() : ""));
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
