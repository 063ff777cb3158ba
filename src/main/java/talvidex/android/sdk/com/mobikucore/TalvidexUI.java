/*
 * Opens, closes and updates the SDK's dialog panels by string tag on an activity's fragment
 * manager. Each tag constant names both the panel class to create and the tag the fragment is
 * registered under. Later lookups by the same tag therefore find the instance that
 * openPanelWithTag created. The update and progress-bar methods look the panel up, cast it to its
 * known class and act only if it is present, doing nothing otherwise. No state is kept between
 * calls, because the activity's FragmentManager holds the open panels.
 */
package talvidex.android.sdk.com.mobikucore;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import talvidex.android.sdk.com.mobikucore.ui.BindEmail;
import talvidex.android.sdk.com.mobikucore.ui.BindOption;
import talvidex.android.sdk.com.mobikucore.ui.ChangePassword;
import talvidex.android.sdk.com.mobikucore.ui.EmailVerification;
import talvidex.android.sdk.com.mobikucore.ui.ForgotPassword;
import talvidex.android.sdk.com.mobikucore.ui.TalvidexEvent;
import talvidex.android.sdk.com.mobikucore.ui.TalvidexEventDetail;
import talvidex.android.sdk.com.mobikucore.ui.TalvidexLogin;
import talvidex.android.sdk.com.mobikucore.ui.TalvidexOTP;
import talvidex.android.sdk.com.mobikucore.ui.TalvidexPopup;
import talvidex.android.sdk.com.mobikucore.ui.TalvidexRegister;
import talvidex.android.sdk.com.mobikucore.ui.PhoneVerification;
import talvidex.android.sdk.com.mobikucore.ui.SignInOption;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

public class TalvidexUI {

/* LIST OF PANELS */

    static final String SIGN_IN_OPTION_PANEL      =   "sign_in_option_panel";

    /**
     * Every constant here has a distinct value, so in openPanelWithTag any tag matches at most one
     * branch.
     */
    static final String LOGIN_TALVIDEX_PANEL        =   "login_talvidex_panel";

    static final String REGISTER_TALVIDEX_PANEL     =   "register_talvidex_panel";

    static final String BIND_OPTION_PANEL         =   "bind_option_panel";

    static final String BIND_EMAIL_PANEL          =   "bind_email_panel";

    static final String OTP_TALVIDEX_PANEL          =   "otp_talvidex_panel";

    static final String EMAIL_VERIFICATION_PANEL  =   "email_verification_panel";

    static final String PHONE_VERIFICATION_PANEL  =   "phone_verification_panel";

    static final String FORGOT_PASSWORD_PANEL     =   "forgot_password_panel";

    static final String CHANGE_PASSWORD_PANEL     =   "change_password_panel";

    static final String TALVIDEX_EVENT_PANEL        =   "talvidex_event_panel";

    static final String TALVIDEX_EVENT_DETAIL_PANEL =   "talvidex_event_detail_panel";

    /**
     * TALVIDEX_POPUP is also the lookup key for the popup's text and close-button methods below.
     */
    static final String TALVIDEX_POPUP              =   "talvidex_popup";

    /* OPEN PANEL/DIALOG WITH TAG */

    void openPanelWithTag (Activity mActivity, String tag) {

        TalvidexLog.showLogInfo(">> OPEN PANEL:: " + tag);

        // One transaction carries both the removal of the old panel and the add of the new one, so
        // they take effect together.
        FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
        if (ft == null) {
            TalvidexLog.showLogInfo("Open dialog - FragmentTransaction null!");
        }

        //Remove any existing fragment with the same tag
        Fragment prev = mActivity.getFragmentManager().findFragmentByTag(tag);
        // Removing an already open panel with this tag keeps a second copy from stacking on top.
        // The removal takes effect only if a branch below commits the transaction.
        if (prev != null) {
            ft.remove(prev);
        }

        // With a null name the back-stack entry is anonymous. Pressing back reverses the whole
        // transaction, which closes the new panel and restores any removed one.
        ft.addToBackStack(null);

        /** PANEL BASED ON TAG */

        if (tag.equals(SIGN_IN_OPTION_PANEL)) {
            // show adds the dialog to ft and commits it. For an unknown tag no branch runs, so
            // nothing is committed and any open panel with that tag stays in place.
            SignInOption signInOptionPanel = new SignInOption();
            signInOptionPanel.show(ft, SIGN_IN_OPTION_PANEL);
            // setStyle after show still takes effect when this runs on the main thread, because
            // commit only schedules the transaction and the dialog has not been created yet.
            signInOptionPanel.setStyle(DialogFragment.STYLE_NO_TITLE,0);
        }

        if (tag.equals(LOGIN_TALVIDEX_PANEL)) {
            TalvidexLogin talvidexLoginPanel = new TalvidexLogin();
            talvidexLoginPanel.show(ft, LOGIN_TALVIDEX_PANEL);
            talvidexLoginPanel.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(REGISTER_TALVIDEX_PANEL)) {
            TalvidexRegister talvidexRegisterPanel = new TalvidexRegister();
            talvidexRegisterPanel.show(ft, REGISTER_TALVIDEX_PANEL);
            talvidexRegisterPanel.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(BIND_OPTION_PANEL)) {
            BindOption bindOptionPanel = new BindOption();
            bindOptionPanel.show(ft, BIND_OPTION_PANEL);
            bindOptionPanel.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(BIND_EMAIL_PANEL)) {
            BindEmail bindEmailPanel = new BindEmail();
            bindEmailPanel.show(ft, BIND_EMAIL_PANEL);
            bindEmailPanel.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(OTP_TALVIDEX_PANEL)) {
            TalvidexOTP talvidexOTPPanel = new TalvidexOTP();
            talvidexOTPPanel.show(ft, OTP_TALVIDEX_PANEL);
            talvidexOTPPanel.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(EMAIL_VERIFICATION_PANEL)) {
            EmailVerification emailVerificationPanel = new EmailVerification();
            emailVerificationPanel.show(ft, EMAIL_VERIFICATION_PANEL);
            emailVerificationPanel.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(PHONE_VERIFICATION_PANEL)) {
            PhoneVerification phoneVerificationPanel = new PhoneVerification();
            phoneVerificationPanel.show(ft, PHONE_VERIFICATION_PANEL);
            phoneVerificationPanel.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(FORGOT_PASSWORD_PANEL)) {
            ForgotPassword forgotPasswordPanel = new ForgotPassword();
            forgotPasswordPanel.show(ft, FORGOT_PASSWORD_PANEL);
            forgotPasswordPanel.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(CHANGE_PASSWORD_PANEL)) {
            ChangePassword changePasswordPanel = new ChangePassword();
            changePasswordPanel.show(ft, CHANGE_PASSWORD_PANEL);
            changePasswordPanel.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(TALVIDEX_EVENT_PANEL)) {
            TalvidexEvent talvidexEventPanel = new TalvidexEvent();
            talvidexEventPanel.show(ft, TALVIDEX_EVENT_PANEL);
            talvidexEventPanel.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(TALVIDEX_EVENT_DETAIL_PANEL)) {
            TalvidexEventDetail talvidexEventDetail = new TalvidexEventDetail();
            talvidexEventDetail.show(ft, TALVIDEX_EVENT_DETAIL_PANEL);
            talvidexEventDetail.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        if (tag.equals(TALVIDEX_POPUP)) {
            // Opening the popup gives setTextInfoPopupTalvidex and showButtonClosePopupTalvidex a
            // fragment to find. Until then those calls do nothing.
            TalvidexPopup talvidexPopup = new TalvidexPopup();
            talvidexPopup.show(ft, TALVIDEX_POPUP);
            talvidexPopup.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }
    }

    /* DISMISS DIALOG BY TAG */

    void dismissDialogWithTag (Activity mActivity, String tag) {

        TalvidexLog.showLogInfo(">> CLOSE DIALOG WITH TAG:: " + tag);

        // Whatever fragment holds the tag must be a DialogFragment, or the cast throws
        // ClassCastException, and a missing tag is a no-op. dismiss also removes the fragment, so
        // a later openPanelWithTag with the same tag starts fresh.
        DialogFragment dialogFragment = (DialogFragment) mActivity.getFragmentManager().findFragmentByTag(tag);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    void setTextResponseForgotPasswordPanel (Activity mActivity, String textUpdate) {

        // The lookup is null when the panel is not open, and the text update is then dropped
        // without notice. The two setters and showButtonClosePopupTalvidex below behave the same
        // way.
        ForgotPassword forgotPasswordPanel = (ForgotPassword) mActivity.getFragmentManager()
                .findFragmentByTag(FORGOT_PASSWORD_PANEL);

        if (forgotPasswordPanel != null) {
            forgotPasswordPanel.updateTextResponseForgotPassword(textUpdate);
        }
    }

    void setTextInfoEmailVerificationPanel (Activity mActivity, String textUpdate) {

        // The cast assumes openPanelWithTag registered an EmailVerification under this tag. Any
        // other class under that tag throws ClassCastException.
        EmailVerification emailVerificationPanel = (EmailVerification) mActivity.getFragmentManager()
                .findFragmentByTag(EMAIL_VERIFICATION_PANEL);

        if (emailVerificationPanel != null) {
            emailVerificationPanel.updateTextInfoVerification(textUpdate);
        }
    }

    void setTextInfoPopupTalvidex (Activity mActivity, String textUpdate) {

        TalvidexPopup talvidexPopupDialog = (TalvidexPopup) mActivity.getFragmentManager()
                .findFragmentByTag(TALVIDEX_POPUP);

        if (talvidexPopupDialog != null) {
            talvidexPopupDialog.updateTextInfoPopup(textUpdate);
        }
    }

    public void showButtonClosePopupTalvidex (Activity mActivity) {

        TalvidexPopup talvidexPopupDialog = (TalvidexPopup) mActivity.getFragmentManager()
                .findFragmentByTag(TALVIDEX_POPUP);

        if (talvidexPopupDialog != null) {
            talvidexPopupDialog.showButtonClose();
        }
    }

    /**
     * Only the five tags checked below show a spinner. Any other tag is ignored, including the
     * bind, OTP, verification, event and popup panels.
     */
    public void showProgressBarOnFragment (Activity mActivity, String tag) {

        FragmentManager fr = mActivity.getFragmentManager();

        // tag is only ever the receiver of equals, so a null tag throws NullPointerException on
        // the first comparison.
        if (tag.equals(SIGN_IN_OPTION_PANEL)) {
            SignInOption signInOptionPanel = (SignInOption) fr.findFragmentByTag(tag);

            // isVisible is false while the panel is not yet added, hidden or already dismissed,
            // and in those cases the spinner call is skipped.
            if (signInOptionPanel != null && signInOptionPanel.isVisible()) {
                signInOptionPanel.showProgressBar();
            }
        }

        if (tag.equals(LOGIN_TALVIDEX_PANEL)) {
            TalvidexLogin talvidexLoginPanel = (TalvidexLogin) fr.findFragmentByTag(tag);

            if (talvidexLoginPanel != null && talvidexLoginPanel.isVisible()) {
                talvidexLoginPanel.showProgressBar();
            }
        }

        if (tag.equals(REGISTER_TALVIDEX_PANEL)) {
            TalvidexRegister talvidexRegisterPanel = (TalvidexRegister) fr.findFragmentByTag(tag);

            if (talvidexRegisterPanel != null && talvidexRegisterPanel.isVisible()) {
                talvidexRegisterPanel.showProgressBar();
            }
        }

        if (tag.equals(FORGOT_PASSWORD_PANEL)) {
            ForgotPassword forgotPasswordPanel = (ForgotPassword) fr.findFragmentByTag(tag);

            if (forgotPasswordPanel != null && forgotPasswordPanel.isVisible()) {
                forgotPasswordPanel.showProgressBar();
            }
        }

        if (tag.equals(CHANGE_PASSWORD_PANEL)) {
            ChangePassword changePasswordPanel = (ChangePassword) fr.findFragmentByTag(tag);

            if (changePasswordPanel != null && changePasswordPanel.isVisible()) {
                changePasswordPanel.showProgressBar();
            }
        }
    }

    /**
     * Mirrors showProgressBarOnFragment tag for tag with the same visibility check, so hiding is
     * skipped for any panel that is not visible.
     */
    public void hideProgressBarOnFragment (Activity mActivity, String tag) {

        FragmentManager fr = mActivity.getFragmentManager();

        if (tag.equals(SIGN_IN_OPTION_PANEL)) {
            SignInOption signInOptionPanel = (SignInOption) fr.findFragmentByTag(tag);

            if (signInOptionPanel != null && signInOptionPanel.isVisible()) {
                signInOptionPanel.hideProgressBar();
            }
        }

        if (tag.equals(LOGIN_TALVIDEX_PANEL)) {
            TalvidexLogin talvidexLoginPanel = (TalvidexLogin) fr.findFragmentByTag(tag);

            if (talvidexLoginPanel != null && talvidexLoginPanel.isVisible()) {
                talvidexLoginPanel.hideProgressBar();
            }
        }

        if (tag.equals(REGISTER_TALVIDEX_PANEL)) {
            TalvidexRegister talvidexRegisterPanel = (TalvidexRegister) fr.findFragmentByTag(tag);

            if (talvidexRegisterPanel != null && talvidexRegisterPanel.isVisible()) {
                talvidexRegisterPanel.hideProgressBar();
            }
        }

        if (tag.equals(FORGOT_PASSWORD_PANEL)) {
            ForgotPassword forgotPasswordPanel = (ForgotPassword) fr.findFragmentByTag(tag);

            if (forgotPasswordPanel != null && forgotPasswordPanel.isVisible()) {
                forgotPasswordPanel.hideProgressBar();
            }
        }

        if (tag.equals(CHANGE_PASSWORD_PANEL)) {
            ChangePassword changePasswordPanel = (ChangePassword) fr.findFragmentByTag(tag);

            if (changePasswordPanel != null && changePasswordPanel.isVisible()) {
                changePasswordPanel.hideProgressBar();
            }
        }
    }
}
