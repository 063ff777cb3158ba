/*
 * Sends guest, email and social registration requests as POST calls through APIRequest and routes
 * each reply to TalvidexCore. When a reply arrives, JSONUtil reads a code from it. The success
 * code passes the raw response on, and any other code passes on that code and the server's
 * message. A request that fails reaches the same failure callback, but with the error text and the
 * raw response. The social path also treats an already registered social id as a cue to log in
 * rather than to fail. The class keeps no state of its own.
 */
package talvidex.android.sdk.com.mobikucore;

import java.util.HashMap;

import talvidex.android.sdk.com.mobikucore.util.JSONUtil;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequest;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequestListener;

/**
 * Builds the registration POST requests and reports each outcome to the matching TalvidexCore
 * success or failure callback.
 */
public class RegisterController {

    /**
     * Builds the guest form from game_id, signature and digit, then fires the request. The result
     * comes back only through TalvidexCore callbacks, never as a return value.
     */
    protected void hitRegisterGuestAPI (String url, String gameId, String signature, String digit) {

        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        params.put("signature", signature);
        params.put("digit", digit);

        APIRequest mRequest = new APIRequest ("post", url,
                params, new APIRequestListener.RequestListener() {

            @Override
            public void onRequestSuccess(String response) {

                String responseCode = JSONUtil.getAPIResponseCode(response);

                // Only an exact match with the success code counts as success, and every other
                // code goes to the failure callback together with the server's message.
                if (responseCode.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    TalvidexCore.instance().onRegisterGuestSuccess(response);
                } else {
                    String message = JSONUtil.getAPIResponseMessage(response);
                    TalvidexCore.instance().onRegisterGuestFailed(responseCode, message);
                }
            }

            @Override
            public void onRequestFailed(String errorMsg, String response) {
                // Here errorMsg fills the code slot and the raw response fills the message slot.
                // So the first argument of onRegisterGuestFailed is either a server code or
                // transport error text.
                TalvidexCore.instance().onRegisterGuestFailed(errorMsg, response);
            }

        });
        // Nothing is sent before execute runs, and the outcome is delivered only through the
        // listener above.
        mRequest.execute();
    }

    protected void hitRegisterEmailAPI (String url, String email, String gameId, String name,
                                        String password, String signature) {

        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("game_id", gameId);
        params.put("name", name);
        params.put("password", password);
        params.put("signature", signature);

        APIRequest mRequest = new APIRequest ("post", url,
                params, new APIRequestListener.RequestListener() {

            @Override
            public void onRequestSuccess(String response) {

                String responseCode = JSONUtil.getAPIResponseCode(response);

                if (responseCode.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    TalvidexCore.instance().onRegisterByEmailSuccess(response);
                } else {
                    String message = JSONUtil.getAPIResponseMessage(response);
                    TalvidexCore.instance().onRegisterByEmailFailed(responseCode, message);
                }
            }

            @Override
            public void onRequestFailed(String errorMsg, String response) {

                TalvidexCore.instance().onRegisterByEmailFailed(errorMsg, response);
            }

        });
        mRequest.execute();
    }

    /**
     * socialId is final because the listener below reuses it for the fallback login.
     */
    protected void hitRegisterSocialAPI (String url, String gameId, String usernameSocial, String socialProvider,
                                         final String socialId, final String signature) {

        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        params.put("name", usernameSocial);
        params.put("provider", socialProvider);
        params.put("social_id", socialId);
        params.put("signature", signature);

        // Final copy so the anonymous listener can read the provider and hand it on.
        final String socialProviderParams = socialProvider;

        APIRequest mRequest = new APIRequest ("post", url,
                params, new APIRequestListener.RequestListener() {

            @Override
            public void onRequestSuccess(String response) {

                String responseCode = JSONUtil.getAPIResponseCode(response);

                if (responseCode.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    TalvidexCore.instance().onRegisterBySocialSuccess(socialProviderParams, response);

                } else if (responseCode.equals(JSONUtil.RESPONSE_CODE_SOCIAL_ID_EXISTS)) {

                    // Registration turns into a login with the same provider and social id, so no
                    // register-failed callback fires for this code.
                    TalvidexLog.showLogInfo(">> DO LOGIN SOCIAL INSTEAD");
                    TalvidexCore.instance().loginBySocial(socialProviderParams, socialId);

                } else {
                    String message = JSONUtil.getAPIResponseMessage(response);

                    TalvidexCore.instance().onRegisterBySocialFailed(socialProviderParams,
                            responseCode, message);
                }
            }

            @Override
            public void onRequestFailed (String errorMsg, String response){

                // Transport failures still carry the provider, so the failure callback gets the
                // same first argument as in the server-error branch.
                TalvidexCore.instance().onRegisterBySocialFailed(socialProviderParams, errorMsg, response);
            }
        });
        mRequest.execute();
    }

}
