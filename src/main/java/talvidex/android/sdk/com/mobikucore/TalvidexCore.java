package talvidex.android.sdk.com.mobikucore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import talvidex.android.sdk.com.mobikucore.util.DataExtractor;
import talvidex.android.sdk.com.mobikucore.util.JSONUtil;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequest;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequestListener;
import talvidex.android.sdk.com.mobikucore.utilapi.APITool;

public class TalvidexCore {

    private static TalvidexCore talvidexCore;

    Activity activity;
    String gameId;

    TalvidexPref talvidexPref;
    DataExtractor dataExtractor;
    ArrayList<String> countryCodeList;
    APITool apiTool;
    TalvidexUI talvidexUI;
    RegisterController talvidexRegisterController;
    LoginController talvidexLoginController;
    BindController talvidexBindController;
    TalvidexAuthController talvidexAuthController;
    TalvidexCallback talvidexCallback;
    TalvidexAppsflyerSDK talvidexAppsflyerSDK;
    TalvidexFacebookSDK talvidexFacebookSDK;
    TalvidexGooglePlaySDK talvidexGooglePlaySDK;

    public static int GOOGLE_SIGN_IN_ID = 1001;
    int chosenPosition = 0;
    String otpPhoneNumber;

    public static TalvidexCore instance() {
        if (talvidexCore == null) {
            talvidexCore = new TalvidexCore();
        }

        return talvidexCore;
    }

    /**
     *
     * Method to return reference to current Activity
     *
     * */
    public Activity getCoreActivity() {
        return activity;
    }

    /**
     *
     * Method to Initializing Talvidex SDK Core. Must call first.
     * @param activity Main Activity
     *
     * */
    public void initializeTalvidexCore(Activity activity) {
        this.activity = activity;

        apiTool = new APITool(APITool.PRODUCTION_URL_TALVIDEX_BACKEND, APITool.DIOSA_FORCE_GAME_SECRET_KEY, APITool.DIOSA_FORCE_GAME_ID);

        // get game id from config
        gameId = apiTool.getGameId();

        talvidexPref = new TalvidexPref(activity);

        talvidexUI = new TalvidexUI();

        talvidexRegisterController = new RegisterController();

        talvidexLoginController = new LoginController();

        talvidexBindController = new BindController();

        talvidexAuthController = new TalvidexAuthController(activity);

        talvidexFacebookSDK = new TalvidexFacebookSDK(activity.getApplicationContext());

        talvidexGooglePlaySDK = new TalvidexGooglePlaySDK(activity);

        dataExtractor = new DataExtractor(this.activity);

        countryCodeList = dataExtractor.extractCountryCodeList();

        TalvidexLog.showLogInfo(">> INIT MOBIKUCORE DONE");
    }

    /**
     *
     * Method to Initializing Appsflyer SDK.
     *
     * @param appsflyerKey Appsflyer App Dev Key
     *
     * */
    public void initializeAppsflyer(String appsflyerKey) {
        talvidexAppsflyerSDK = new TalvidexAppsflyerSDK(appsflyerKey, activity);
    }

    /**
     *
     * Method to Initialize TalvidexCallback for Talvidex result Handling.
     *
     * @param talvidexCallback {@link talvidex.android.sdk.com.mobikucore.TalvidexCallback#onRegisterSuccess(String)}
     *                       {@link talvidex.android.sdk.com.mobikucore.TalvidexCallback#onRegisterFailed(String, String)}
     *                       {@link talvidex.android.sdk.com.mobikucore.TalvidexCallback#onLoginSuccess(String)}
     *                       {@link talvidex.android.sdk.com.mobikucore.TalvidexCallback#onLoginFailed(String, String)}
     *                       {@link talvidex.android.sdk.com.mobikucore.TalvidexCallback#onBindingSuccess(String)}
     *                       {@link talvidex.android.sdk.com.mobikucore.TalvidexCallback#onBindingFailed(String, String)}
     *                       {@link talvidex.android.sdk.com.mobikucore.TalvidexCallback#onFacebookShareSuccess()}
     *                       {@link talvidex.android.sdk.com.mobikucore.TalvidexCallback#onFacebookShareFailed(String)}
     *                       {@link talvidex.android.sdk.com.mobikucore.TalvidexCallback#onSDKPanelClose()}
     *
     * */
    public void initializeTalvidexCallback(TalvidexCallback talvidexCallback) {
        this.talvidexCallback = talvidexCallback;

        TalvidexLog.showLogInfo(">> INIT MOBIKUCALLBACK DONE");
    }

    /**
     *
     * Method to get Country Code List
     *
     * @return ArrayList countryCodeList
     *
     * */
    public ArrayList getCountryCodeList() {
        return countryCodeList;
    }

    /**
     *
     * Method to get Country Code selected from Phone List Menu.
     *
     * @param selectedIndex Index Selected Phone List Menu
     *
     * @return String countryCode
     * */
    public String getCountryCodeFromPhoneList(long selectedIndex) {
        String countryCode = dataExtractor.getCodeFromPhoneNumberList(selectedIndex, "code");
        return countryCode;
    }

    /**
     *
     * Method to get Dial Code selected from Phone List Menu
     *
     * @param selectedIndex Index Selected Phone List Menu
     *
     * @return String dialCode
     * */
    public String getDialCodeFromPhoneList(long selectedIndex) {
        String dialCode = dataExtractor.getCodeFromPhoneNumberList(selectedIndex, "dial_code");
        return dialCode;
    }

    /**
     *
     * Method to get Talvidex User ID
     *
     * @return String user Id
     * */
    public String getTalvidexUserId() {
        String userId = talvidexPref.getTalvidexUid();
        return userId;
    }

    /**
     *
     * Method to get Talvidex User Account ID
     *
     * @return String Talvidex User Account ID
     * */
    public String getUserAccountId() {
        String accountId = talvidexPref.getUserAccountID();
        return accountId;
    }

    /**
     *
     * Method to get Talvidex Username
     *
     * @return String username
     * */
    public String getTalvidexUsername() {
        String username = talvidexPref.getTalvidexUsername();
        return username;
    }

    /**
     *
     * Method to get Talvidex User Email
     *
     * @return String userEmail
     * */
    public String getTalvidexUserEmail() {
        String userEmail = talvidexPref.getTalvidexUserEmail();
        return userEmail;
    }

    /**
     *
     * Method to get Facebook Username
     *
     * @return String facebookUsername
     * */
    public String getFacebookUsername() {
        String facebookUsername = talvidexPref.getFacebookUsername();
        return facebookUsername;
    }

    /**
     *
     * Method to get Google Username
     *
     * @return String googleUsername
     * */
    public String getGoogleUsername() {
        String googleUsername = talvidexPref.getGoogleUsername();
        return googleUsername;
    }

    /**
     *
     * Method to get Talvidex User Login Status
     *
     * @return true if user logged in, false otherwise
     * */
    public boolean getUserLoginStatus() {
        boolean status = talvidexPref.getUserLoginStatus();
        return status;
    }

    /**
     *
     * Method to get Talvidex User Talvidex Bind Status
     *
     * @return true if user bind talvidex, false otherwise
     * */
    public boolean getTalvidexBindStatus() {
        boolean mbs = talvidexPref.getTalvidexBindStatus();
        return mbs;
    }

    /**
     *
     * Method to get Talvidex User Facebook Bind Status
     *
     * @return true if user bind facebook, false otherwise
     * */
    public boolean getFacebookBindStatus() {
        boolean fbs = talvidexPref.getFacebookBindStatus();
        return fbs;
    }

    /**
     *
     * Method to get Talvidex User Google Bind Status
     *
     * @return true if user bind google, false otherwise
     * */
    public boolean getGoogleBindStatus() {
        boolean gbs = talvidexPref.getGoogleBindStatus();
        return gbs;
    }

    /**
     *
     * Method to get Resend Number OTP
     *
     * @return int resend number otp
     * */
    public int getResendNumOTP() {
        int numCount = talvidexPref.getResendCountNumber();
        return numCount;
    }

    /**
     *
     * Method to get Number Timer OTP
     *
     * @return int number timer otp
     * */
    public int getNumTimerOTP() {
        int numTimer = talvidexPref.getResendTimerOTP();
        return numTimer;
    }

    /**
     *
     * Method to get the phone number that the last OTP code was requested for
     *
     * @return String phone number, null before any request
     * */
    public String getOTPPhoneNumber() {
        return otpPhoneNumber;
    }

    /**
     *
     * Method to get Saved Today Date
     *
     * @return String savedDate
     * */
    public String getSavedTodayDate() {
        String savedDate = talvidexPref.getSavedTodayDate();
        return savedDate;
    }

    /**
     *
     * Method open sign in option panel
     *
     * */
    public void openSignInOptionPanel() {
        talvidexUI.openPanelWithTag(activity, "sign_in_option_panel");
    }

    /**
     *
     * Method open talvidex login form (email and password input)
     *
     * */
    public void openTalvidexLoginForm() {
        talvidexUI.openPanelWithTag(activity, "login_talvidex_panel");
    }

    /**
     *
     * Method open talvidex register form (email and password input)
     *
     * */
    public void openTalvidexRegistrationForm() {
        talvidexUI.openPanelWithTag(activity, "register_talvidex_panel");
    }

    /**
     *
     * Method open talvidex OTP form
     *
     * */
    public void openTalvidexOTPForm() {
        talvidexUI.openPanelWithTag(activity, "otp_talvidex_panel");
    }

    /**
     *
     * Method open talvidex forgot password form (email input)
     *
     * */
    public void openTalvidexForgotPasswordForm() {
        talvidexUI.openPanelWithTag(activity, "forgot_password_panel");
    }

    /**
     *
     * Method open talvidex change password form
     *
     * */
    public void openTalvidexChangePasswordForm() {
        talvidexUI.openPanelWithTag(activity, "change_password_panel");
    }

    /**
     *
     * Method open talvidex email verification form
     *
     * */
    public void openEmailVerificationForm() {
        talvidexUI.openPanelWithTag(activity, "email_verification_panel");
    }

    /**
     *
     * Method open dialog panel, user can check the phone verification status
     *
     * */
    public void openPhoneVerificationPanel() {
        talvidexUI.openPanelWithTag(activity, "phone_verification_panel");
    }

    /**
     *
     * Method to open Talvidex news post
     *
     * */
    public void openTalvidexNews() {
        Uri webPage = Uri.parse("http://df.vendor.example");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webPage);
        activity.startActivity(webIntent);
    }

    /**
     *
     * Method to open Talvidex help center support page
     *
     * */
    public void openWebSupportPage() {
        Uri webPage = Uri.parse("http://dev.vendor.example");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webPage);
        activity.startActivity(webIntent);
    }

    /**
     *
     * Method to open Talvidex event news panel
     *
     * */
    public void openTalvidexEventPanel() {
        talvidexUI.openPanelWithTag(activity, "talvidex_event_panel");
    }

    /**
     *
     * Method to open Talvidex event. User can select event detail from Talvidex event panel
     *
     * @param position the position event that has been choosen
     * @see TalvidexCore#openTalvidexEventPanel()
     *
     * */
    public void openTalvidexEventDetailPanel(int position) {
        chosenPosition = position;
        talvidexUI.openPanelWithTag(activity, "talvidex_event_detail_panel");
    }

    /**
     *
     * Method to return index position (number) from choosen event tab
     *
     * @return int position
     *
     * */
    public int getChosenImagePosition() {
        return chosenPosition;
    }

    /**
     *
     * Method to open Talvidex event detail page
     *
     * @param pageUrl the url event detail page
     *
     * */
    public void openTalvidexEventInfoPage(String pageUrl) {
        Uri webPage = Uri.parse(pageUrl);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webPage);
        activity.startActivity(webIntent);
    }

    /**
     *
     * Method to Facebook signin standart. Automatically callback to talvidex sdk setting {@link TalvidexCallback}.
     * For more info see {@link TalvidexCallback}.
     *
     * */
    public void onTapFacebookSignIn() {
        String followedByMethod;
        boolean isLogin = getUserLoginStatus();

        if (isLogin) {
            followedByMethod = "login";
        } else {
            followedByMethod = "register";
        }

        talvidexUI.dismissDialogWithTag(activity, "sign_in_option_panel");
        talvidexUI.openPanelWithTag(activity, "talvidex_popup");
        talvidexUI.setTextInfoPopupTalvidex(activity, "Processing.. Please wait.");
        talvidexUI.showProgressBarOnFragment(activity, "talvidex_popup");

        talvidexFacebookSDK.doLogin(followedByMethod, activity);
    }

    /**
     *
     * Method to called after onActivityResult to callback facebook sdk
     * Should call onTapFacebookSignIn or onTapFacebookBind
     * @see TalvidexCore#onTapFacebookSignIn()
     * @see TalvidexCore#onTapFacebookBind()
     *
     * @param requestCode Facebook request code
     * @param resultCode Facebook result code
     * @param data Data intent
     * */
    public void onFacebookActivityResult(int requestCode, int resultCode, Intent data) {
        talvidexFacebookSDK.facebookActivityResult(requestCode, resultCode, data);
    }

    /**
     *
     * Method to Google signin. Automatically callback to talvidex sdk setting {@link TalvidexCallback}.
     * For more info see {@link TalvidexCallback}.
     *
     * */
    public void onTapGoogleSignIn() {
        String followedByMethod;
        boolean isLogin = getUserLoginStatus();

        if (isLogin) {
            followedByMethod = "login";
        } else {
            followedByMethod = "register";
        }

        talvidexUI.dismissDialogWithTag(activity, "sign_in_option_panel");
        talvidexUI.openPanelWithTag(activity, "talvidex_popup");
        talvidexUI.setTextInfoPopupTalvidex(activity, "Processing.. Please wait.");
        talvidexUI.showProgressBarOnFragment(activity, "talvidex_popup");

        talvidexGooglePlaySDK.signInSilently(followedByMethod);
    }

    /**
     *
     * Method to called after onActivityResult to callback GooglePlay sdk
     * Should call onTapGoogleSignIn or onTapGoogleBind
     * @see TalvidexCore#onTapGoogleSignIn()
     * @see TalvidexCore#onTapGoogleBind()
     *
     * @param data Data intent
     * */
    public void onGoogleActivityResult(Intent data) {
        talvidexGooglePlaySDK.googleActivityResult(data);
    }

    /**
     *
     * Method open bind option panel. Used to choose bind type facebook, google or talvidex
     *
     * */
    public void openBindOptionPanel() {
        talvidexUI.openPanelWithTag(activity, "bind_option_panel");
    }

    /**
     *
     * Method to open bind fragment panel.
     *
     * */
    public void onTapTalvidexBind() {
        talvidexUI.openPanelWithTag(activity, "bind_email_panel");
    }

    /**
     *
     * Method to Facebook Bind. Automatically callback to talvidex sdk setting {@link TalvidexCallback}.
     * For more info see {@link TalvidexCallback}.
     *
     * */
    public void onTapFacebookBind() {
        talvidexUI.dismissDialogWithTag(activity, "bind_option_panel");
        talvidexUI.openPanelWithTag(activity, "talvidex_popup");
        talvidexUI.setTextInfoPopupTalvidex(activity, "Processing.. Please wait.");

        talvidexFacebookSDK.doLogin("bind", activity);
    }

    /**
     *
     * Method to Google Bind. Automatically callback to talvidex sdk setting {@link TalvidexCallback}.
     * For more info see {@link TalvidexCallback}.
     *
     * */
    public void onTapGoogleBind() {
        talvidexUI.dismissDialogWithTag(activity, "bind_option_panel");
        talvidexUI.openPanelWithTag(activity, "talvidex_popup");
        talvidexUI.setTextInfoPopupTalvidex(activity, "Processing.. Please wait.");

        talvidexGooglePlaySDK.signInSilently("bind");
    }

    /**
     *
     * Method to save user login status
     *
     * @param statusLogin Status login, true if login, false otherwise
     * @param uid Talvidex User ID
     * */
    void saveUserLoginStatus(boolean statusLogin, String uid) {
        talvidexPref.saveTalvidexUserUid(uid);
        talvidexPref.saveUserLoginStatus(statusLogin);
    }

    /**
     *
     * Method to save social login status
     *
     * @param provider Social provider (Facebook, Google)
     * @param status Status login, true if login, false otherwise
     * */
    void saveSocialLoginStatus(String provider, boolean status) {
        if (provider.equals("Facebook")) {
            talvidexPref.saveFacebookLoginStatus(true);
        } else if (provider.equals("Google")) {
            talvidexPref.saveGoogleLoginStatus(true);
        }
    }

    /**
     *
     * Method to save social username (Facebook Name, or Google Name)
     *
     * @param provider Social provider (Facebook, Google)
     * @param name Social Name
     * */
    void saveSocialUsername(String provider, String name) {
        if (provider.equals("Facebook")) {
            talvidexPref.saveFacebookUsername(name);
        } else if (provider.equals("Google")) {
            talvidexPref.saveGoogleUsername(name);
        }
    }

    /**
     *
     * Method to save resend number otp on sharepreferences
     *
     * @param numCount Number resend
     * */
    public void saveResendCountNumber(int numCount) {
        talvidexPref.saveResendCountNumber(numCount);
    }

    /**
     *
     * Method to save number timer otp on sharepreferences
     *
     * @param numTimer Number timer
     * */
    public void saveResendTimerOTP(int numTimer) {
        talvidexPref.saveResendTimerOTP(numTimer);
    }

    /**
     *
     * Method to save today date on sharepreferences
     *
     * @param todayDate Today Date
     * */
    public void saveTodayDate(String todayDate) {
        talvidexPref.saveTodayDate(todayDate);
    }

    /**
     *
     * Method to save user account id to Talvidex DB
     *
     * @param accountId User account id
     * */
    public void saveUserAccountIdToTalvidexDB(String accountId) {
        String uid = getTalvidexUserId();

        ArrayList<String> params = new ArrayList<String>();
        params.add(accountId);
        params.add(gameId);
        apiTool.generateMD5FromParameters(params, uid);
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "setaccount";

        HashMap<String, String> param = new HashMap<>();
        param.put("account_id", accountId);
        param.put("game_id", gameId);
        param.put("signature", md5Signature);
        param.put("uid", uid);

        APIRequest mRequest = new APIRequest("post", url, param, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String result) {
                String responseCode = JSONUtil.getAPIResponseCode(result);

                if (responseCode.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    talvidexPref.saveUserAccountID(accountId);
                    TalvidexLog.showToastInfo(activity, "Set account id success");
                } else {
                    String responseMessage = JSONUtil.getAPIResponseMessage(result);
                    TalvidexLog.showLogAPIError("SetAccountId", responseCode, responseMessage);
                }
            }

            @Override
            public void onRequestFailed(String errorCode, String response) {
                TalvidexLog.showLogAPIError("SetAccountId", errorCode, response);
                TalvidexLog.showToastInfo(activity, "Set account id failed, " + response);
            }
        });
        mRequest.execute();
    }

    /**
     *
     * Method to save user nickname to Talvidex DB
     *
     * @param nickname User nickname
     * */
    public void saveUserNicknameToTalvidexDB(String nickname) {
        String uid = getTalvidexUserId();

        ArrayList<String> params = new ArrayList<String>();
        params.add(gameId);
        params.add(nickname);
        apiTool.generateMD5FromParameters(params, uid);
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "setnickname";

        HashMap<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("nickname", nickname);
        param.put("game_id", gameId);
        param.put("signature", md5Signature);

        APIRequest mRequest = new APIRequest("post", url, param, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String result) {
                String responseCode = JSONUtil.getAPIResponseCode(result);

                if (responseCode.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    TalvidexLog.showToastInfo(activity, "Set nickname success");
                } else {
                    String responseMessage = JSONUtil.getAPIResponseMessage(result);
                    TalvidexLog.showLogAPIError("SetNickname", responseCode, responseMessage);
                }
            }

            @Override
            public void onRequestFailed(String errorCode, String response) {
                TalvidexLog.showLogAPIError("SetNickname", errorCode, response);
                TalvidexLog.showToastInfo(activity, "Set nickname failed, " + response);
            }
        });
        mRequest.execute();
    }

    /**
     *
     * Method to register guest, random guest login from talvidex database
     *
     * */
    void registerGuest() {
        int frontDigit = apiTool.generateDigit();
        String front = String.valueOf(frontDigit);
        int backDigit = apiTool.generateDigit();
        String back = String.valueOf(backDigit);
        String digit = front + back;

        ArrayList<String> params = new ArrayList<String>();
        params.add(front);
        params.add(gameId);
        apiTool.generateMD5FromParametersWithDigit(params, back);
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "registerguest";

        talvidexRegisterController.hitRegisterGuestAPI(url, gameId, md5Signature, digit);
    }

    /**
     *
     * Method to callback when regsiter guest success
     *
     * @param response API Response
     * */
    void onRegisterGuestSuccess(String response) {
        String userUid = JSONUtil.getUidFromAPI(response);

        talvidexPref.saveUserGuestStatus(true);

        saveUserLoginStatus(true, userUid);

        TalvidexLog.showToastInfo(activity, "Register guest success");

        talvidexCallback.onRegisterSuccess("registerGuest");
    }

    /**
     *
     * Method to callback when regsiter guest failed
     *
     * @param errorCode Error Code from API
     * @param response API Response
     * */
    void onRegisterGuestFailed(String errorCode, String response) {
        TalvidexLog.showLogAPIError("RegisterController Guest", errorCode, response);

        TalvidexLog.showToastInfo(activity, "Register guest failed: " + response);

        talvidexCallback.onRegisterFailed("registerGuest", response);
    }

    /**
     *
     * Method to register user by email
     *
     * @param email User email
     * @param password User password
     * */
    public void registerByEmail(String email, String password) {
        TalvidexLog.showLogInfo(">> DO REGISTER BY EMAIL:: " + email);

        String name = dataExtractor.getUsernameFromEmail(email);

        if (name != null) {
            ArrayList<String> params = new ArrayList<String>();
            params.add(email);
            params.add(gameId);
            params.add(name);
            params.add(password);
            apiTool.generateMD5FromParameters(params, "");
            String md5Signature = apiTool.getMd5Signature();

            String url = apiTool.getTalvidexBackendUrl() + "register";

            talvidexUI.showProgressBarOnFragment(activity, "register_talvidex_panel");

            talvidexRegisterController.hitRegisterEmailAPI(url, email, gameId, name, password, md5Signature);
        } else {
            TalvidexLog.showToastInfo(activity, "Your email input not valid.");
        }
    }

    /**
     *
     * Method to call when register email success
     *
     * @param response API Response
     * */
    void onRegisterByEmailSuccess(String response) {
        TalvidexLog.showToastInfo(activity, "Register email success");

        String userUid = JSONUtil.getUidFromAPI(response);
        saveUserLoginStatus(true, userUid);

        String username = JSONUtil.getTalvidexUsernameFromAPI(response);
        talvidexPref.saveTalvidexUsername(username);

        String userEmail = JSONUtil.getEmailFromAPI(response);
        talvidexPref.saveTalvidexUserEmail(userEmail);

        talvidexPref.setTalvidexBound(true);

        talvidexCallback.onRegisterSuccess("registerEmail");

        talvidexUI.hideProgressBarOnFragment(activity, "register_talvidex_panel");

        talvidexUI.dismissDialogWithTag(activity, "register_talvidex_panel");
        talvidexUI.dismissDialogWithTag(activity, "login_talvidex_panel");
        talvidexUI.dismissDialogWithTag(activity, "sign_in_option_panel");

        talvidexCallback.onSDKPanelClose();
    }

    /**
     *
     * Method to call when register email failed
     *
     * @param errorCode Error Code from API
     * @param response API Response
     * */
    void onRegisterByEmailFailed(String errorCode, String response) {
        TalvidexLog.showLogAPIError("RegisterController email", errorCode, response);

        TalvidexLog.showToastInfo(activity, "Register email failed");

        talvidexUI.hideProgressBarOnFragment(activity, "register_talvidex_panel");

        talvidexCallback.onRegisterFailed("registerEmail", response);
    }

    /**
     *
     * Method to register user by social id
     *
     * @param usernameSocial Social username
     * @param socialProvider Social provider
     * @param socialId Social ID
     * */
    public void registerBySocial(String usernameSocial, String socialProvider, String socialId) {
        ArrayList<String> params = new ArrayList<String>();
        params.add(gameId);
        params.add(usernameSocial);
        params.add(socialProvider);
        params.add(socialId);
        apiTool.generateMD5FromParameters(params, "");
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "registersocial";

        talvidexRegisterController.hitRegisterSocialAPI(url, gameId, usernameSocial, socialProvider, socialId, md5Signature);
    }

    /**
     *
     * Method to callback when register by social id success
     *
     * @param provider Social provider
     * @param response API Response
     * */
    void onRegisterBySocialSuccess(String provider, String response) {
        TalvidexLog.showLogInfo(">> Register Social Facebook success:: " + response);

        String userUid = JSONUtil.getUidFromAPI(response);
        saveUserLoginStatus(true, userUid);

        saveSocialLoginStatus(provider, true);

        String name = JSONUtil.getNameFromAPISocial(response);
        saveSocialUsername(provider, name);

        talvidexPref.setSocialBound(provider, true);

        TalvidexLog.showToastInfo(activity, "Register social success");

        talvidexUI.setTextInfoPopupTalvidex(activity, "Process success.");
        talvidexUI.showButtonClosePopupTalvidex(activity);

        talvidexCallback.onRegisterSuccess("register" + provider);

        talvidexCallback.onSDKPanelClose();
    }

    /**
     *
     * Method to call you when register by social id failed
     *
     * @param provider Social provider
     * @param errorCode Error Code from API
     * @param response API Response
     * */
    void onRegisterBySocialFailed(String provider, String errorCode, String response) {
        TalvidexLog.showLogAPIError("RegisterController social", errorCode, response);

        TalvidexLog.showToastInfo(activity, "Register social failed");

        talvidexUI.setTextInfoPopupTalvidex(activity, "Process failed. " + response);
        talvidexUI.showButtonClosePopupTalvidex(activity);

        talvidexCallback.onRegisterFailed("register" + provider, response);
    }

    /**
     *
     * Method to login by email
     *
     * @param email User email
     * @param password User password
     * */
    public void loginByEmail(String email, String password) {
        TalvidexLog.showLogInfo(">> DO LOGIN BY EMAIL:: " + email);

        ArrayList<String> params = new ArrayList<String>();
        params.add(email);
        params.add(gameId);
        params.add(password);
        apiTool.generateMD5FromParameters(params, "");
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "login";

        talvidexUI.showProgressBarOnFragment(activity, "login_talvidex_panel");

        talvidexLoginController.hitLoginEmailAPI(url, email, password, gameId, md5Signature);
    }

    /**
     *
     * Method to callback when login by email success
     *
     * @param response API Response
     * */
    void onLoginByEmailSuccess(String response) {
        TalvidexLog.showToastInfo(activity, "Login email success");

        String userUid = JSONUtil.getUidFromAPI(response);
        saveUserLoginStatus(true, userUid);

        String userEmail = JSONUtil.getEmailFromAPI(response);
        talvidexPref.saveTalvidexUserEmail(userEmail);

        talvidexPref.setTalvidexBound(true);

        talvidexCallback.onLoginSuccess("loginEmail");

        talvidexUI.hideProgressBarOnFragment(activity, "login_talvidex_panel");

        talvidexUI.dismissDialogWithTag(activity, "login_talvidex_panel");
        talvidexUI.dismissDialogWithTag(activity, "sign_in_option_panel");

        talvidexCallback.onSDKPanelClose();
    }

    /**
     *
     * Method to callback when login by email failed
     *
     * @param errorCode Error Code from API
     * @param response API Response
     * */
    void onLoginByEmailFailed(String errorCode, String response) {
        TalvidexLog.showLogAPIError("LoginController email", errorCode, response);

        TalvidexLog.showToastInfo(activity, "Login email failed");

        talvidexUI.hideProgressBarOnFragment(activity, "login_talvidex_panel");

        talvidexCallback.onLoginFailed("loginEmail", response);
    }

    /**
     *
     * Method to login by social id
     *
     * @param socialProvider Social Provider
     * @param socialId Social ID
     * */
    public void loginBySocial(String socialProvider, String socialId) {
        ArrayList<String> params = new ArrayList<String>();
        params.add(gameId);
        params.add(socialProvider);
        params.add(socialId);
        apiTool.generateMD5FromParameters(params, "");
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "loginsocial";

        talvidexLoginController.hitLoginSocialAPI(url, gameId, socialProvider, socialId, md5Signature);
    }

    /**
     *
     * Method to callback when login by social success
     *
     * {@link LoginController#hitLoginSocialAPI(String, String, String, String, String)}
     *
     * @param provider Social Provider
     * @param response API Response
     * */
    void onLoginBySocialSuccess(String provider, String response) {
        String userUid = JSONUtil.getUidFromAPI(response);
        saveUserLoginStatus(true, userUid);

        saveSocialLoginStatus(provider, true);

        String name = JSONUtil.getNameFromAPISocial(response);
        saveSocialUsername(provider, name);

        talvidexPref.setSocialBound(provider, true);

        TalvidexLog.showToastInfo(activity, "Login social success");

        talvidexUI.setTextInfoPopupTalvidex(activity, "Process success.");
        talvidexUI.hideProgressBarOnFragment(activity, "talvidex_popup");
        talvidexUI.showButtonClosePopupTalvidex(activity);

        talvidexCallback.onLoginSuccess("login" + provider);

        talvidexCallback.onSDKPanelClose();
    }

    /**
     *
     * Method to callback when login by social failed
     *
     * {@link LoginController#hitLoginSocialAPI(String, String, String, String, String)}
     *
     * @param provider Social Provider
     * @param errorCode Error Code from API
     * @param response API Response
     * */
    void onLoginBySocialFailed(String provider, String errorCode, String response) {
        talvidexUI.hideProgressBarOnFragment(activity, "sign_in_option_panel");

        TalvidexLog.showLogAPIError("LoginController social", errorCode, response);

        TalvidexLog.showToastInfo(activity, "Login social failed");

        talvidexUI.setTextInfoPopupTalvidex(activity, "Process failed. " + response);
        talvidexUI.hideProgressBarOnFragment(activity, "talvidex_popup");
        talvidexUI.showButtonClosePopupTalvidex(activity);

        talvidexCallback.onLoginFailed("login" + provider, response);
    }

    /**
     *
     * Method to bind talvidex by email
     *
     * @param email User email
     * @param password User password
     * */
    public void bindByEmail(String email, String password) {
        String uid = getTalvidexUserId();

        ArrayList<String> params = new ArrayList<String>();
        params.add(email);
        params.add(gameId);
        params.add(password);
        apiTool.generateMD5FromParameters(params, uid);
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "bindemail";

        talvidexBindController.hitBindEmailAPI(url, email, gameId, password, md5Signature, uid);
    }

    /**
     *
     * Method to callback when bind by email success
     *
     * {@link BindController#hitBindEmailAPI(String, String, String, String, String, String)}
     *
     * @param response API Response
     * */
    void onBindByEmailSuccess(String response) {
        TalvidexLog.showLogAPISuccess("bindEmail", response);
        TalvidexLog.showToastInfo(activity, "Bind email success");

        String userEmail = JSONUtil.getEmailFromAPI(response);
        talvidexPref.saveTalvidexUserEmail(userEmail);

        talvidexPref.setTalvidexBound(true);

        talvidexCallback.onBindingSuccess("bindEmail");

        talvidexUI.dismissDialogWithTag(activity, "bind_email_panel");
        talvidexUI.dismissDialogWithTag(activity, "bind_option_panel");
    }

    /**
     *
     * Method to callback when bind by email failed
     *
     * {@link BindController#hitBindEmailAPI(String, String, String, String, String, String)}
     *
     * @param errorCode Error Code from API
     * @param response API Response
     * */
    void onBindByEmailFailed(String errorCode, String response) {
        TalvidexLog.showLogAPIError("bindEmail", errorCode, response);

        TalvidexLog.showToastInfo(activity, "Bind email failed");

        talvidexCallback.onBindingFailed("bindEmail", response);
    }

    /**
     *
     * Method to bind talvidex by social id
     *
     * @param provider Social Provider
     * @param socialId Social ID
     * */
    public void bindBySocial(String provider, String socialId) {
        String uid = getTalvidexUserId();

        ArrayList<String> params = new ArrayList<String>();
        params.add(gameId);
        params.add(provider);
        params.add(socialId);
        apiTool.generateMD5FromParameters(params, uid);
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "bindsocial";

        talvidexBindController.hitBindSocialAPI(url, gameId, provider, socialId, md5Signature, uid);
    }

    /**
     *
     * Method to callback when bind by social id success
     *
     * {@link BindController#hitBindSocialAPI(String, String, String, String, String, String)}
     *
     * @param provider Social Provider
     * @param response API Response
     * */
    void onBindBySocialSuccess(String provider, String response) {
        TalvidexLog.showLogAPISuccess("bind" + provider, response);
        TalvidexLog.showToastInfo(activity, "Bind " + provider + " success");

        saveSocialLoginStatus(provider, true);

        talvidexPref.setSocialBound(provider, true);

        talvidexUI.setTextInfoPopupTalvidex(activity, "Process success.");
        talvidexUI.hideProgressBarOnFragment(activity, "talvidex_popup");
        talvidexUI.showButtonClosePopupTalvidex(activity);

        talvidexCallback.onBindingSuccess("bind" + provider);
    }

    /**
     *
     * Method to callback when bind by social id failed
     *
     * {@link BindController#hitBindSocialAPI(String, String, String, String, String, String)}
     *
     * @param provider Social Provider
     * @param errorCode Error Code from API
     * @param response API Response
     * */
    void onBindBySocialFailed(String provider, String errorCode, String response) {
        TalvidexLog.showLogAPIError("bind" + provider, errorCode, response);
        TalvidexLog.showToastInfo(activity, "Bind  " + provider + " failed");

        talvidexUI.setTextInfoPopupTalvidex(activity, "Process failed. " + response);
        talvidexUI.hideProgressBarOnFragment(activity, "talvidex_popup");
        talvidexUI.showButtonClosePopupTalvidex(activity);

        talvidexCallback.onBindingFailed("bind" + provider, response);
    }

    /**
     *
     * Method to reset password
     *
     * {@link TalvidexAuthController#hitResetPasswordAPI(String, String, String, String)}
     *
     * @param email User email
     * */
    public void resetPassword(String email) {
        ArrayList<String> params = new ArrayList<String>();
        params.add(email);
        params.add(gameId);
        apiTool.generateMD5FromParameters(params, "");
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "resetpassword";

        talvidexUI.showProgressBarOnFragment(activity, "forgot_password_panel");

        talvidexAuthController.hitResetPasswordAPI(url, email, gameId, md5Signature);
    }

    /**
     *
     * Method to callback when reset password success
     *
     * {@link TalvidexAuthController#hitResetPasswordAPI(String, String, String, String)}
     *
     * @param response API Response
     * */
    void onResetPasswordSuccess(String response) {
        String responseMessage = JSONUtil.getAPIResponseMessage(response);

        TalvidexLog.showToastInfo(activity, "Reset password success");
        talvidexUI.hideProgressBarOnFragment(activity, "forgot_password_panel");

        talvidexUI.setTextResponseForgotPasswordPanel(activity, responseMessage);
    }

    /**
     *
     * Method to callback when reset password failed
     *
     * {@link TalvidexAuthController#hitResetPasswordAPI(String, String, String, String)}
     *
     * @param errorCode Error Code from API
     * @param responseMessage API Response
     * */
    void onResetPasswordFailed(String errorCode, String responseMessage) {
        talvidexUI.setTextResponseForgotPasswordPanel(activity, responseMessage);

        talvidexUI.setTextResponseForgotPasswordPanel(activity, responseMessage);
        TalvidexLog.showLogAPIError("ResetPassword", errorCode, responseMessage);
        talvidexUI.hideProgressBarOnFragment(activity, "forgot_password_panel");
        TalvidexLog.showToastInfo(activity, "Reset password failed");
    }

    /**
     *
     * Method to Change Password User
     *
     * {@link TalvidexAuthController#hitChangePasswordAPI(String, String, String, String, String, String)}
     *
     * @param oldPassword Old Password
     * @param newPassword New Password
     * */
    public void changePassword(String oldPassword, String newPassword) {
        String email = talvidexPref.getTalvidexUserEmail();

        ArrayList<String> params = new ArrayList<String>();
        params.add(email);
        params.add(gameId);
        params.add(newPassword);
        params.add(oldPassword);
        apiTool.generateMD5FromParameters(params, "");
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "changepassword";

        talvidexUI.showProgressBarOnFragment(activity, "change_password_panel");

        talvidexAuthController.hitChangePasswordAPI(url, email, gameId, oldPassword, newPassword, md5Signature);
    }

    /**
     *
     * Method to callback when change password success
     *
     * {@link TalvidexAuthController#hitChangePasswordAPI(String, String, String, String, String, String)}
     *
     * */
    void onChangePasswordSuccess() {
        TalvidexLog.showToastInfo(activity, "Change password success");
        talvidexUI.hideProgressBarOnFragment(activity, "change_password_panel");
    }

    /**
     *
     * Method to callback when change password failed
     *
     * {@link TalvidexAuthController#hitChangePasswordAPI(String, String, String, String, String, String)}
     *
     * @param errorCode Error Code from API
     * @param responseMessage API Response
     * */
    void onChangePasswordFailed(String errorCode, String responseMessage) {
        TalvidexLog.showLogAPIError("Change Password", errorCode, responseMessage);
        TalvidexLog.showToastInfo(activity, "Change password failed");

        talvidexUI.hideProgressBarOnFragment(activity, "change_password_panel");
    }

    /**
     *
     * Method to verify email user
     *
     * {@link TalvidexAuthController}
     * {@link TalvidexAuthController#hitEmailVerificationAPI(String, String, String, String, String)}
     *
     * @param email User email
     * */
    public void onEmailVerification(String email) {
        String uid = talvidexPref.getTalvidexUid();

        ArrayList<String> params = new ArrayList<String>();
        params.add(email);
        params.add(gameId);
        apiTool.generateMD5FromParameters(params, uid);
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "verify";

        talvidexAuthController.hitEmailVerificationAPI(url, email, gameId, md5Signature, uid);
    }

    /**
     *
     * Method to callback when email verification success
     *
     * {@link TalvidexAuthController#hitEmailVerificationAPI(String, String, String, String, String)}
     *
     * @param responseMessage API String Response Message
     * */
    void onEmailVerificationSuccess(String responseMessage) {
        talvidexUI.setTextInfoEmailVerificationPanel(activity, responseMessage);

        TalvidexLog.showToastInfo(activity, "Email verification success");
    }

    /**
     *
     * Method to callback when email verification failed
     *
     * {@link TalvidexAuthController#hitEmailVerificationAPI(String, String, String, String, String)}
     *
     * @param erroCode Error Code from API
     * @param responseMessage API String Response Message
     * */
    void onEmailVerificationFailed(String erroCode, String responseMessage) {
        talvidexUI.setTextInfoEmailVerificationPanel(activity, responseMessage);

        TalvidexLog.showLogAPIError("emailVerification", erroCode, responseMessage);
        TalvidexLog.showToastInfo(activity, "Email verification failed");
    }

    /**
     *
     * Method to generate OTP Code
     *
     * <p>
     * Note: Must have network connection.
     * </p>
     *
     * {@link TalvidexAuthController#hitGenerateOTPAPI(String, String, String)}
     *
     * @param phoneNumber User Phone Number
     * */
    public void generateOTP(String phoneNumber) {
        otpPhoneNumber = phoneNumber;

        ArrayList<String> params = new ArrayList<String>();
        params.add(phoneNumber);
        params.add(gameId);
        apiTool.generateMD5FromParameters(params, "");
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "verifyphone";

        talvidexAuthController.hitGenerateOTPAPI(url, phoneNumber, md5Signature);
    }

    /**
     *
     * Method to callback when generate OTP code success
     *
     * {@link TalvidexAuthController#hitGenerateOTPAPI(String, String, String)}
     *
     * */
    void onGenerateOTPSuccess() {
        TalvidexLog.showLogAPISuccess("GenerateOTP", "Success");
    }

    /**
     *
     * Method to callback when generate OTP failed
     *
     * {@link TalvidexAuthController#hitGenerateOTPAPI(String, String, String)}
     *
     * @param errorCode Error Code from API
     * @param responseMessage API String Response Message
     * */
    void onGenerateOTPFailed(String errorCode, String responseMessage) {
        TalvidexLog.showLogAPIError("GenerateOTP", errorCode, responseMessage);
        TalvidexLog.showToastInfo(activity, "Phone OTP request failed");
    }

    /**
     *
     * Method to validate OTP code
     *
     * {@link TalvidexAuthController#hitValidateOTPAPI(String, String, String, String)}
     *
     * @param otpCode OTP code sent to the user's phone
     * */
    public void validateOTP(String otpCode) {
        String uid = getTalvidexUserId();

        ArrayList<String> params = new ArrayList<String>();
        params.add(otpCode);
        params.add(gameId);
        apiTool.generateMD5FromParameters(params, uid);
        String md5Signature = apiTool.getMd5Signature();

        String url = apiTool.getTalvidexBackendUrl() + "validateotp";

        talvidexAuthController.hitValidateOTPAPI(url, otpCode, uid, md5Signature);
    }

    /**
     *
     * Method to callback when validate OTP success
     *
     * {@link TalvidexAuthController#hitValidateOTPAPI(String, String, String, String)}
     *
     * */
    void onValidateOTPSuccess() {
        TalvidexLog.showLogAPISuccess("ValidateOTP", "Success");
    }

    /**
     *
     * Method to callback when validate OTP failed
     *
     * @param errorCode Error Code from API
     * @param responseMessage API String Response Message
     * */
    void onValidateOTPFailed(String errorCode, String responseMessage) {
        TalvidexLog.showLogAPIError("ValidateOTP", errorCode, responseMessage);
        TalvidexLog.showToastInfo(activity, "OTP validation failed");
    }

    /**
     *
     * Method to do logout Talvidex User
     *
     * */
    public void doLogout() {
        // check is user login with facebook
        boolean isLoginFacebook = talvidexPref.getFacebookLoginStatus();
        if (isLoginFacebook) {
            talvidexFacebookSDK.doLogout();
        }

        // check is user login with google
        boolean isLoginGoogle = talvidexPref.getGoogleLoginStatus();
        if (isLoginGoogle) {
            talvidexGooglePlaySDK.signOut();
        }

        talvidexPref.deleteLoginUserPrefsData();

        TalvidexLog.showToastInfo(activity, "Logout success");
    }

    /**
     * Appsflyer event tracking methods
     */

    /**
     *
     * Method to set Appsflyer event track, when you call this method then automatically send metric event register
     * to Appsflyer
     *
     * */
    void registerEventTracking() {
        talvidexAppsflyerSDK.doRegisterEventTracking();
    }

    /**
     *
     * Method to set Appsflyer event track, when you call this method then automatically send metric event login
     * to Appsflyer
     *
     * */
    void loginEventTracking() {
        talvidexAppsflyerSDK.doLoginEventTracking();
    }

    /**
     *
     * Method to set Appsflyer event track, when you call this method then automatically send metric event share
     * to Appsflyer
     *
     * */
    void shareEventTracking() {
        talvidexAppsflyerSDK.doShareEventTracking();
    }

    /**
     *
     * Method to set Appsflyer event level achieved track, when you call this method then automatically send metric level achieved
     * to Appsflyer
     *
     * @param levelAchieved Level achieved value.
     *
     * */
    void levelAchievedTracking(String levelAchieved) {
        talvidexAppsflyerSDK.doLevelAchievedTracking(levelAchieved);
    }

    /**
     *
     * Method to set Appsflyer event in app purchased track, when you call this method then automatically send metric in app purchased
     * to Appsflyer
     *
     * @param itemPrice Price item
     * @param itemName Name of item
     * @param itemId Id of item
     * @param currency Symbol of Currency
     * @see TalvidexAppsflyerSDK#doInAppPurchaseTracking(String, String, String, String)
     *
     * */
    void inAppPurchaseTracking(String itemPrice, String itemName, String itemId, String currency) {
        talvidexAppsflyerSDK.doInAppPurchaseTracking(itemPrice, itemName, itemId, currency);
    }

    /**
     *
     * Method to set Talvidex DB about trasaction log in app purchase.
     *
     * @param gameId Id of the game
     * @param userId Id of the Talvidex User
     * @param method Payment method
     * @param platform App Platform Name
     * @param sku SKU or Product ID
     * @param iapTrxId IAP Product Transaction Id
     * @param price Product Price
     * @param currency Currency Code
     * @param value Product Price (Current)
     * @param status in app purchase status
     *
     * */
    void talvidexInAppPurchaseTransactionLog(String gameId, String userId, String method, String platform,
                                                  String sku, String iapTrxId, String price, String currency,
                                                  String value, String status) {

        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        params.put("user_id", userId);
        params.put("method", method);
        params.put("platform", platform);
        params.put("sku", sku);
        params.put("iap_trx_id", iapTrxId);
        params.put("price", price);
        params.put("currency", currency);
        params.put("value", value);
        params.put("status", status);

        APIRequest mRequest = new APIRequest("post", apiTool.getTalvidexBackendUrl() + "logtrx", params, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String result) {
                TalvidexLog.showLogAPISuccess("IAP Transaction Log", result);
            }

            @Override
            public void onRequestFailed(String errorCode, String response) {
                TalvidexLog.showLogAPIError("IAP Transaction Log", errorCode, response);
            }
        });
        mRequest.execute();
    }



    /**
     * Facebook SDK methods
     */

    /**
     *
     * Method to share uri link to facebook. Automatically callback to {@link TalvidexCallback}
     *
     * @param uri URI Link
     * @see TalvidexCallback#onFacebookShareSuccess()
     * @see TalvidexCallback#onFacebookShareFailed(String)
     *
     * */
    void facebookShareLink(String uri) {
        talvidexFacebookSDK.shareLink(activity, uri);
    }

    /**
     *
     * Method to share byte format image to facebook. Automatically callback to {@link TalvidexCallback}
     *
     * @param bytes Byte format Image
     * @see TalvidexCallback#onFacebookShareSuccess()
     * @see TalvidexCallback#onFacebookShareFailed(String)
     *
     * */
    void facebookShareImage(byte[] bytes) {
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        talvidexFacebookSDK.shareImage(activity, image);
    }

    /**
     *
     * Method to share bitmap image to facebook. Automatically callback to {@link TalvidexCallback}
     *
     * @param image Bitmap Image
     * @see TalvidexCallback#onFacebookShareSuccess()
     * @see TalvidexCallback#onFacebookShareFailed(String)
     *
     * */
    public void facebookShareImageWithBitmap(Bitmap image) {
        talvidexFacebookSDK.shareImage(activity, image);
    }

    /**
     *
     * Method to callback if facebook share status success or failed
     *
     * @param status Status
     * @param message Message
     *
     * */
    public void callbackFacebookShare(String status, String message) {
        if (status.equals("success")) {
            talvidexCallback.onFacebookShareSuccess();
        } else if (status.equals("error") || status.equals("cancel")) {
            talvidexCallback.onFacebookShareFailed(message);
        }
    }

    /**
     *
     * Method to take a screenshot of the current screen and share it to facebook.
     * Method will automatically callback {@link TalvidexCallback}
     *
     * */
    public void doTakeScreenshotForFacebookShare() {
        View view = activity.getWindow().getDecorView().getRootView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        facebookShareImageWithBitmap(b);
    }


}
