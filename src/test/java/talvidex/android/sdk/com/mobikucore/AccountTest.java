/*
 * Drives the SDK through its panels as a player would, against a running backend, then checks
 * three things: the SDK's own state (login, bind flags, uid), what the backend stored for each
 * account, and which panels are still showing. Backend calls finish asynchronously, so each step
 * that reaches the backend waits for a callback line, a toast or a text before anything is
 * asserted. The assertions expect a fresh backend in each test that numbers accounts from 1, so
 * the first account is uid "1" and the second is "2".
 */
package talvidex.android.sdk.com.mobikucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Start, the sign-in option panel and the accounts on the game's backend.
 */
public class AccountTest extends SdkTestBase {

    /** Opens the register panel the way a player does: sign-in options, Talvidex, Register here. */
    private View openRegisterPanel() {
        // The Talvidex button opens the login panel, and its Register here button opens the
        // register panel; each panel is looked up by its fragment tag.
        View options = openPanel(sdk::openTalvidexSignInOptionPanel, "sign_in_option_panel");
        click(options, R.id.button_talvidex_signin);
        click(panel("login_talvidex_panel"), R.id.button_register_here);
        return panel("register_talvidex_panel");
    }

    private void registerByEmail(String email, String password) {
        View register = openRegisterPanel();
        type(register, R.id.edittext_input_email_register, email);
        type(register, R.id.edittext_input_password_register_email, password);
        click(register, R.id.button_next_register_email);
        // Registration answers asynchronously, so the wait must finish before any assertion about
        // the account.
        awaitCall("onRegisterSuccess registerEmail");
    }

    /** Registers an account, logs out and logs in again by email through the login panel. */
    private void signInByEmail(String email, String password) {
        registerByEmail(email, password);
        // Logging out first makes the login below start from a signed-out session.
        sdk.logout();
        View login = openPanel(TalvidexCore.instance()::openTalvidexLoginForm, "login_talvidex_panel");
        type(login, R.id.edittext_input_email, email);
        type(login, R.id.edittext_input_password, password);
        click(login, R.id.button_next_login_email);
        awaitCall("onLoginSuccess loginEmail");
    }

    @Test
    public void startOpensSignInOptionPanel() {
        View options = openPanel(sdk::openTalvidexSignInOptionPanel, "sign_in_option_panel");
        assertEquals("Google", text(options, R.id.button_google_signin));
        click(options, R.id.button_talvidex_signin);
        assertNotNull(panel("login_talvidex_panel"));
        // After Cancel, no panel with the options tag is found, so panel() gives null.
        click(options, R.id.button_cancel_signin_options);
        assertNull(panel("sign_in_option_panel"));
    }

    @Test
    public void registerGuest() {
        // This calls the base class's guest helper, not the SDK's method; the account is the first
        // one, hence uid "1".
        super.registerGuest();
        assertTrue(sdk.checkUserLoginStatus());
        assertEquals("1", sdk.getTalvidexUserId());
    }

    @Test
    public void registerPanelRegistersByEmail() {
        registerByEmail("alice@example.com", "pw1");
        // The username is expected to be the part of the email before '@', here "alice".
        assertEquals("alice", sdk.getTalvidexUsername());
        assertEquals("alice@example.com", sdk.getTalvidexUserEmail());
        assertEquals("alice@example.com", backend.accountField(sdk.getTalvidexUserId(), "email"));
        // Email registration marks the account bound to "talvidex" and is expected to close all
        // three panels it passed through.
        assertTrue(sdk.checkUserBindStatus("talvidex"));
        assertNull(panel("register_talvidex_panel"));
        assertNull(panel("login_talvidex_panel"));
        assertNull(panel("sign_in_option_panel"));
    }

    @Test
    public void registerPanelRefusesBadEmail() {
        View register = openRegisterPanel();
        type(register, R.id.edittext_input_email_register, "alice.example.com");
        type(register, R.id.edittext_input_password_register_email, "pw1");
        // An address without '@' is refused with a toast and no login happens.
        click(register, R.id.button_next_register_email);
        assertEquals("Your email input not valid.", ShadowToast.getTextOfLatestToast());
        assertFalse(sdk.checkUserLoginStatus());
    }

    @Test
    public void loginPanelLogsInByEmail() {
        signInByEmail("bob@example.com", "pw2");
        assertEquals("bob@example.com", sdk.getTalvidexUserEmail());
        assertEquals("1", sdk.getTalvidexUserId());
        assertNull(panel("login_talvidex_panel"));
    }

    @Test
    public void loginPanelRefusesEmptyEmailAndWrongPassword() {
        registerByEmail("bob@example.com", "pw2");
        sdk.logout();
        View login = openPanel(TalvidexCore.instance()::openTalvidexLoginForm, "login_talvidex_panel");
        type(login, R.id.edittext_input_password, "pw2");
        // The email field was left empty, so the empty-field toast is expected before any login
        // attempt.
        click(login, R.id.button_next_login_email);
        assertEquals("Input email cannot empty!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edittext_input_email, "bob@example.com");
        // A correct email with the wrong password reaches the backend and must end in
        // onLoginFailed, leaving the player signed out.
        type(login, R.id.edittext_input_password, "wrong");
        click(login, R.id.button_next_login_email);
        awaitCall("onLoginFailed loginEmail");
        assertFalse(sdk.checkUserLoginStatus());
    }

    @Test
    public void bindEmailPanelBindsTheGuest() {
        // The guest is uid "1", and binding adds the email to that same account instead of
        // creating a new one.
        super.registerGuest();
        View options = openPanel(sdk::openTalvidexBindOptionPanel, "bind_option_panel");
        click(options, R.id.button_talvidex_bind);
        View bind = panel("bind_email_panel");
        type(bind, R.id.edittext_input_bind_email, "carol@example.com");
        type(bind, R.id.edittext_input_password_bind_email, "pw3");
        click(bind, R.id.button_submit_bind_email);
        awaitCall("onBindingSuccess bindEmail");
        assertTrue(sdk.checkUserBindStatus("talvidex"));
        assertEquals("carol@example.com", sdk.getTalvidexUserEmail());
        assertEquals("carol@example.com", backend.accountField("1", "email"));
        assertNull(panel("bind_option_panel"));
    }

    @Test
    public void forgotPasswordPanelShowsTheBackendsAnswer() {
        registerByEmail("dave@example.com", "pw4");
        View forgot = openPanel(sdk::resetPassword, "forgot_password_panel");
        type(forgot, R.id.edittext_input_email_forgot, "dave@example.com");
        click(forgot, R.id.button_submit_email_forgot);
        // await repeats the check until the text view shows the backend's message for a registered
        // address.
        await(() -> text(forgot, R.id.textview_response_forgot_password).equals("Reset password link sent to dave@example.com"));

        type(forgot, R.id.edittext_input_email_forgot, "nobody@example.com");
        click(forgot, R.id.button_submit_email_forgot);
        await(() -> text(forgot, R.id.textview_response_forgot_password).equals("Email not registered"));
        // showedToast matches any toast shown so far, not only the latest one.
        assertTrue(ShadowToast.showedToast("Reset password failed"));
    }

    @Test
    public void changePasswordPanelChangesIt() {
        registerByEmail("erin@example.com", "old");
        View change = openPanel(sdk::changePassword, "change_password_panel");
        type(change, R.id.edittext_old_password, "old");
        type(change, R.id.edittext_new_password, "new");
        type(change, R.id.edittext_confirm_new_password, "other");
        click(change, R.id.button_submit_change_password);
        // A confirmation that differs is refused with a toast before any request, so the old
        // password still holds.
        assertEquals("Password not match!", ShadowToast.getTextOfLatestToast());

        type(change, R.id.edittext_confirm_new_password, "new");
        click(change, R.id.button_submit_change_password);
        awaitToast("Change password success");
        // After the matching retry, the backend stores "new" for uid "1".
        assertEquals("new", backend.accountField("1", "password"));
    }

    @Test
    public void emailVerificationPanelShowsTheBackendsAnswer() {
        registerByEmail("fay@example.com", "pw5");
        View verify = openPanel(sdk::openTalvidexEmailVerificationPanel, "email_verification_panel");
        type(verify, R.id.edittext_input_email_verification, "fay@example.com");
        click(verify, R.id.button_next_email_verification);
        await(() -> text(verify, R.id.textview_message_verification).equals("Verification email sent to fay@example.com"));
    }

    @Test
    public void accountIdAndNicknameLandOnTheSignedInAccount() {
        super.registerGuest();
        // The second guest sign-in replaces the first, so the account id and nickname below land
        // on uid "2", and uid "1" keeps a null nickname.
        super.registerGuest();
        String uid = sdk.getTalvidexUserId();
        assertEquals("2", uid);
        sdk.saveUserAccountId("acc-7");
        awaitToast("Set account id success");
        sdk.saveUserNickname("Renee");
        awaitToast("Set nickname success");
        assertEquals("acc-7", backend.accountField(uid, "account_id"));
        assertEquals("acc-7", TalvidexCore.instance().getUserAccountId());
        assertEquals("Renee", backend.accountField(uid, "nickname"));
        assertNull(backend.accountField("1", "nickname"));
    }

    @Test
    public void transactionLogReachesTheBackend() {
        // The log is one string of ten comma-separated fields; the backend is expected to get
        // user_id from the second, method from the third and status from the tenth.
        sdk.talvidexInAppPurchaseTransactionLog("1,7,trx-9,0.99 USD,pixel,android,paid,ok,0.99,1");
        await(() -> backend.transactions().size() == 1);
        Map<String, String> trx = backend.transactions().get(0);
        assertEquals("7", trx.get("user_id"));
        assertEquals("trx-9", trx.get("method"));
        assertEquals("1", trx.get("status"));
    }

    @Test
    public void logoutClearsTheSession() {
        super.registerGuest();
        // The bind flags are set directly so that logout is shown to clear both the talvidex and
        // the social flags.
        TalvidexCore.instance().talvidexPref.setTalvidexBound(true);
        TalvidexCore.instance().talvidexPref.setSocialBound("Google", true);
        sdk.logout();
        assertFalse(sdk.checkUserLoginStatus());
        assertEquals("", sdk.getTalvidexUserId());
        assertFalse(sdk.checkUserBindStatus("talvidex"));
        assertFalse(sdk.checkUserBindStatus("google"));
        assertEquals("Logout success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableBackendReportsFailure() {
        // With the backend stopped, the guest request cannot connect, and the SDK must report
        // onRegisterFailed and stay signed out.
        backend.stop();
        sdk.registerGuest();
        awaitCall("onRegisterFailed registerGuest");
        assertFalse(sdk.checkUserLoginStatus());
    }
}
