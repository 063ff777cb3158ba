/*
 * Results the host receives from the SDK: paired success and failure methods for register, login,
 * binding and sharing, most failures carrying a status and message, plus panel close.
 */
package talvidex.android.sdk.com.mobikucore;

/**
 * Talvidex SDK Callback Interface
 *
 */
public interface TalvidexCallback {
    void onRegisterSuccess(String registerResponse);
    void onRegisterFailed(String status, String message);
    void onLoginSuccess(String loginResponse);
    void onLoginFailed(String responseCode, String responseMessage);
    void onBindingSuccess(String message);
    void onBindingFailed(String status, String responseMessage);
    void onFacebookShareSuccess();
    void onFacebookShareFailed(String cancel);
    void onSDKPanelClose();
}
