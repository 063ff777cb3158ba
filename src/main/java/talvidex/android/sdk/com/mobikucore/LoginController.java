/*
 * Sends email and password logins or social-provider logins and turns each reply into TalvidexCore
 * login callbacks. Both methods take the same path: build a HashMap of form fields, attach a
 * listener, then execute. The listener treats a reply as success only when JSONUtil's response
 * code equals RESPONSE_CODE_SUCCESS. Otherwise it passes that code and the reply's message to the
 * failed callback, which also receives the failures APIRequest reports itself.
 */
package talvidex.android.sdk.com.mobikucore;

import java.util.HashMap;

import talvidex.android.sdk.com.mobikucore.util.JSONUtil;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequest;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequestListener;

/**
 * Sends login POST requests and reports each outcome to TalvidexCore.instance().
 */
public class LoginController {

    /**
     * The argument order is email, password, gameId, which differs from
     * BindController.hitBindEmailAPI, where gameId comes before password.
     */
    protected void hitLoginEmailAPI(String loginEmailURL, String mEmail, String mPassword, String mGameId, String mSignature) {
        // Create Parameter
        final HashMap<String, String> mParamList = new HashMap<>();
        mParamList.put("email", mEmail);
        mParamList.put("game_id", mGameId);
        mParamList.put("password", mPassword);
        mParamList.put("signature", mSignature);

        // Create Hit API Request
        APIRequest mRequest = new APIRequest("post", loginEmailURL, mParamList, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String response) {
                // Parsing JSON
                String status = JSONUtil.getAPIResponseCode(response);
                // Checking Response Status
                if (status.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    // The raw response string is passed on without parsing.
                    TalvidexCore.instance().onLoginByEmailSuccess(response);
                } else {
                    String message = JSONUtil.getAPIResponseMessage(response);
                    TalvidexCore.instance().onLoginByEmailFailed(status, message);
                }
            }

            @Override
            public void onRequestFailed(String status, String message) {
                TalvidexCore.instance().onLoginByEmailFailed(status, message);
            }

        });
        mRequest.execute();
    }

    /**
     * Unlike hitBindSocialAPI, this sends no uid. mProvider is final so the anonymous listener can
     * pass it to each callback.
     */
    protected void hitLoginSocialAPI(String loginSocialURL, String mGameId,final String mProvider, String mSocialId, String mSignature) {
        // Create Parameter
        final HashMap<String, String> mParamList = new HashMap<>();
        mParamList.put("game_id", mGameId);
        mParamList.put("provider", mProvider);
        mParamList.put("social_id", mSocialId);
        mParamList.put("signature", mSignature);

        // Create API Request
        APIRequest mRequest = new APIRequest("post", loginSocialURL, mParamList, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String response) {
                //  Parsing JSON
                String status = JSONUtil.getAPIResponseCode(response);

                // Checking Response Status
                if (status.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    TalvidexCore.instance().onLoginBySocialSuccess(mProvider, response);
                } else {
                    String message = JSONUtil.getAPIResponseMessage(response);
                    // A non-success reply still names the provider, so the host knows which social
                    // login failed.
                    TalvidexCore.instance().onLoginBySocialFailed(mProvider, status, message);
                }
            }

            @Override
            public void onRequestFailed(String status, String message) {
                TalvidexCore.instance().onLoginBySocialFailed(mProvider, status,message);
            }
        });
        mRequest.execute();
    }
}
