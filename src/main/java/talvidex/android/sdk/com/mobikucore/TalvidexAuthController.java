/*
 * Covers account-maintenance endpoints: a user lookup by uid, password reset and change, email
 * verification, and OTP generation and validation. Each method builds a HashMap of form fields,
 * posts it through APIRequest with an anonymous listener, and calls execute. Apart from the uid
 * lookup, each listener reads the response code and message with JSONUtil. It calls the matching
 * TalvidexCore success callback when the code equals RESPONSE_CODE_SUCCESS, and otherwise the
 * failed callback with that code and message. APIRequest failures reach the same failed callback.
 * The success payloads differ: the raw response, the message, or nothing.
 */
package talvidex.android.sdk.com.mobikucore;

import android.app.Activity;

import java.util.HashMap;

import talvidex.android.sdk.com.mobikucore.util.JSONUtil;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequest;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequestListener;

/**
 * Sends account POST requests such as reset, change and verification, and forwards the results to
 * TalvidexCore.instance().
 */
public class TalvidexAuthController {
    Activity activity;

    /**
     * The constructor only stores the activity; each request needs just the URL and fields passed
     * to its method.
     */
    public TalvidexAuthController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posts game_id, uid and signature. Neither callback forwards anything to TalvidexCore.
     */
    protected void hitGetUserByUid(String getUserByUidURL, String mGameId, String mUid, String mSignature) {
        // Create Parameter
        final HashMap<String, String> parameter = new HashMap<>();
        parameter.put("game_id", mGameId);
        parameter.put("uid", mUid);
        parameter.put("signature", mSignature);

        // execute() is still called, so the request goes out even though its reply is dropped.
        APIRequest mRequest = new APIRequest("post", getUserByUidURL, parameter, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String response) {

            }

            @Override
            public void onRequestFailed(String status, String message) {

            }
        });
        mRequest.execute();
    }

    /**
     * Only email, game_id and signature are sent, with no uid, and success passes the raw response
     * body on.
     */
    protected void hitResetPasswordAPI(String resetPasswordURL, String email, String gameId, String signature) {
        // Create Parameter
        final HashMap<String, String> parameter = new HashMap<>();
        parameter.put("email", email);
        parameter.put("game_id", gameId);
        parameter.put("signature", signature);

        // Create Hit API Request
        APIRequest mRequest = new APIRequest("post", resetPasswordURL, parameter, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String response) {
                String status = JSONUtil.getAPIResponseCode(response);
                // The message is parsed before the branch so the failed callback can use it; on
                // success it is read but not passed.
                String message = JSONUtil.getAPIResponseMessage(response);

                if (status.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    TalvidexCore.instance().onResetPasswordSuccess(response);
                } else{
                    TalvidexCore.instance().onResetPasswordFailed(status, message);
                }
            }

            @Override
            public void onRequestFailed(String status, String message) {
                TalvidexCore.instance().onResetPasswordFailed(status, message);
            }
        });
        mRequest.execute();
    }

    /**
     * Arguments take password before newpassword. The map is filled the other way round, which has
     * no effect on a HashMap.
     */
    protected void hitChangePasswordAPI(String changePasswordURL, String email, String gameid, String password, String newpassword, String signature) {
        // Create Parameter
        final HashMap<String, String> parameter = new HashMap<>();
        parameter.put("email", email);
        parameter.put("game_id", gameid);
        parameter.put("newpassword", newpassword);
        parameter.put("password", password);
        parameter.put("signature", signature);

        // Create Hit API Request
        APIRequest mRequest = new APIRequest("post", changePasswordURL, parameter, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String response) {
                String status = JSONUtil.getAPIResponseCode(response);
                String message = JSONUtil.getAPIResponseMessage(response);
                if (status.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    // Success carries no payload, unlike reset, which passes the whole response.
                    TalvidexCore.instance().onChangePasswordSuccess();
                } else {
                    TalvidexCore.instance().onChangePasswordFailed(status, message);
                }
            }

            @Override
            public void onRequestFailed(String status, String message) {
                TalvidexCore.instance().onChangePasswordFailed(status, message);
            }
        });
        mRequest.execute();
    }

    /**
     * Unlike reset, this request also sends uid with the email.
     */
    protected void hitEmailVerificationAPI(String emailVerificationURL, String email, String gameid, String signature, String uid) {
        // Create Parameter
        final HashMap<String, String> parameter = new HashMap<>();
        parameter.put("email", email);
        parameter.put("game_id", gameid);
        parameter.put("signature", signature);
        parameter.put("uid", uid);

        // Create Hit API Request
        APIRequest mRequest = new APIRequest("post", emailVerificationURL, parameter, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String response) {
                String status = JSONUtil.getAPIResponseCode(response);
                String message = JSONUtil.getAPIResponseMessage(response);
                if (status.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    // On success only the parsed message is forwarded, not the raw response.
                    TalvidexCore.instance().onEmailVerificationSuccess(message);
                } else {
                    TalvidexCore.instance().onEmailVerificationFailed(status, message);
                }
            }

            @Override
            public void onRequestFailed(String status, String message) {
                TalvidexCore.instance().onEmailVerificationFailed(status, message);
            }
        });
        mRequest.execute();
    }

    /**
     * Asks the backend to send an OTP code to phoneNumber. The success callback carries no data.
     */
    protected void hitGenerateOTPAPI(String generateOTPUrl, String phoneNumber, String signature) {
        // Create Parameter
        final HashMap<String, String> parameter = new HashMap<>();
        // Only the phone number and signature are sent, with no game_id or uid.
        parameter.put("phone", phoneNumber);
        parameter.put("signature", signature);

        // Create Hit API Request
        APIRequest mRequest = new APIRequest("post", generateOTPUrl, parameter, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String response) {
                // The message is parsed even on success, but onGenerateOTPSuccess takes no
                // arguments, so the host learns only that the call succeeded.
                String status = JSONUtil.getAPIResponseCode(response);
                String message = JSONUtil.getAPIResponseMessage(response);
                if (status.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    TalvidexCore.instance().onGenerateOTPSuccess();
                } else {
                    TalvidexCore.instance().onGenerateOTPFailed(status, message);
                }
            }

            @Override
            public void onRequestFailed(String status, String message) {
                TalvidexCore.instance().onGenerateOTPFailed(status, message);
            }
        });
        mRequest.execute();
    }

    /**
     * Checks an OTP code that the backend sent. The success callback carries no data.
     */
    protected void hitValidateOTPAPI(String validateOTPURL, String otpcode, String uid, String signature) {
        // Create Parameter
        final HashMap<String, String> parameter = new HashMap<>();
        // The code is sent with uid, not with the phone number given to hitGenerateOTPAPI, and no
        // game_id is included.
        parameter.put("otp", otpcode);
        parameter.put("uid", uid);
        parameter.put("signature", signature);

        // Create Hit API Request
        APIRequest mRequest = new APIRequest("post", validateOTPURL, parameter, new APIRequestListener.RequestListener() {
            @Override
            public void onRequestSuccess(String response) {
                String status = JSONUtil.getAPIResponseCode(response);
                String message = JSONUtil.getAPIResponseMessage(response);
                if (status.equals(JSONUtil.RESPONSE_CODE_SUCCESS)) {
                    // onValidateOTPSuccess also carries nothing, so the outcome is known only from
                    // which callback fires.
                    TalvidexCore.instance().onValidateOTPSuccess();
                } else {
                    TalvidexCore.instance().onValidateOTPFailed(status, message);
                }
            }

            @Override
            public void onRequestFailed(String status, String message) {
                // A request failure reaches the same callback as a rejected code and is
                // distinguishable only by its status.
                TalvidexCore.instance().onValidateOTPFailed(status, message);
            }
        });
        mRequest.execute();
    }

}
