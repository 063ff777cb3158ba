package gamehost;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.prime31.UnityPlayerNativeActivity;

import gamebackend.GameBackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import talvidex.android.sdk.com.mobikucore.TalvidexCallback;
import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.TalvidexSDKFragment;
import talvidex.android.sdk.com.mobikucore.utilapi.APITool;

/**
 * Does the Unity game's part, under Robolectric: builds the game's activity, starts the SDK with
 * a callback that prints what it gets, and opens the sign-in option panel. The game's backend is
 * the stand-in in stubs/gamebackend, on a free loopback port.
 *
 * <p>Run: {@code mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * The game's activity, which hands its activity results on to the SDK.
     */
    public static class GameActivity extends UnityPlayerNativeActivity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == TalvidexCore.GOOGLE_SIGN_IN_ID) {
                TalvidexCore.instance().onGoogleActivityResult(data);
            } else {
                TalvidexCore.instance().onFacebookActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Prints each result that the SDK reports to the game.
     */
    public static class PrintingCallback implements TalvidexCallback {
        public void onRegisterSuccess(String registerResponse) { System.out.println("onRegisterSuccess " + registerResponse); }
        public void onRegisterFailed(String status, String message) { System.out.println("onRegisterFailed " + status + " " + message); }
        public void onLoginSuccess(String loginResponse) { System.out.println("onLoginSuccess " + loginResponse); }
        public void onLoginFailed(String responseCode, String responseMessage) { System.out.println("onLoginFailed " + responseCode + " " + responseMessage); }
        public void onBindingSuccess(String message) { System.out.println("onBindingSuccess " + message); }
        public void onBindingFailed(String status, String responseMessage) { System.out.println("onBindingFailed " + status + " " + responseMessage); }
        public void onFacebookShareSuccess() { System.out.println("onFacebookShareSuccess"); }
        public void onFacebookShareFailed(String cancel) { System.out.println("onFacebookShareFailed " + cancel); }
        public void onSDKPanelClose() { System.out.println("onSDKPanelClose"); }
    }

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        GameBackendStub backend = GameBackendStub.start();
        System.setProperty(APITool.BACKEND_URL_PROPERTY, backend.url());

        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        TalvidexSDKFragment.start(activity);
        TalvidexSDKFragment.instance.initializeTalvidexCallback(new PrintingCallback());

        TalvidexSDKFragment.instance.openTalvidexSignInOptionPanel();
        shadowOf(getMainLooper()).idle();

        Fragment panel = activity.getFragmentManager().findFragmentByTag("sign_in_option_panel");
        System.out.println("Sign-in option panel showing: " + (panel != null && panel.isVisible()));
        backend.stop();
    }
}
