/*
 * Exercises the nearby tab from the launcher KL. Both carousels fill from Backend and turn on
 * their own, a tapped page opens the url Backend returns in a browsable VIEW intent, and an
 * unknown page shows a toast. The lists show the other users, and a row or its chat icon opens
 * that user's profile or chat.
 */
package com.zenlero.majiabao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ms.banner.Banner;
import com.zenlero.majiabao.nearby.activity.VestPersonDataActivity;
import com.zenlero.majiabao.nearby.fragment.VestNearbyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import swb.jqp.ab.GY;
import swb.jqp.ab.KL;

/** The nearby tab. */
public class NearbyTest extends AppTestCase {

    /** Taps the page's image; returns the url that the reply opens. */
    private static String tap(KL launcher, Banner banner, int page) throws InterruptedException {
        // The child index is the page index, since Banner adds one child per page.
        banner.getChildAt(page).findViewById(R.id.iv_image).performClick();
        // The url arrives in a network reply, so the test polls for the started activity.
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent view = shadowOf(launcher).getNextStartedActivity();
        assertTrue(view.getAction().equals(Intent.ACTION_VIEW) && view.hasCategory(Intent.CATEGORY_BROWSABLE));
        return view.getDataString();
    }

    @Test
    public void carouselsTurnAndATappedPageOpensItsUrl() throws Exception {
        KL launcher = launch();
        Banner banners = launcher.findViewById(R.id.banner);
        Banner floatings = launcher.findViewById(R.id.hb_iv);
        await(() -> banners.getChildCount() == 2 && floatings.getChildCount() == 1);
        // Idling 3000 ms runs Banner's posted turn; with two pages, any odd number of turns ends
        // on child 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, banners.getDisplayedChild());

        assertEquals("https://example.com/novice/12", tap(launcher, banners, 1));
        assertEquals("https://example.com/activity/21", tap(launcher, floatings, 0));
        ((VestNearbyFragment) launcher.getFragmentManager().getFragments().get(1)).clickPage("1", "11");
        // Type 1 searches the floatings and id 11 is not among them, so Backend answers with its
        // missing-ad message, shown as a toast.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("广告不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsShowTheUsersAndOpenProfileAndChat() throws Exception {
        KL launcher = launch();
        launcher.findViewById(R.id.tv_tab_nearby).performClick();
        RecyclerView recommend = launcher.findViewById(R.id.rcy_recomend);
        RecyclerView all = launcher.findViewById(R.id.rcy_nearby);
        // The counts leave out the signed-in user, whom Backend skips. The child count waits for
        // rows to be laid out, so that findViewById finds a nickname.
        await(() -> recommend.getAdapter().getItemCount() == 1 && all.getAdapter().getItemCount() == 2 && all.getChildCount() > 0);
        assertEquals("莉莉", ((TextView) all.findViewById(R.id.tv_nickname)).getText().toString());

        recommend.getChildAt(0).performClick();
        assertEquals("2", follow(launcher, VestPersonDataActivity.class).getIntent().getStringExtra("user_uid"));
        all.getChildAt(0).performClick();
        assertEquals("2", follow(launcher, VestPersonDataActivity.class).getIntent().getStringExtra("user_uid"));
        Intent chat = tap(launcher, R.id.imgV_chat, GY.class).getIntent();
        assertEquals("2" + "莉莉", chat.getStringExtra("toUid") + chat.getStringExtra("to_nickname"));
    }
}
