/*
 * Stores the user's Talvidex identity, social login and bind flags, and OTP resend values through
 * PrefsUtil, each under a fixed key constant declared below. Every accessor passes the held
 * activity and one key to PrefsUtil, and this class keeps no copy of any value. Three routines
 * clear different sets of keys. deleteUserDataWhenLogout removes the ids and flags,
 * deleteLoginUserPrefsData also removes the social login data, and deleteAllPrefData clears
 * everything PrefsUtil holds.
 */
package talvidex.android.sdk.com.mobikucore;

import android.app.Activity;
import android.content.Context;

import talvidex.android.sdk.com.mobikucore.util.PrefsUtil;

public class TalvidexPref {
    /**
     * Supplies the context for every PrefsUtil call. Reads and writes pass the activity itself,
     * while the delete routines pass its application context.
     */
    Activity activity;
    /**
     * FACEBOOK and GOOGLE are the provider names the social SDK classes pass to TalvidexCore;
     * setSocialBound compares against them exactly, including case.
     */
    public static final String FACEBOOK = "Facebook";
    private static final String FACEBOOK_LOGIN_STATUS_KEY = "facebook_login_status";
    private static final String FACEBOOK_USERNAME = "facebook_username";
    public static final String GOOGLE = "Google";
    private static final String GOOGLE_LOGIN_STATUS_KEY = "google_login_status";
    private static final String GOOGLE_USERNAME = "google_username";
    private static final String USER_ACCOUNT_ID = "user_account_id";
    private static final String USER_LOGIN_STATUS_KEY = "user_login_status";
    private static final String USER_GUEST_STATUS_KEY = "user_guest_status";
    private static final String USER_ID_KEY = "user_id";
    private static final String TALVIDEX_USER_EMAIL = "talvidex_user_email";
    private static final String TALVIDEX_USERNAME = "talvidex_username";
    private static final String BIND_FACEBOOK_STATUS_KEY = "bind_facebook_status";
    private static final String BIND_GOOGLE_STATUS_KEY = "bind_google_status";
    private static final String BIND_TALVIDEX_STATUS_KEY = "bind_talvidex_status";

    // for otp resend code
    public static final String NUM_COUNT_RESEND_KEY = "num_count_resend_key";
    /**
     * These OTP keys are public, unlike most keys here, and deleteAllPrefData is the only routine
     * in this class that removes them.
     */
    public static final String DATE_TODAY_KEY = "date_today_key";
    public static final String NUM_TIMER_OTP_KEY = "num_timer_otp_key";

    // bind service
    public static final String BIND_FACEBOOK_PARAM = "facebook";
    /**
     * These lower-case names differ from the capitalised FACEBOOK and GOOGLE provider names;
     * passing one of these to setSocialBound matches neither branch.
     */
    public static final String BIND_GOOGLE_PARAM = "google";
    public static final String BIND_TALVIDEX_PARAM = "talvidex";


    public TalvidexPref(Activity activity) {
        this.activity = activity;
    }

    /**
     * The Talvidex uid lives under USER_ID_KEY, apart from the account id under USER_ACCOUNT_ID.
     * Both logout routines clear the uid, but deleteLoginUserPrefsData keeps the account id.
     */
    protected void saveTalvidexUserUid(String talvidexUserUid) {
        PrefsUtil.setStringPreferences(activity, USER_ID_KEY, talvidexUserUid);
    }

    protected String getTalvidexUid() {
        String talvidexUserUid = PrefsUtil.getStringPrefData(activity, USER_ID_KEY);
        return talvidexUserUid;
    }

    protected void saveUserAccountID(String userAccountID) {
        PrefsUtil.setStringPreferences(activity, USER_ACCOUNT_ID, userAccountID);
    }

    protected String getUserAccountID() {
        String userAccountID = PrefsUtil.getStringPrefData(activity, USER_ACCOUNT_ID);
        return userAccountID;
    }

    protected void saveTalvidexUserEmail(String talvidexUserEmail) {
        PrefsUtil.setStringPreferences(activity, TALVIDEX_USER_EMAIL, talvidexUserEmail);
    }

    protected String getTalvidexUserEmail() {
        String talvidexUserEmail = PrefsUtil.getStringPrefData(activity, TALVIDEX_USER_EMAIL);
        return talvidexUserEmail;
    }

    protected void saveTalvidexUsername(String talvidexUsername) {
        PrefsUtil.setStringPreferences(activity, TALVIDEX_USERNAME, talvidexUsername);
    }

    protected String getTalvidexUsername() {
        String talvidexUsername = PrefsUtil.getStringPrefData(activity, TALVIDEX_USERNAME);
        return talvidexUsername;
    }

    /**
     * Among the clearing routines, only deleteAllPrefData removes guest status.
     */
    protected void saveUserGuestStatus(boolean isGuestUser) {
        PrefsUtil.setBooleanPreferences(activity, USER_GUEST_STATUS_KEY, isGuestUser);
    }

    protected void saveUserLoginStatus(boolean isLogin) {
        PrefsUtil.setBooleanPreferences(activity, USER_LOGIN_STATUS_KEY, isLogin);
    }

    protected boolean getUserLoginStatus() {
        boolean isLogin = PrefsUtil.getBooleanPrefData(activity, USER_LOGIN_STATUS_KEY);
        return isLogin;
    }

    protected void saveFacebookLoginStatus(boolean isLogin) {
        PrefsUtil.setBooleanPreferences(activity, FACEBOOK_LOGIN_STATUS_KEY, isLogin);
    }

    protected boolean getFacebookLoginStatus() {
        boolean isLogin = PrefsUtil.getBooleanPrefData(activity, FACEBOOK_LOGIN_STATUS_KEY);
        return isLogin;
    }

    protected void saveFacebookUsername(String username) {
        PrefsUtil.setStringPreferences(activity, FACEBOOK_USERNAME, username);
    }

    protected String getFacebookUsername() {
        String username = PrefsUtil.getStringPrefData(activity, FACEBOOK_USERNAME);
        return username;
    }

    protected void saveGoogleLoginStatus(boolean isLogin) {
        PrefsUtil.setBooleanPreferences(activity, GOOGLE_LOGIN_STATUS_KEY, isLogin);
    }

    protected boolean getGoogleLoginStatus() {
        boolean isLogin = PrefsUtil.getBooleanPrefData(activity, GOOGLE_LOGIN_STATUS_KEY);
        return isLogin;
    }

    protected void saveGoogleUsername(String username) {
        PrefsUtil.setStringPreferences(activity, GOOGLE_USERNAME, username);
    }

    protected String getGoogleUsername() {
        String username = PrefsUtil.getStringPrefData(activity, GOOGLE_USERNAME);
        return username;
    }

    // Bind Talvidex
    protected void setTalvidexBound(boolean isTalvidexBound) {
        PrefsUtil.setBooleanPreferences(activity, BIND_TALVIDEX_STATUS_KEY, isTalvidexBound);
    }

    protected boolean getTalvidexBindStatus() {
        boolean isTalvidexBound = PrefsUtil.getBooleanPrefData(activity, BIND_TALVIDEX_STATUS_KEY);
        return isTalvidexBound;
    }

    /**
     * Any provider other than exactly "Facebook" or "Google" changes nothing; for example,
     * "facebook" matches neither branch. The Talvidex bind flag is set through setTalvidexBound
     * instead. provider must be non-null.
     */
    protected void setSocialBound(String provider, boolean isBound) {
        if (provider.equals(FACEBOOK)) {
            setFacebookBound(isBound);
        } else if (provider.equals(GOOGLE)) {
            setGoogleBound(isBound);
        }
    }

    // Bind Facebook
    private void setFacebookBound(boolean isFacebookBound) {
        PrefsUtil.setBooleanPreferences(activity, BIND_FACEBOOK_STATUS_KEY, isFacebookBound);
    }

    protected boolean getFacebookBindStatus() {
        boolean isFacebookBound = PrefsUtil.getBooleanPrefData(activity, BIND_FACEBOOK_STATUS_KEY);
        return isFacebookBound;
    }

    // Bind Google
    private void setGoogleBound(boolean isGoogleBound) {
        PrefsUtil.setBooleanPreferences(activity, BIND_GOOGLE_STATUS_KEY, isGoogleBound);
    }

    protected boolean getGoogleBindStatus() {
        boolean isGoogleBound = PrefsUtil.getBooleanPrefData(activity, BIND_GOOGLE_STATUS_KEY);
        return isGoogleBound;
    }

    /**
     * Removes the login flag, user id, account id and any bind flag read as true. Social login
     * flags, usernames, Talvidex email and username, guest status and the OTP keys are kept.
     */
    protected void deleteUserDataWhenLogout() {
        // Login status and both ids are removed without a check. Each bind key is removed only
        // when it reads true, so a bind key already holding false stays stored.
        deletePrefDataWithKey(USER_LOGIN_STATUS_KEY);
        deletePrefDataWithKey(USER_ID_KEY);
        deletePrefDataWithKey(USER_ACCOUNT_ID);

        // delete save pref data of binded accounts
        if (this.getTalvidexBindStatus()) {
            this.deletePrefDataWithKey(BIND_TALVIDEX_STATUS_KEY);
        }
        if (this.getFacebookBindStatus()) {
            this.deletePrefDataWithKey(BIND_FACEBOOK_STATUS_KEY);
        }
        if (this.getGoogleBindStatus()) {
            this.deletePrefDataWithKey(BIND_GOOGLE_STATUS_KEY);
        }
    }


    /**
     * Passes the application context to PrefsUtil, whereas the save and get methods pass the
     * activity.
     */
    void deletePrefDataWithKey(String keyName) {
        Context context = activity.getApplicationContext();
        PrefsUtil.deletePrefDataWithKey(context, keyName);
    }

    /**
     * Unlike deleteUserDataWhenLogout, this keeps USER_ACCOUNT_ID but also clears the Facebook and
     * Google login flags and usernames, each only when its login flag reads true. Talvidex email and
     * username are kept.
     */
    void deleteLoginUserPrefsData() {
        // Order: the uid and login flag first, then each social login pair, then the bind flags.
        // Each conditional block reads its flag before deleting, so a flag stored as false stays,
        // and so does its username. For example, with facebook_login_status false and
        // facebook_username set, the username remains after this call.
        deletePrefDataWithKey(USER_ID_KEY);
        deletePrefDataWithKey(USER_LOGIN_STATUS_KEY);

        // check social login status
        boolean isLoginFacebook = this.getFacebookLoginStatus();
        if (isLoginFacebook) {
            this.deletePrefDataWithKey(FACEBOOK_LOGIN_STATUS_KEY);
            this.deletePrefDataWithKey(FACEBOOK_USERNAME);
        }
        boolean isLoginGoogle = this.getGoogleLoginStatus();
        if (isLoginGoogle) {
            this.deletePrefDataWithKey(GOOGLE_LOGIN_STATUS_KEY);
            this.deletePrefDataWithKey(GOOGLE_USERNAME);
        }

        // check bind accounts
        boolean isTalvidexBound = this.getTalvidexBindStatus();
        if (isTalvidexBound) {
            this.deletePrefDataWithKey(BIND_TALVIDEX_STATUS_KEY);
        }
        boolean isFacebookBound = this.getFacebookBindStatus();
        if (isFacebookBound) {
            this.deletePrefDataWithKey(BIND_FACEBOOK_STATUS_KEY);
        }
        boolean isGoogleBound = this.getGoogleBindStatus();
        if (isGoogleBound) {
            this.deletePrefDataWithKey(BIND_GOOGLE_STATUS_KEY);
        }
    }

    /**
     * Clears every value PrefsUtil stores, including OTP counters, guest status and Talvidex email.
     */
    void deleteAllPrefData() {
        Context context = activity. getApplicationContext();
        // After this call, every getter returns whatever PrefsUtil yields for a missing key,
        // including the resend count and timer.
        PrefsUtil.clearAllPrefData(context);
    }

    /**
     * The resend count, saved date and timer are stored independently. Nothing here resets the
     * count when the date changes, so the caller must make that comparison.
     */
    void saveResendCountNumber(int numCount) {
        PrefsUtil.setIntegerPreferences(activity, NUM_COUNT_RESEND_KEY, numCount);
    }

    int getResendCountNumber() {
        int resendCount = PrefsUtil.getIntegerPrefData(activity, NUM_COUNT_RESEND_KEY);
        return resendCount;
    }

    /**
     * The date string is stored as the caller gives it; no format is imposed or checked here.
     */
    void saveTodayDate(String todayDateStr) {
        PrefsUtil.setStringPreferences(activity, DATE_TODAY_KEY, todayDateStr);
    }

    String getSavedTodayDate() {
        String todayDateStr = PrefsUtil.getStringPrefData(activity, DATE_TODAY_KEY);
        return todayDateStr;
    }

    void saveResendTimerOTP(int timer) {
        PrefsUtil.setIntegerPreferences(activity, NUM_TIMER_OTP_KEY, timer);
    }

    int getResendTimerOTP() {
        int timerCount = PrefsUtil.getIntegerPrefData(activity, NUM_TIMER_OTP_KEY);
        return timerCount;
    }
}
