/*
 * Exposes the SDK's public calls from one fragment and delegates them to the TalvidexCore
 * singleton. start must run first: it creates the fragment, stores it in the static instance
 * field, queues its attachment to the activity and initializes TalvidexCore with that activity.
 * Later calls go through that instance. Purchase data arrives packed into one string, which is
 * split on commas here and passed on as separate fields. Getters and status checks return whatever
 * TalvidexCore reports on each call, with nothing cached in this class.
 */
package talvidex.android.sdk.com.mobikucore;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

/**
 * Headless entry point for the SDK. It is added hidden over the activity's content view, and
 * nearly every method forwards to the TalvidexCore singleton.
 */
public class TalvidexSDKFragment extends DialogFragment {

    /**
     * Set only by start, before the fragment is added. The other methods here do not read it.
     */
    Activity activity;

    /**
     * Null until start runs, and replaced on every call to start, so it refers to the fragment
     * from the latest call.
     */
    public static TalvidexSDKFragment instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this same fragment object across configuration changes instead of
        // recreating it, so the static instance still refers to the fragment that is attached.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment is added hidden, so this layout only gives it a view to hold.
        View v = inflater.inflate(R.layout.fragment_talvidex_sdk, container, false);
        return v;
    }

    /**
     * Adds the hidden fragment under the tag "TAG_SDK_FRAGMENT", then initializes TalvidexCore with
     * the same activity.
     */
    public static void start (Activity mActivity) {

        TalvidexLog.showLogInfo(">>> START SDKFRAGMENT");

        // The fragment is created and given its activity before the transaction, so the activity
        // is known by the time the add is queued and the core is initialized.
        instance = new TalvidexSDKFragment();
        instance.activity = mActivity;

        // Uses the platform fragment manager, matching the android.app DialogFragment this class
        // extends.
        FragmentTransaction ft = instance.activity.getFragmentManager().beginTransaction();
        // commit() only schedules the add. The fragment is not attached yet when TalvidexCore is
        // initialized on the next line.
        ft.add(android.R.id.content, instance, "TAG_SDK_FRAGMENT").hide(instance).commit();

        TalvidexCore.instance().initializeTalvidexCore(instance.activity);
    }

    /**
     * The listener is held by TalvidexCore, not by this fragment.
     */
    public void initializeTalvidexCallback (TalvidexCallback listener) {
        TalvidexCore.instance().initializeTalvidexCallback(listener);
    }

    /* PANELS */

    public void openTalvidexSignInOptionPanel () {
        TalvidexCore.instance().openSignInOptionPanel();
    }

    public void openTalvidexBindOptionPanel () {
        TalvidexCore.instance().openBindOptionPanel();
    }

    public void openTalvidexEmailVerificationPanel () {
        TalvidexCore.instance().openEmailVerificationForm();
    }

    public void openTalvidexPhoneVerificationPanel () {
        TalvidexCore.instance().openPhoneVerificationPanel();
    }

    public void openTalvidexEvent () {
        TalvidexCore.instance().openTalvidexEventPanel();
    }

    public void openWebSupport () {
        TalvidexCore.instance().openWebSupportPage();
    }

    public void openPopupNews () {
        TalvidexCore.instance().openTalvidexNews();
    }

    /* REGISTER */

    public void registerGuest () {
        TalvidexCore.instance().registerGuest();
    }

    /* SOCIAL LOGIN */

    public void loginTalvidex () {
        TalvidexLog.showLogInfo(">> Handled by TalvidexSDK");
    }

    public void loginFacebook () {
        TalvidexLog.showLogInfo(">> Handled by TalvidexSDK");
    }

    public void loginGooglePlay () {
        TalvidexLog.showLogInfo(">> Handled by TalvidexSDK");
    }

    /* SOCIAL BIND */

    public void bindTalvidex () {
        TalvidexLog.showLogInfo(">> Handled by TalvidexSDK");
    }

    public void bindFacebook () {
        TalvidexLog.showLogInfo(">> Handled by TalvidexSDK");
    }

    public void bindGooglePlay () {
        TalvidexLog.showLogInfo(">> Handled by TalvidexSDK");
    }

    /* SOCIAL ACCOUNT */

    public void changeAccount () {
        TalvidexLog.showLogInfo(">> Handled by TalvidexSDK");
    }

    public void changePassword () {
        TalvidexCore.instance().openTalvidexChangePasswordForm();
    }

    public void resetPassword () {
        TalvidexCore.instance().openTalvidexForgotPasswordForm();
    }

    public void saveFacebookUserData (String fbData) {
        TalvidexLog.showLogInfo(">> Handled by TalvidexSDK");
    }

    public void saveGooglePlayUserData (String gpData) {
        TalvidexLog.showLogInfo(">> Handled by TalvidexSDK");
    }

    public void saveUserAccountId (String id) {
        TalvidexCore.instance().saveUserAccountIdToTalvidexDB(id);
    }

    public void saveUserNickname (String nickname) {
        TalvidexCore.instance().saveUserNicknameToTalvidexDB(nickname);
    }

    /* GET USER ACCOUNT DATA */

    public String getTalvidexUserId () {
        String userId = TalvidexCore.instance().getTalvidexUserId();
        return userId;
    }

    public String getTalvidexUserEmail () {
        String userEmail = TalvidexCore.instance().getTalvidexUserEmail();
        return userEmail;
    }

    public String getTalvidexUsername ()  {
        String username = TalvidexCore.instance().getTalvidexUsername();
        return username;
    }

    public String getFacebookUsername () {
        String fbName = TalvidexCore.instance().getFacebookUsername();
        return fbName;
    }

    public String getGoogleUsername () {
        String gpName = TalvidexCore.instance().getGoogleUsername();
        return gpName;
    }

    /**
     * platform is compared case-sensitively against "talvidex", "facebook" and "google". Any other
     * value returns false, and null throws NullPointerException.
     */
    public boolean checkUserBindStatus (String platform) {
        boolean status = false;

        if (platform.equals("talvidex")) {
            status = TalvidexCore.instance().getTalvidexBindStatus();
        } else if (platform.equals("facebook")) {
            status = TalvidexCore.instance().getFacebookBindStatus();
        } else if (platform.equals("google")) {
            status = TalvidexCore.instance().getGoogleBindStatus();
        }

        return status;
    }

    /* IAP TRX LOG */

    public void talvidexInAppPurchaseTransactionLog (String str) {
        // The raw string is logged in full before parsing, so a malformed payload still shows up
        // in the log ahead of any exception.
        TalvidexLog.showLogInfo("IAP TRX LOG:: " + str);

        // str must hold at least ten comma-separated fields in this order: gameId, userId,
        // pfTrxId, detailPrice, deviceModel, platform, paymentStatus, pfStatus, price,
        // isTalvidexPurchase. Fewer throw IndexOutOfBoundsException, and extras are ignored. No
        // field may contain a comma. split drops trailing empty strings, so
        // "g,u,t,d,m,p,s,f,9.99," yields only nine parts and fails.
        List<String> strList = Arrays.asList(str.split(","));

        // Index i reads field i, counting from zero. Each value stays a String with no trimming,
        // so spaces around a comma stay part of the field.
        String gameId = strList.get(0);
        String userId = strList.get(1);
        String pfTrxId = strList.get(2);
        String detailPrice = strList.get(3);
        String deviceModel = strList.get(4);
        String platform = strList.get(5);
        String paymentStatus = strList.get(6);
        String pfStatus = strList.get(7);
        String price = strList.get(8);
        String isTalvidexPurchase = strList.get(9);

        // Fields go on in the same order they appear in the string.
        TalvidexCore
                .instance()
                .talvidexInAppPurchaseTransactionLog(gameId, userId, pfTrxId, detailPrice, deviceModel,
                        platform, paymentStatus, pfStatus, price, isTalvidexPurchase);

    }


    /* CHECK STATUSES */

    public void logout () {
        TalvidexCore.instance().doLogout();
    }

    public boolean checkUserLoginStatus () {
        return TalvidexCore.instance().getUserLoginStatus();
    }

    public void initializeAppsflyer (String key) {
        TalvidexCore.instance().initializeAppsflyer(key);
    }

    public void registerEventTracking () {
        TalvidexLog.showLogInfo("AF-REGISTER_EVENT_TRACKING");
        TalvidexCore.instance().registerEventTracking();
    }

    public void loginEventTracking () {
        TalvidexCore.instance().loginEventTracking();
    }

    public void shareEventTracking () {
        TalvidexCore.instance().shareEventTracking();
    }

    /**
     * level is only logged here and passed on as text.
     */
    public void levelAchievedTracking (String level) {
        TalvidexLog.showLogInfo("AF-LEVEL_EVENT:: " + level);
        TalvidexCore.instance().levelAchievedTracking(level);
    }

    public void inAppPurchaseTracking (String str) {
        TalvidexLog.showLogInfo("IAP APPSFLYER TRX LOG:: " + str);

        // str needs at least four comma-separated fields: gameId, transactionId, priceInUsd and
        // orderId. For "g1,t9,4.99,o7" the call below becomes inAppPurchaseTracking("4.99", "t9",
        // "o7", "USD"), with the price first. Fewer fields throw IndexOutOfBoundsException, and a
        // null str throws NullPointerException.
        List<String> strList = Arrays.asList(str.split(","));

        String gameId = strList.get(0);
        String transactionId = strList.get(1);
        String priceInUsd = strList.get(2);
        String orderId = strList.get(3);

        // The currency is fixed to USD, so priceInUsd must already be a dollar amount.
        TalvidexCore.instance().inAppPurchaseTracking(priceInUsd, transactionId, orderId, "USD");
    }

    /* FACEBOOK */

    public void doShareFacebookLink (String linkPath) {
        TalvidexCore.instance().facebookShareLink(linkPath);
    }

    public void doTakeScreenshotForFacebookShare () {
        TalvidexCore.instance().doTakeScreenshotForFacebookShare();
    }

    public void doShareFacebookImage (byte[] imageBytes) {
        TalvidexCore.instance().facebookShareImage(imageBytes);
    }

    public void doShareFacebookImageWithBitmap (Bitmap bmp) {
        TalvidexCore.instance().facebookShareImageWithBitmap(bmp);
    }
}
