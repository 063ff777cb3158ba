/*
 * Binds an existing uid to an email and password or to a social provider, posts the form fields
 * with APIRequest, and routes the reply to TalvidexCore's bind callbacks. A reply counts as
 * success only when JSONUtil's response code equals RESPONSE_CODE_SUCCESS. Any other code, and any
 * failure APIRequest reports through onRequestFailed, goes to the matching failed callback with a
 * status and a message.
 */
package talvidex.android.sdk.com.mobikucore;

import java.util.HashMap;

import talvidex.android.sdk.com.mobikucore.util.JSONUtil;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequest;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequestListener;

/**
 * Sends account-binding POST requests and reports each outcome to TalvidexCore.instance().
 */
public class BindController {

    /**
     * The signature is supplied by the caller and sent unchanged alongside the other fields.
     */
    protected void hitBindEmailAPI(String bindEmailURL, String mEmail, String mGameId, String mPassword, String mSignature, String mUid) {
        // Create Parameter
        final HashMap<String, String> mParamList = new HashMap<>();
        mParamList.put("email", mEmail);
        mParamList.put("game_id", mGameId);
        mParamList.put("password", mPassword);
        mParamList.put("signature", mSignature);
        mParamList.put("uid", mUid);

        // Create Hit API Request
        APIRequest mRequest = new APIRequest("post", bindEmailURL, mParamList, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String response) {
                // Parsing JSON
                String status = JSONUtil.getAPIResponseCode(response);

                // Checking Response Status
                if (status.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    TalvidexCore.instance().onBindByEmailSuccess(response);
                } else {
                    String responseMessage = JSONUtil.getAPIResponseMessage(response);
                    TalvidexCore.instance().onBindByEmailFailed(status, responseMessage);
                }
            }

            @Override
            public void onRequestFailed(String status, String message) {
                // Request failures use the same failed callback as a rejected reply, so
                // TalvidexCore can tell the two apart only by the status value.
                TalvidexCore.instance().onBindByEmailFailed(status, message);
            }
        });
        mRequest.execute();
    }

    /**
     * mProvider is final because the anonymous listener captures it to tag each callback with the
     * provider.
     */
    protected void hitBindSocialAPI(String bindSocialURL, String mGameId, final String mProvider, String mSocialId, String mSignature, String mUid) {
        // Create Parameter
        final HashMap<String, String> mParamList = new HashMap<>();
        mParamList.put("game_id", mGameId);
        mParamList.put("provider", mProvider);
        mParamList.put("social_id", mSocialId);
        mParamList.put("signature", mSignature);
        mParamList.put("uid", mUid);

        // Create API Request
        APIRequest mRequest = new APIRequest("post", bindSocialURL, mParamList, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String response) {
                // Parsing JSON
                String status = JSONUtil.getAPIResponseCode(response);

                // Checking Response Status
                if (status.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    // Success forwards the provider and the raw, unparsed response body.
                    TalvidexCore.instance().onBindBySocialSuccess(mProvider, response);
                } else {
                    String message = JSONUtil.getAPIResponseMessage(response);
                    TalvidexCore.instance().onBindBySocialFailed(mProvider, status, message);
                }
            }

            @Override
            public void onRequestFailed(String status, String message) {
                TalvidexCore.instance().onBindBySocialFailed(mProvider,status, message);
            }
        });
        mRequest.execute();
    }
}
