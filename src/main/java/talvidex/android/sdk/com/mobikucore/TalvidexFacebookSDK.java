/*
 * Wraps the Facebook Android SDK for login and sharing, and hands the results on to TalvidexCore.
 * The constructor initialises the SDK and creates one CallbackManager that login and both share
 * dialogs register against. The host activity must forward its activity results through
 * facebookActivityResult, or none of those callbacks run. doLogin opens the login screen; on
 * success it fetches the user's profile with a Graph "me" request, then calls the register, login
 * or bind routine the caller chose. shareLink and shareImage show a share dialog and report its
 * outcome through TalvidexCore.callbackFacebookShare.
 */
package talvidex.android.sdk.com.mobikucore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

import org.json.JSONObject;

public class TalvidexFacebookSDK {
    // TALVIDEX Facebook SDK
    private String userFacebookId;

    /**
     * One manager per instance; the login callback and every share callback register on it, and
     * facebookActivityResult is the only place it is fed results.
     */
    private CallbackManager callbackManager;

    public TalvidexFacebookSDK(Context context) {
        // The SDK is initialised first, so the CallbackManager and every later LoginManager and
        // ShareDialog call in this class run against an initialised SDK.
        FacebookSdk.sdkInitialize(context);
        callbackManager = CallbackManager.Factory.create();
        TalvidexLog.showLogInfo(">> TALVIDEX FB SDK INIT");
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * followedByMethod picks what happens once the profile arrives: "register", "login" or "bind".
     * Any other string still runs the login and the Graph request but calls nothing on
     * TalvidexCore. It must be non-null, because equals is called on it.
     */
    public void doLogin(final String followedByMethod, final Activity activity) {
        // Asks only for the email and public_profile permissions, which supply the id, name and
        // email fields read below; the login screen's result returns through the host activity's
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(
                activity,
                Arrays.asList("email", "public_profile"));

        // The callback fires only when the host forwards the login result through
        // facebookActivityResult, which happens after this method returns, so registering it after
        // starting login is still in time. Each call to doLogin registers again on the same
        // manager.
        LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        TalvidexLog.showLogInfo("Facebook login success with result:: " + loginResult);
                        // Proceed with GraphRequest
                        AccessToken accessToken = loginResult.getAccessToken();
                        // The "me" request uses the fresh token and returns the profile as JSON;
                        // its callback runs when the request finishes, after onSuccess has already
                        // returned.
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        TalvidexLog.showLogInfo("JSON RESULT FB:: " + object.toString());

                                        // optString returns an empty string for a missing field,
                                        // so an absent id, name or email is passed on as "" rather
                                        // than null.
                                        userFacebookId = object.optString("id");
                                        String userFacebookName = object.optString("name");
                                        String userFacebookEmail = object.optString("email");
                                        TalvidexLog.showLogInfo("USER FB EMAIL:: " +userFacebookEmail);
                                        TalvidexLog.showLogInfo("USER FB NAME:: "+userFacebookName);
                                        TalvidexLog.showLogInfo("USER FB ID:: "+userFacebookId);

                                        TalvidexLog.showLogInfo("Followed by method:: " +followedByMethod);
                                        // The provider name "Facebook" must match
                                        // TalvidexPref.FACEBOOK, because setSocialBound compares
                                        // against that exact string.
                                        if (followedByMethod.equals("register")) {
                                            // register
                                            TalvidexCore.instance().registerBySocial(userFacebookName, "Facebook", userFacebookId);
                                        } else if (followedByMethod.equals("login")) {
                                            // login
                                            TalvidexCore.instance().loginBySocial("Facebook", userFacebookId);
                                        } else if (followedByMethod.equals("bind")) {
                                            TalvidexCore.instance().bindBySocial("Facebook", userFacebookId);
                                        }
                                    }
                                });
                        // The request runs asynchronously; the caller of doLogin is not told when
                        // it ends, only TalvidexCore is, through the chosen routine.
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error only show a toast; TalvidexCore is not notified of
                        // either.
                        TalvidexLog.showToastInfo(activity, "Facebook login cancelled");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // The SDK exception's message is shown to the user as it stands.
                        TalvidexLog.showToastInfo(activity, "Facebook login error: " + exception.getMessage());
                    }
                }
        );
    }

    /**
     * Call this from the host activity's onActivityResult with its arguments unchanged; the
     * CallbackManager matches the request code to the login or share callback registered above.
     */
    public void facebookActivityResult(int requestCode, int resultCode, Intent data) {
        TalvidexLog.showLogInfo("MFacebook::facebookActivityResult called");
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void doLogout() {
        // Ends only the Facebook SDK session; no Talvidex preference or TalvidexCore state is
        // changed here.
        LoginManager.getInstance().logOut();
    }


    /**
     * The link is parsed into a Uri as given. Success, cancel and error are reported to
     * TalvidexCore.callbackFacebookShare as "success", "cancel" or "error".
     */
    public void shareLink(final Activity activity, String link) {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .build();
        // The dialog is shown before its callback is registered. The outcome still reaches the
        // callback, because it is delivered through the shared manager only when
        // facebookActivityResult is called.
        ShareDialog dialog = new ShareDialog(activity);
        dialog.show(linkContent);
        dialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        TalvidexLog.showLogInfo("Facebook Share image success: " + result);
                        // The detail sent is the result object's string form, not any single field
                        // of it.
                        TalvidexCore.instance().callbackFacebookShare("success", result.toString());
                    }

                    @Override
                    public void onCancel() {
                        TalvidexLog.showLogInfo("Facebook Share image success cancelled");
                        TalvidexCore.instance().callbackFacebookShare("cancel", "Share cancelled");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        TalvidexLog.showLogInfo("Facebook Share image error: " + e);
                        TalvidexCore.instance().callbackFacebookShare("error", e.toString());
                    }
                }
        );
    }

    /**
     * Success, cancel and error are reported to TalvidexCore.callbackFacebookShare as "success",
     * "cancel" or "error".
     */
    public void shareImage(final Activity activity, Bitmap image) {
        // The bitmap becomes content with a single photo; from there the flow matches shareLink,
        // sending the same three outcome strings to TalvidexCore.
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        ShareDialog dialog = new ShareDialog(activity);
        dialog.show(content);
        dialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        TalvidexLog.showLogInfo("Facebook Share image success: " + result);
                        TalvidexCore.instance().callbackFacebookShare("success", result.toString());
                    }

                    @Override
                    public void onCancel() {
                        TalvidexLog.showLogInfo("Facebook Share image success cancelled");
                        TalvidexCore.instance().callbackFacebookShare("cancel", "Share cancelled");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        TalvidexLog.showLogInfo("Facebook Share image error: " + e);
                        TalvidexCore.instance().callbackFacebookShare("error", e.toString());
                    }
                }
        );
    }
}
