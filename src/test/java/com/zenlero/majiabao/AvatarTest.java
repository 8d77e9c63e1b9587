/*
 * Drives the avatar screen from the launcher. The first case waits for the three avatars, checks
 * that pulling the list down shows the loading dialog until the reload ends, and that tapping an
 * avatar saves its URL, posts one event and closes the screen. The second case starts the backend
 * again before the tap and expects a toast with the screen left open.
 */
package com.zenlero.majiabao;

import static android.view.MotionEvent.obtain;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zenlero.majiabao.mine.activity.VestSelectAvatarActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.zenlero.kqohx.SpHelper;

/** Avatar choice. */
public class AvatarTest extends AppTestCase {

    /**
     * Integers that this test receives over EventBus while it is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Integer event) {
        events.add(event);
    }

    private static VestSelectAvatarActivity open() throws InterruptedException {
        VestSelectAvatarActivity activity = tap(launch(), R.id.tv_avatar, VestSelectAvatarActivity.class);
        // Three cells means the first avatar reply has arrived and been shown.
        await(() -> ((RecyclerView) activity.findViewById(R.id.rv_photo)).getChildCount() == 3);
        return activity;
    }

    @Test
    public void aTapChangesTheAvatarAndCloses() throws Exception {
        VestSelectAvatarActivity activity = open();
        // Taken after the first load, so this dialog is expected to be closed already.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        View refresh = activity.findViewById(R.id.refreshLayout);
        refresh.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Dragging from y 10 down to the full height is a pull long enough to start a refresh.
        refresh.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_MOVE, 10, refresh.getHeight(), 0));
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());

        // Registered only around the tap and unregistered before the asserts, so only events
        // posted in between count.
        EventBus.getDefault().register(this);
        ((RecyclerView) activity.findViewById(R.id.rv_photo)).getChildAt(2).performClick();
        await(activity::isFinishing);
        EventBus.getDefault().unregister(this);
        // Exactly one Integer event, with this value, must have been posted.
        assertEquals(List.of(147258369), events);
        assertEquals("http://127.0.0.1:18080/img/a4.png", SpHelper.getInstance().getString("user_avator", ""));
        // Login rewrites user_avator from its reply, so this checks that the backend kept the new
        // avatar.
        signIn("demo", "123456");
        assertEquals("http://127.0.0.1:18080/img/a4.png", SpHelper.getInstance().getString("user_avator", ""));
    }

    @Test
    public void aRefusedTapToastsAndStays() throws Exception {
        VestSelectAvatarActivity activity = open();
        // Starts the backend again between loading and tapping, so the tap's request goes to the
        // new backend.
        startBackend();
        ((RecyclerView) activity.findViewById(R.id.rv_photo)).getChildAt(2).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The back control still closes the screen after the toast.
        activity.findViewById(R.id.img_select_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
