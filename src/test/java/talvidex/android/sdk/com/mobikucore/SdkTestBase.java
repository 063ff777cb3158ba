/*
 * Base for the SDK's Robolectric tests. Before each test it starts a GameBackendStub, points
 * APITool at its URL, builds the game's activity, starts the SDK fragment and installs a callback
 * that records each call the game gets. The helpers idle the main looper so posted work runs, and
 * await keeps idling while backend replies come from other threads. Panels are fragments found by
 * tag: helpers open, type into, click and read their views, and the for-result helpers let tests
 * answer activities the SDK starts.
 */
package talvidex.android.sdk.com.mobikucore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import gamebackend.GameBackendStub;
import gamehost.StartExample;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import talvidex.android.sdk.com.mobikucore.utilapi.APITool;

/**
 * Starts the SDK as the game does (StartExample's activity, TalvidexSDKFragment.start and a
 * callback that records what the game hears) against a fresh backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected GameBackendStub backend;
    protected Activity activity;
    /**
     * Taken from the static TalvidexSDKFragment.instance after start, so each test uses the
     * fragment started for its own activity.
     */
    protected TalvidexSDKFragment sdk;
    /** Each callback the game got, e.g. "onRegisterSuccess registerGuest". */
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void startSdk() {
        backend = GameBackendStub.start();
        // Points APITool at this test's backend through a system property, set before the SDK is
        // started.
        System.setProperty(APITool.BACKEND_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(StartExample.GameActivity.class).setup().get();
        TalvidexSDKFragment.start(activity);
        sdk = TalvidexSDKFragment.instance;
        // Each callback appends its name and first argument. The failure callbacks drop their
        // message, except the share failure, so an expected entry looks like "onRegisterFailed
        // STATUS".
        sdk.initializeTalvidexCallback(new TalvidexCallback() {
            public void onRegisterSuccess(String r) { calls.add("onRegisterSuccess " + r); }
            public void onRegisterFailed(String s, String m) { calls.add("onRegisterFailed " + s); }
            public void onLoginSuccess(String r) { calls.add("onLoginSuccess " + r); }
            public void onLoginFailed(String s, String m) { calls.add("onLoginFailed " + s); }
            public void onBindingSuccess(String m) { calls.add("onBindingSuccess " + m); }
            public void onBindingFailed(String s, String m) { calls.add("onBindingFailed " + s); }
            public void onFacebookShareSuccess() { calls.add("onFacebookShareSuccess"); }
            public void onFacebookShareFailed(String m) { calls.add("onFacebookShareFailed " + m); }
            public void onSDKPanelClose() { calls.add("onSDKPanelClose"); }
        });
        // Lets work the SDK posted while starting run before the test begins.
        idle();
    }

    @After
    public void stopBackend() {
        // Stops this test's backend; the next test starts a new one.
        backend.stop();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: backend answers come from another thread. */
    protected static void await(BooleanSupplier condition) {
        // Allows ten seconds in all. The condition is checked after each idle, with a 5 ms sleep
        // between checks, and the test fails with "timed out" once the deadline passes.
        long deadline = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being ignored.
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected void awaitCall(String call) {
        await(() -> calls.contains(call));
    }

    protected static void awaitToast(String text) {
        await(() -> ShadowToast.showedToast(text));
    }

    /** The view of the panel shown under that tag, or null when none shows. */
    protected View panel(String tag) {
        Fragment panel = activity.getFragmentManager().findFragmentByTag(tag);
        // A fragment that exists but is not visible counts as not shown, so a closed panel gives
        // null.
        return panel != null && panel.isVisible() ? panel.getView() : null;
    }

    protected View openPanel(Runnable open, String tag) {
        // Runs the opener and idles so the fragment transaction commits. It fails with the tag in
        // the message when the panel is not shown.
        open.run();
        idle();
        View panel = panel(tag);
        assertNotNull(tag + " not shown", panel);
        return panel;
    }

    protected static void type(View panel, int id, String text) {
        ((TextView) panel.findViewById(id)).setText(text);
    }

    protected static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    protected static void click(View panel, int id) {
        // performClick returns false when the view has no click listener, which fails the test;
        // the idle then runs what the click posted.
        assertTrue(panel.findViewById(id).performClick());
        idle();
    }

    protected void registerGuest() {
        // Clears earlier calls so the wait matches this guest registration.
        calls.clear();
        sdk.registerGuest();
        awaitCall("onRegisterSuccess registerGuest");
    }

    /** The next activity the SDK started for result, which the test then answers. */
    protected ShadowActivity.IntentForResult nextStartedForResult() {
        // Pops the queue of for-result starts, so each call returns the next one.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no activity started for result", started);
        return started;
    }

    /** Answers a started activity; the game's activity hands the result on to the SDK. */
    protected void answer(ShadowActivity.IntentForResult started, int resultCode, Intent data) {
        // The shadow matches the started intent to its request code and calls the activity's
        // onActivityResult with this result code and data.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        idle();
    }
}
