/*
 * Gives each test a new backend and helpers that drive real screens through sign-in, taps and
 * started intents. HttpClient answers from its own threads by way of the main looper, so a test
 * must wait with await rather than expect a reply right after a click.
 */
package com.zenlero.majiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zenlero.majiabao.login.activity.VestLoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.zenlero.kqohx.ConfigManager;
import swb.jqp.ab.KL;

/** The app under Robolectric against the backend stand-in, which each test starts afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startBackend() throws Exception {
        // The port comes from api_base, so the backend listens where HttpClient sends.
        Backend.start(URI.create(ConfigManager.getInstance().getString("api_base", "")).getPort());
    }

    /** Runs the main looper until the condition holds: replies come from HttpClient's threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The five-second cap turns a reply that never comes into a failed assertion instead of a
        // hung test.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs what HttpClient has posted to the main looper, so waiting replies reach their
            // callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep leaves the background threads time to finish the request between
            // checks.
            Thread.sleep(10);
        }
    }

    /** Opens the screen that from started last, which must be a type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with both class names when the last started screen is of another type.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The screen is built from that same intent, so it gets the same extras; setup takes it
        // through create, start and resume.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the view of from and opens the screen that the tap started, which must be a type. */
    static <T extends Activity> T tap(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return follow(from, type);
    }

    /** Fills in and sends the login screen; returns it once it has its reply. */
    static VestLoginActivity signIn(String account, String password) throws InterruptedException {
        // Clears earlier toasts so the wait below only sees a toast raised by this login.
        ShadowToast.reset();
        VestLoginActivity login = Robolectric.buildActivity(VestLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Waits for either outcome: success finishes the screen, and a refusal shows a toast.
        await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    /** Signs in as the stand-in's "demo" and opens the launcher that the login starts. */
    static KL launch() throws InterruptedException {
        // A successful login starts KL, which follow then opens; if the login is refused nothing
        // is started and follow fails.
        return follow(signIn("demo", "123456"), KL.class);
    }
}
