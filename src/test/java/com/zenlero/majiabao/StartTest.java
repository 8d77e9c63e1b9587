/*
 * Checks the launcher KL. Built with no signed-in user, it finishes and starts the login screen.
 * After launch() it shows the home fragment with the nearby one hidden, switches to nearby from
 * its tab, and its avatar and settings views open their screens.
 */
package com.zenlero.majiabao;

import static org.junit.Assert.*;

import android.app.Fragment;

import com.zenlero.majiabao.fragment.VestHomeFragment;
import com.zenlero.majiabao.login.activity.VestLoginActivity;
import com.zenlero.majiabao.mine.activity.VestSelectAvatarActivity;
import com.zenlero.majiabao.mine.activity.VestSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import swb.jqp.ab.KL;

/** The launcher. */
public class StartTest extends AppTestCase {

    @Test
    public void withoutLoginOpensTheLoginScreen() {
        // Built directly rather than through launch(), so no user is signed in.
        KL launcher = Robolectric.buildActivity(KL.class).setup().get();
        assertTrue(launcher.isFinishing());
        follow(launcher, VestLoginActivity.class);
    }

    @Test
    public void signedInShowsTheTabsAndOpensAvatarAndSettings() throws Exception {
        KL launcher = launch();
        List<Fragment> tabs = launcher.getFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof VestHomeFragment && tabs.get(0).isVisible() && !tabs.get(1).isVisible());
        launcher.findViewById(R.id.tv_tab_nearby).performClick();
        await(() -> tabs.get(1).isVisible() && !tabs.get(0).isVisible());

        tap(launcher, R.id.tv_avatar, VestSelectAvatarActivity.class);
        tap(launcher, R.id.tv_setting, VestSettingActivity.class);
    }
}
