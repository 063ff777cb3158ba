/*
 * Tests Facebook and Google sign-in and binding as the game's activity sees them. Tapping a
 * sign-in or bind button makes the SDK start a login activity for result. The test answers it with
 * a user's id, name and email, and the SDK then registers, logs in or binds through the backend.
 * Results are checked through the recorded callbacks, the SDK getters, the backend's account
 * fields, and the popup and checkmark views.
 */
package talvidex.android.sdk.com.mobikucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in and bind with Facebook and Google, through the host's activity results.
 */
public class SocialTest extends SdkTestBase {

    @Before
    public void signedOutOfBoth() {
        // Signs out of both providers before each test, using the same games sign-in options the
        // tests later check with.
        LoginManager.getInstance().logOut();
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
    }

    private static Intent user(String id, String name) {
        return new Intent().putExtra("id", id).putExtra("name", name).putExtra("email", name + "@example.com");
    }

    private void facebookSignIn(String id, String name) {
        View options = openPanel(sdk::openTalvidexSignInOptionPanel, "sign_in_option_panel");
        click(options, R.id.button_facebook_signin);
        // While the login activity is pending, the info popup shows the processing text.
        assertEquals("Processing.. Please wait.", text(panel("talvidex_popup"), R.id.textView_info_popup));
        ShadowActivity.IntentForResult login = nextStartedForResult();
        // The start must carry LoginManager's request code so that the answer reaches the Facebook
        // login handling.
        assertEquals(LoginManager.LOGIN_REQUEST_CODE, login.requestCode);
        answer(login, Activity.RESULT_OK, user(id, name));
    }

    /** Taps Google on the given panel; silent sign-in fails and the player signs in. */
    private void googleSignIn(View panel, int button, String id, String name) {
        click(panel, button);
        ShadowActivity.IntentForResult signIn = nextStartedForResult();
        // Google sign-in uses TalvidexCore.GOOGLE_SIGN_IN_ID as its request code.
        assertEquals(TalvidexCore.GOOGLE_SIGN_IN_ID, signIn.requestCode);
        answer(signIn, Activity.RESULT_OK, user(id, name));
    }

    @Test
    public void facebookSignInRegisters() {
        facebookSignIn("fb-1", "Fiona");
        awaitCall("onRegisterSuccess registerFacebook");
        assertEquals("Fiona", sdk.getFacebookUsername());
        assertTrue(sdk.checkUserBindStatus("facebook"));
        // The backend stores the Facebook id in the Facebook field of the account the SDK now
        // reports.
        assertEquals("fb-1", backend.accountField(sdk.getTalvidexUserId(), "Facebook"));
        View popup = panel("talvidex_popup");
        // After success the popup switches to the success text and shows its close button.
        assertEquals("Process success.", text(popup, R.id.textView_info_popup));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.button_close_popup).getVisibility());
    }

    @Test
    public void facebookSignInWithRegisteredIdLogsIn() {
        facebookSignIn("fb-1", "Fiona");
        awaitCall("onRegisterSuccess registerFacebook");
        // After logout, signing in again with the same Facebook id logs in instead of registering,
        // and the account id is 1.
        sdk.logout();
        facebookSignIn("fb-1", "Fiona");
        awaitCall("onLoginSuccess loginFacebook");
        assertEquals("1", sdk.getTalvidexUserId());
        assertEquals("Fiona", sdk.getFacebookUsername());
    }

    @Test
    public void cancelledFacebookLoginToastsOnly() {
        View options = openPanel(sdk::openTalvidexSignInOptionPanel, "sign_in_option_panel");
        click(options, R.id.button_facebook_signin);
        // A cancelled login sends no callback to the game; only a toast shows.
        answer(nextStartedForResult(), Activity.RESULT_CANCELED, null);
        assertEquals("Facebook login cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void googleSignInRegisters() {
        View options = openPanel(sdk::openTalvidexSignInOptionPanel, "sign_in_option_panel");
        googleSignIn(options, R.id.button_google_signin, "g-1", "Gina");
        awaitCall("onRegisterSuccess registerGoogle");
        assertEquals("Gina", sdk.getGoogleUsername());
        assertTrue(sdk.checkUserBindStatus("google"));
        assertFalse(sdk.checkUserBindStatus("facebook"));
        // An account bound only to Google reports an empty Facebook name.
        assertEquals("", sdk.getFacebookUsername());
    }

    @Test
    public void bindOptionPanelBindsAndThenLocks() {
        registerGuest();
        View bind = openPanel(sdk::openTalvidexBindOptionPanel, "bind_option_panel");
        // Before any bind, the Facebook checkmark is hidden.
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.imageview_checkmark_facebook).getVisibility());
        click(bind, R.id.button_talvidex_bind);
        // The Talvidex bind button opens the email bind panel; the bind option panel's Facebook
        // button is still clicked after it.
        assertNotNull(panel("bind_email_panel"));

        click(bind, R.id.button_facebook_bind);
        // Answering the Facebook login binds fb-2 to the guest account, which has id 1.
        answer(nextStartedForResult(), Activity.RESULT_OK, user("fb-2", "Finn"));
        awaitCall("onBindingSuccess bindFacebook");
        assertEquals("fb-2", backend.accountField("1", "Facebook"));

        bind = openPanel(sdk::openTalvidexBindOptionPanel, "bind_option_panel");
        // Reopened, the panel marks only Facebook.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.imageview_checkmark_facebook).getVisibility());
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.imageview_checkmark_google).getVisibility());
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.imageview_checkmark_talvidex).getVisibility());
        click(bind, R.id.button_google_bind);
        // With one provider already bound, the Google button toasts and starts no activity.
        assertEquals("Your account already bound.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void googleBindBindsTheGuest() {
        registerGuest();
        View bind = openPanel(sdk::openTalvidexBindOptionPanel, "bind_option_panel");
        googleSignIn(bind, R.id.button_google_bind, "g-2", "Gus");
        awaitCall("onBindingSuccess bindGoogle");
        assertTrue(sdk.checkUserBindStatus("google"));
        assertEquals("g-2", backend.accountField("1", "Google"));
    }

    @Test
    public void logoutSignsOutOfFacebookAndGoogle() {
        facebookSignIn("fb-3", "Fred");
        awaitCall("onRegisterSuccess registerFacebook");
        // Binds Google through TalvidexCore directly, without a panel; the idle lets the sign-in
        // start.
        TalvidexCore.instance().onTapGoogleBind();
        idle();
        answer(nextStartedForResult(), Activity.RESULT_OK, user("g-3", "Fred"));
        awaitCall("onBindingSuccess bindGoogle");
        // Silent Google sign-in succeeds after the bind and fails after logout, while the Facebook
        // access token becomes null, so logout ends both sessions.
        assertTrue(GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn().isSuccessful());

        sdk.logout();
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse(GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn().isSuccessful());
    }
}
